/*
 * Holds the device and application values that go with reports, as plain get/set pairs.
 * getInstance builds one object through GetLocalParams on its first call and hands that same
 * object back on every later call.
 */
package com.obvelia.pay.log;

import android.content.Context;

/**
 * 上报的设备与应用参数
 */
public class ConnectNetMessage {
	/**
	 * Set on the first getInstance call only, so the Context passed to later calls is never used.
	 */
	private static ConnectNetMessage instance;

	/**
	 * Each field stays null until a setter or GetLocalParams fills it; ConnectNetTask sends a null
	 * value as an empty parameter.
	 */
	private String version, desity, imei, imsi, fmValue, language, mobileType, netType, phoneModle, mac, appName, clientType;

	/** Built once by GetLocalParams and kept. */
	public static synchronized ConnectNetMessage getInstance(Context context) {
		// The method is synchronized, so the null check and the build happen as one step and
		// concurrent first callers share a single object.
		if (instance == null) {
			instance = new GetLocalParams(context).getAllMessageConnectNet();
		}
		return instance;
	}

	public String getVersion() { return version; }
	public void setVersion(String version) { this.version = version; }
	public String getDesity() { return desity; }
	public void setDesity(String desity) { this.desity = desity; }
	public String getImei() { return imei; }
	public void setImei(String imei) { this.imei = imei; }
	public String getImsi() { return imsi; }
	public void setImsi(String imsi) { this.imsi = imsi; }
	public String getFmValue() { return fmValue; }
	public void setFmValue(String fmValue) { this.fmValue = fmValue; }
	public String getLanguage() { return language; }
	public void setLanguage(String language) { this.language = language; }
	public String getMobileType() { return mobileType; }
	public void setMobileType(String mobileType) { this.mobileType = mobileType; }
	public String getNetType() { return netType; }
	public void setNetType(String netType) { this.netType = netType; }
	public String getPhoneModle() { return phoneModle; }
	public void setPhoneModle(String phoneModle) { this.phoneModle = phoneModle; }
	public String getMac() { return mac; }
	public void setMac(String mac) { this.mac = mac; }
	public String getAppName() { return appName; }
	public void setAppName(String appName) { this.appName = appName; }
	public String getClientType() { return clientType; }
	public void setClientType(String clientType) { this.clientType = clientType; }
}

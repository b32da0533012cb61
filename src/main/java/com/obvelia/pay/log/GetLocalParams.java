/*
 * Gathers device and app details into a ConnectNetMessage for network reports: app version, screen
 * density, IMEI, IMSI, channel, language, mobile type, network type, model, MAC address and two
 * string resources. Every device value comes from the PushRelaxUtils built in the constructor. The
 * network type is "WIFI" whenever Wi-Fi is reported open; only otherwise is the mobile network
 * type queried.
 */
package com.obvelia.pay.log;

import android.content.Context;
import android.os.Build;

import com.syvoto.sweepthethree.tp.R;

/**
 * 获取本地参数配置
 */
public class GetLocalParams {
	private Context mContext;
	private PushRelaxUtils mPushRelaxUtils;

	public GetLocalParams(Context mContext) {
		super();
		this.mContext = mContext;
		mPushRelaxUtils = new PushRelaxUtils(mContext);
	}

	private static final String TAG = "GetLocalParams";

	public ConnectNetMessage getAllMessageConnectNet() {

		ConnectNetMessage mConnectNetMessage = new ConnectNetMessage();

		/** version, desity **/

		mConnectNetMessage.setVersion(mPushRelaxUtils.getPhoneAppVersion());

		mConnectNetMessage.setDesity(mPushRelaxUtils.getDensity());

		/** imei **/
		mConnectNetMessage.setImei(mPushRelaxUtils.getImeiNum());

		/** imsi **/
		mConnectNetMessage.setImsi(mPushRelaxUtils.getImsiNum());

		/** fmvalue **/
		String fm = "mm_" + mPushRelaxUtils.getChannel();
		// The channel gets an "mm_" prefix, so channel "abc" becomes "mm_abc".
		mConnectNetMessage.setFmValue(fm);

		/** language **/
		mConnectNetMessage.setLanguage(mPushRelaxUtils.getLanguage());
		/** MobileType **/
		mConnectNetMessage.setMobileType(mPushRelaxUtils
				.getPhoneUseMobileType());
		/** NetType **/
		if (mPushRelaxUtils.isPhoneCurrWifiOpen())
			mConnectNetMessage.setNetType("WIFI");
		else
			mConnectNetMessage.setNetType(mPushRelaxUtils
					.getPhoneUseNetWorkType());

		/** Phonemodle **/
		String phoneModel = Build.MODEL.replace(" ", "_");
		// Spaces in Build.MODEL were replaced with underscores, so "Model X1" is sent as
		// "Model_X1".
		mConnectNetMessage.setPhoneModle(phoneModel);

		/** Mac **/
		mConnectNetMessage.setMac(mPushRelaxUtils.getLocalMacAddress());

		/** name **/
		mConnectNetMessage.setAppName(mContext
				.getString(R.string.app_name));

		/** clientType **/
		mConnectNetMessage.setClientType(mContext
				.getString(R.string.clientType));
		return mConnectNetMessage;
	}

}

/*
 * Wraps the app's private "push_relax" SharedPreferences and reads package, manifest, display,
 * telephony and network values for reports. getInstance keeps one object per application context.
 * The preference helpers write with commit and read back false or 0 for a key that is absent. The
 * IMEI, IMSI and network-type reads turn a missing permission (SecurityException) into an empty
 * string.
 */
package com.obvelia.pay.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Locale;

/**
 * 本地存储与设备参数
 */
public class PushRelaxUtils {
	private static final String TAG = "PushRelaxUtils";
	private static final String SP_NAME = "push_relax";
	private static PushRelaxUtils instance;

	private Context mContext;
	private SharedPreferences mSp;

	public PushRelaxUtils(Context context) {
		mContext = context.getApplicationContext();
		mSp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/** One instance for the application. */
	public static synchronized PushRelaxUtils getInstance(Context context) {
		// Rebuilt whenever the caller's application context is not the one held, so an object
		// bound to an earlier Application is not reused.
		if (instance == null || instance.mContext != context.getApplicationContext()) {
			instance = new PushRelaxUtils(context);
		}
		return instance;
	}

	public void commit(String key, boolean value) {
		// commit returns only after the value is written to disk; its boolean result is dropped.
		mSp.edit().putBoolean(key, value).commit();
	}

	public void commit(String key, int value) {
		mSp.edit().putInt(key, value).commit();
	}

	public boolean getBooleanValueFromSp(String key) {
		// A key never written reads as false.
		return mSp.getBoolean(key, false);
	}

	public int getIntValueFromSp(String key) {
		// A key never written reads as 0; the 复活 count in PurchaseTest starts from this.
		return mSp.getInt(key, 0);
	}

	/** A meta-data value of the application in the manifest, or null. */
	public String getMetaData(String key) {
		// When the application has no meta-data at all, metaData is null and the call throws
		// inside the try, so that case also yields null, as an absent key does.
		try {
			return mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(key);
		} catch (Exception e) {
			Log.e(TAG, "meta-data " + key, e);
			return null;
		}
	}

	public String getChannel() {
		return getMetaData("UMENG_CHANNEL");
	}

	public String getPhoneAppVersion() {
		try {
			// Only a missing package maps to ""; versionName itself is returned as it is.
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public String getDensity() {
		// The scale factor as a float string, e.g. a density of 1.5 gives "1.5".
		return String.valueOf(mContext.getResources().getDisplayMetrics().density);
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getImeiNum() {
		try {
			String imei = telephony().getDeviceId();
			// A null device ID is sent as "".
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	public String getImsiNum() {
		try {
			String imsi = telephony().getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (SecurityException e) {
			return "";
		}
	}

	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public String getPhoneUseMobileType() {
		return telephony().getSimOperatorName();
	}

	public boolean isPhoneCurrWifiOpen() {
		NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// True only when an active network exists and it is Wi-Fi; no active network gives false.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public String getPhoneUseNetWorkType() {
		try {
			// The network type is sent as its int constant in decimal, not as a name.
			return String.valueOf(telephony().getNetworkType());
		} catch (SecurityException e) {
			return "";
		}
	}

	public String getLocalMacAddress() {
		return ((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
	}
}

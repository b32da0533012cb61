/*
 * Main cocos2d-x activity that links the native game to payments and push registration. Static
 * methods such as purchase and quitGame post messages to one static Handler. The handler shows the
 * quit dialog (what 0), looks up a PayBean by numeric item code and pays through TpadPay with this
 * activity as listener (what 1), or forwards a push regid to native code (what 2). paySuccess and
 * payError report back to native code with the item code stored when the purchase message was
 * handled. onCreate must run before a purchase message, since it sets STATIC_REF and tpadPay,
 * which the handler uses.
 */
package com.syvoto.sweepthethree.tp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.obvelia.pay.IPayListener;
import com.obvelia.pay.PayBean;
import com.obvelia.pay.TpadPay;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.yt.uu.api.UUAD;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class hssgcnet extends Cocos2dxActivity implements IPayListener {
	public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
	public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

	private static MessageReceiver.DemoHandler demoHandler = null;

	private static String TAG = "lemi";

	public native static void nativePurchaseFailed(String itemCode);

	public native static void nativePurchaseSuccess(String itemCode);

	public native static void nativeSendReGid(String regid);

	public native static void nativeCloseApp();

	static TpadPay tpadPay;

	static {
		// Both libraries load when the class loads, before any native method here can be called.
		System.loadLibrary("smsiap");
		System.loadLibrary("cocos2dcpp");
	}

	public static hssgcnet STATIC_REF = null;
	public static Activity thisActivity = null;

	/**
	 * Only one purchase at a time is tracked, because a new purchase message overwrites this code
	 * before an earlier result arrives.
	 */
	static String buyingItemCode = "";

	/**
	 * Built during class initialisation without a Looper argument, so it runs messages on the
	 * looper of the thread that loaded the class.
	 */
	private static Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				AlertDialog.Builder builder = new AlertDialog.Builder(
						STATIC_REF);
				builder.setMessage("确定要退出游戏吗？");

				builder.setTitle("确认退出");
				builder.setPositiveButton("退出",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();

								// Runs the activity's destroy steps directly, then asks native
								// code to close the app.
								STATIC_REF.onDestroy();
								nativeCloseApp();
							}
						});

				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				builder.create().show();
				break;
			case 1:
				buyingItemCode = msg.getData().getString("item");
				// The item code must be a decimal integer string, or parseInt throws. For example,
				// "5" looks up the bean with ID 5, while an unknown ID only logs, so native code
				// gets no result.
				int id = Integer.parseInt(buyingItemCode);
				PayBean pB = tpadPay.getPayBeanByPayID(id);
				if (pB == null) {
					Log.d("cocos2d-x", "buyingItemCode = "+ buyingItemCode);
					break;
				}
				tpadPay.Pay(pB, STATIC_REF);
				break;
			case 2:
				String regid = msg.getData().getString("regid");
				Log.d(TAG, "regid = " + regid);
				// A missing or empty regid is not forwarded.
				if (regid != null && regid.length() > 0)
					nativeSendReGid(regid);
				break;
			default:
				break;
			}
		}
	};

	private String SEND_REGID = "com.syvoto.send.regid";
	private Receiver receiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		STATIC_REF = this;
		thisActivity = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		receiver = new Receiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(SEND_REGID);
		// The receiver turns each SEND_REGID broadcast into a what 2 message; it is unregistered
		// in onDestroy.
		registerReceiver(receiver, intentFilter);

		// Static and built once from the application context, so later activity instances reuse
		// it.
		if (demoHandler == null) {
			demoHandler = new MessageReceiver.DemoHandler(getApplicationContext());
		}


		tpadPay = new TpadPay(this);

		tpadPay.firstInstall("wssg_install");

		UUAD.init(this);
		
	}
	

	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public static void quitGame() {
		Message msg = new Message();
		msg.what = 0;

		handle.sendMessage(msg);
	}

	public static String getSystemDate() {
		// Eight digits: year, month and day with no separators.
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd");
		return dateformat.format(new Date());
	}

	public static String getSystemVersion() {
		// The API level as a string.
		return android.os.Build.VERSION.SDK;
	}

	public static String getDeviceInf() {
		return android.os.Build.MODEL;
	}

	public static String getLocation() {
		return "-1,-1";
	}

	/**
	 * Posts what 1, so the payment starts on the handler's thread instead of the caller's.
	 */
	public static void purchase(String itemCode, String price, String itemCodeValue) {
		Message msg = new Message();
		msg.what = 1;

		Bundle bun = new Bundle();
		bun.putString("item", itemCode);
		bun.putString("price", price);
		bun.putString("itemValue", itemCodeValue);
		
		msg.setData(bun);

		if (handle != null) {
			handle.sendMessage(msg);
		}
	}
	
	@Override
	public void paySuccess(PayBean pl) {
		// 支付成功
		nativePurchaseSuccess(buyingItemCode);
	}

	@Override
	public void payError(PayBean pl, String str) {
		// 支付失败
		nativePurchaseFailed(buyingItemCode);
	}

	public static void moreGame() {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setData(Uri.parse("http://wapgame.189.cn/hd/yx?VAF=20110041"));
		// Needs a live activity, since STATIC_REF is null after onDestroy.
		STATIC_REF.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Drops queued messages so no dialog or purchase is handled once the activity is gone.
		handle.removeCallbacksAndMessages(null);
		STATIC_REF = null;
		unregisterReceiver(receiver);
	}

	public static Context getContext() {
		return STATIC_REF;
	}

	private class Receiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(SEND_REGID)) {
				String regid = intent.getStringExtra("regid");
				if (regid != null && regid.length() > 0) {
					Message msg = new Message();
					msg.what = 2;
					Bundle bun = new Bundle();
					bun.putString("regid", regid);
					msg.setData(bun);
					if (handle != null)
						handle.sendMessage(msg);
				}
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every resume; registration happens only in the main process.
		initPush();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void initPush() {
		/*** 当前主进程判断*/
		if (shouldInit()) {
			/**
			 * miPush初始化方法
			 */
			Log.d(TAG, "success");
			MiPushClient.registerPush(this, APP_ID, APP_KEY);
		}
	}

	/**
	 * True only when a running process has this pid and a name equal to the package name, meaning
	 * the main process and not a separately named one.
	 */
	private boolean shouldInit() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		/**获取当前程序应用名*/
		String mainProcessName = getPackageName();
		/**查找进程名与当前应用包名一致的记录*/
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Null until the first onCreate has run.
	 */
	public static MessageReceiver.DemoHandler getDemoHandler() {
		return demoHandler;
	}
}

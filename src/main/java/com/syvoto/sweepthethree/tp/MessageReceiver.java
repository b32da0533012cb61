/*
 * Handles the push service's register result. On a register command with result code 0, it
 * broadcasts the first command argument as "regid" under SEND_REGID. For success or failure alike,
 * it logs a text line and sends it to the handler from hssgcnet.getDemoHandler(), which shows it
 * as a long Toast.
 */
package com.syvoto.sweepthethree.tp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送接收器: 注册成功后把regid广播给hssgcnet
 */
public class MessageReceiver extends PushMessageReceiver {
	private static final String TAG = "lemi";
	public static final String SEND_REGID = "com.syvoto.send.regid";

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		List<String> arguments = message.getCommandArguments();
		// A null or empty argument list gives a null regid, and a successful result still
		// broadcasts it.
		String regid = arguments != null && arguments.size() > 0 ? arguments.get(0) : null;
		String log;
		if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand()) && message.getResultCode() == 0) {
			log = "register success, regid = " + regid;
			Intent intent = new Intent(SEND_REGID);
			intent.putExtra("regid", regid);
			context.sendBroadcast(intent);
		} else {
			log = "register failed: " + message.getResultCode();
		}
		Log.d(TAG, log);
		// Message.obtain takes a pooled message; obj carries the text that DemoHandler shows.
		Message msg = Message.obtain();
		msg.obj = log;
		hssgcnet.getDemoHandler().sendMessage(msg);
	}

	public static class DemoHandler extends Handler {
		private Context context;

		public DemoHandler(Context context) {
			// Bound to the main looper, so the Toast is made on the UI thread whichever thread
			// sends the message.
			super(Looper.getMainLooper());
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}

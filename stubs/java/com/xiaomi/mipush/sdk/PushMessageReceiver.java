// Stand-in for the Xiaomi push service: the app's push receiver takes a command's result from the broadcast.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND = "command";
    static final String EXTRA_RESULT_CODE = "resultCode";
    static final String EXTRA_ARGUMENTS = "arguments";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast here becomes a register result, whatever its command, unlike Xiaomi's
        // SDK, which sends other commands to other callbacks.
        onReceiveRegisterResult(context, new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                intent.getLongExtra(EXTRA_RESULT_CODE, -1), intent.getStringArrayListExtra(EXTRA_ARGUMENTS)));
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}

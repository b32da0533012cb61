// Stand-in for the Xiaomi push service: registerPush makes a regid for the app from what it is given and
// delivers the register result to the app's push receiver by a broadcast inside the app's package.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
        String seed = context.getPackageName() + "/" + appId + "/" + appKey;
        ArrayList<String> arguments = new ArrayList<String>();
        arguments.add(UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", ""));
        Intent intent = new Intent(PushMessageReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, COMMAND_REGISTER);
        intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L);
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_ARGUMENTS, arguments);
        context.sendBroadcast(intent, context.getPackageName() + ".permission.MIPUSH_RECEIVE");
    }
}

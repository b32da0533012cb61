// Stand-in for China Mobile's analytics SDK: init lets the app run and sends nothing.
package com.chinaMobile;

import android.content.Context;

public class MobileAgent {
    public static void init(Context context, String appId, String channel) {
    }
}

// Stand-in for the UU ad SDK: init lets the app run and shows no ad.
package com.yt.uu.api;

import android.content.Context;

public class UUAD {
    public static void init(Context context) {
    }
}

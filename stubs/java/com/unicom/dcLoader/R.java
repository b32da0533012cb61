// Stand-in for the Unicom WO billing SDK's R: the two ids that GetLocalParams reads are the app's strings
// app_name and clientType, as the app's R.java gives them.
package com.unicom.dcLoader;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f040000;
        public static final int activity_vertical_margin = 0x7f040001;
    }
}

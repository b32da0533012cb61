package com.syvoto.sweepthethree.tp;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int mipush_notification_small=0x7f020002;
        public static final int mipush_notification_small_1=0x7f020003;
    }
    public static final class id {
        public static final int icon=0x7f050001;
        public static final int layout=0x7f050000;
        public static final int small_icon=0x7f050005;
        public static final int time=0x7f050004;
        public static final int tip=0x7f050002;
        public static final int title=0x7f050003;
    }
    public static final class layout {
        public static final int notification=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int clientType=0x7f040001;
    }
}

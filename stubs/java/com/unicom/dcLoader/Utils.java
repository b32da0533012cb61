// Stand-in for the Unicom WO billing SDK: nothing is charged; a payment is answered unpaid (flag 2) unless a
// test's own call to setPaid(true) makes it answer paid (flag 9).
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
    public static final int PAID = 9;
    public static final int NOT_PAID = 2;
    private static Utils instance;
    private static boolean paid;

    public interface UnipayPayResultListener {
        void PayResult(String paycode, int flag, String desc);
    }

    public static Utils getInstances() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public void initSDK(Context context, int type) {
    }

    public void pay(Context context, String code, UnipayPayResultListener listener) {
        Log.d("Utils", "pay " + code);
        listener.PayResult(code, paid ? PAID : NOT_PAID, paid ? "paid" : "not paid");
    }
}

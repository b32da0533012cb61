// Stand-in for the TPAD billing SDK: nothing is charged; a payment is answered unpaid (a code other than 2000)
// unless a test's own call to setPaid(true) makes it answer paid (2000).
package com.obvelia.jar.pay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class TPADPaySDK {
    public static final int PAID = 2000;
    public static final int NOT_PAID = 2001;
    private static boolean paid;
    private BillingListener listener;

    public TPADPaySDK(Activity activity, BillingListener listener, String appId, String channel, String fm) {
        this.listener = listener;
    }

    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public void pay(String payId, String price) {
        Log.d("TPADPaySDK", "pay " + payId + " " + price);
        Bundle result = new Bundle();
        result.putString("payId", payId);
        result.putString("price", price);
        listener.onBillingResult(paid ? PAID : NOT_PAID, result);
    }
}

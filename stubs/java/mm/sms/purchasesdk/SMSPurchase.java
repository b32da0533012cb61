// Stand-in for the MM SMS billing SDK: no SMS is sent; init answers on the main thread, OK unless a test's own
// call to setInitCode sets another code; an order is answered unpaid (a failure code, no order
// info) unless a test's own call to setPaid(true) makes it answer paid (1001 with the order info).
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class SMSPurchase {
    public static final int INIT_OK = 1000;
    public static final int ORDER_OK = 1001;
    public static final int NOT_PAID = 1201;
    private static SMSPurchase instance;
    private static boolean paid;
    private static int initCode = INIT_OK;
    private String appId;

    public static SMSPurchase getInstance() {
        if (instance == null) {
            instance = new SMSPurchase();
        }
        return instance;
    }

    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public static void setInitCode(int code) {
        initCode = code;
    }

    public void setAppInfo(String appId, String appKey, int type) {
        this.appId = appId;
    }

    public void smsInit(Context context, OnSMSPurchaseListener listener) {
        Log.d("SMSPurchase", "init");
        int code = initCode;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinish(code));
    }

    public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
        Log.d("SMSPurchase", "order " + paycode);
        if (paid) {
            HashMap<String, String> orderInfo = new HashMap<String, String>();
            orderInfo.put("Paycode", paycode);
            orderInfo.put("AppId", appId);
            listener.onBillingFinish(ORDER_OK, orderInfo);
        } else {
            listener.onBillingFinish(NOT_PAID, null);
        }
    }
}

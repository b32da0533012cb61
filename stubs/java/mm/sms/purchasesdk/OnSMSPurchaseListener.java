// Stand-in for the MM SMS billing SDK: the listener that it answers.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
    void onInitFinish(int code);

    @SuppressWarnings("rawtypes")
    void onBillingFinish(int code, HashMap orderInfo);
}

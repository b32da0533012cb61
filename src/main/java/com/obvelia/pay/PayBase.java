/*
 * Abstract base for the payment channels: each subclass stores the caller's listener in the shared
 * static field inside pay(), starts its channel's purchase, and reports the outcome through
 * tpPayResult. tpPayResult keeps the flag and message in fields and then, on the UI thread of the
 * activity given to the constructor, starts a ConnectNetTask and calls the listener. A success
 * sends type 1 with the message. A failure sends type 2 with an "error_<channel>_<message>"
 * string. Nothing is reported unless TpadPay.CURRENTPAYBEAN and the listener are both set.
 */
package com.obvelia.pay;

import android.app.Activity;
import android.content.Context;

import com.obvelia.pay.log.ConnectNetTask;

/**
*            PayBase
*            充值抽象类
*            充值框架父类
*/
public abstract class PayBase {
    private Context gContext;
    private static final String TAG = "PayBase";
    private ConnectNetTask gConnectNetTask;
    /**
     * Static, so every channel instance shares it; whichever subclass pay() ran last decides who
     * receives results.
     */
    public static IPayListener iPayListener;
    private boolean payResult;
    private String info;

    public PayBase(Activity tActivity) {
        gContext = tActivity;
    }

    public abstract void pay(IPayListener iPayListener);

    protected void tpPayResult(boolean payResult, String message) {
        this.payResult = payResult;
        this.info = message;
        try{
            ((Activity) gContext).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if(TpadPay.CURRENTPAYBEAN != null && iPayListener != null){
                        // A null message becomes empty, so a failure tag reads "error_mmsms_"
                        // instead of ending in "null".
                        if(info == null){
                            info = "";
                        }
                        if (PayBase.this.payResult) {
                            // 支付成功
                            gConnectNetTask = new ConnectNetTask(gContext,
                                    1, info, TpadPay.CURRENTPAYBEAN);
                            gConnectNetTask.execute("");
                            iPayListener.paySuccess(TpadPay.CURRENTPAYBEAN);
                        } else {
                            String errortipString = "error_" + PayConfig.getErrorChargeType() + "_" + info;
                            gConnectNetTask = new ConnectNetTask(gContext,
                                    2, errortipString, TpadPay.CURRENTPAYBEAN);
                            gConnectNetTask.execute("");
                            // 支付失败
                            iPayListener.payError(TpadPay.CURRENTPAYBEAN, info);
                        }
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    protected void tpPayResult(boolean payResult, int info) {
        // Integer codes are turned into text, e.g. 1214 becomes "1214".
        tpPayResult(payResult, info + "");
    }
}

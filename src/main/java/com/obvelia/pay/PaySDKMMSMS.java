/*
 * Pays through SMSPurchase, whose instance is kept in a static field shared by every object of
 * this class. The constructor initialises MobileAgent and, if no instance exists yet, starts an
 * SMS init with initFlag set. pay() clears initFlag. If that init is still running, pay() only
 * waits, and onInitFinish then orders with the current bean's payMmsms code. If the instance is
 * ready, pay() orders at once, and if it was dropped, pay() inits again. onBillingFinish turns the
 * billing code into tpPayResult.
 */
package com.obvelia.pay;

import android.app.Activity;
import android.content.Context;

import com.chinaMobile.MobileAgent;
import com.obvelia.pay.log.PushRelaxUtils;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

/**
*            PaySDKMMSMS
*            MM充值sdk类
*/
public class PaySDKMMSMS extends PayBase implements OnSMSPurchaseListener {
    private static final String APPID = "YOUR_MM_APP_ID";
    private static final String APPKEY = "YOUR_MM_APP_KEY";
    private static final String TAG = "PaySDKMMSMS";
    private static SMSPurchase purchase = null;
    private Context gContext;
    private boolean initFlag;

    public PaySDKMMSMS(Activity tActivity) {
        super(tActivity);
        gContext = tActivity;
        MobileAgent.init(gContext, APPID, PushRelaxUtils.getInstance(tActivity).getChannel());
        initFlag = purchase == null; // true while the init started here runs
        try {
            if (purchase == null) {
                purchase = SMSPurchase.getInstance();
                purchase.setAppInfo(APPID, APPKEY, 2); // 计费短信配置
                purchase.smsInit(tActivity, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(IPayListener mipayListener) {
        iPayListener = mipayListener;
        // Read before clearing, so a pending init is not followed by a second, direct order.
        boolean initRunning = initFlag;
        initFlag = false;
        try {
            if (purchase == null) {
                purchase = SMSPurchase.getInstance();
                purchase.setAppInfo(APPID, APPKEY, 2); // 计费短信配置
                purchase.smsInit(gContext, this);
            } else if (!initRunning) {
                purchase.smsOrder(gContext, TpadPay.CURRENTPAYBEAN.getPayIDForMmsms(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onInitFinish(int code) {
        // only an init that pay() started or waits for goes on to place the order;
        // a failed one is dropped, so that the next pay() inits again
        if (!initFlag) {
            // Code 1000 counts as init success and places the order; any other code reports
            // failure with that code as the message.
            if (code == 1000) {
                purchase.smsOrder(gContext, TpadPay.CURRENTPAYBEAN.getPayIDForMmsms(), this);
            } else {
                purchase = null;
                tpPayResult(false, code);
            }
        } else {
            if (code != 1000) {
                purchase = null;
            }
            // The init ended with no pay() waiting; the next pay() orders directly, or inits again
            // if this one failed.
            initFlag = false;
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onBillingFinish(int code, HashMap orderInfo) {
        // 1001 and 1214 count as success only when order info came back
        if ((code != 1001 && code != 1214) || orderInfo == null) {
            tpPayResult(false, code);
        } else {
            tpPayResult(true, "success");
        }

    }

}

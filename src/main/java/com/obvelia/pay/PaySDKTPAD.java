/*
 * Pays through a TPADPaySDK built in the constructor with the app key, channel "0010" and a value
 * from ConnectNetMessage. pay() passes the current bean's price and a product code made of the app
 * key plus a three-digit suffix from getPayId. onBillingResult reports 2000 as success and any
 * other code as failure, but only while PayConfig.PayType is TPAD.
 */
package com.obvelia.pay;

import android.app.Activity;
import android.os.Bundle;

import com.obvelia.jar.pay.BillingListener;
import com.obvelia.jar.pay.TPADPaySDK;
import com.obvelia.pay.log.ConnectNetMessage;

/**
*            PaySDKTPAD
*            TPAD充值sdk类
*/
public class PaySDKTPAD extends PayBase implements BillingListener {
    // tpad渠道号对应的appid
    private static final String TPADKEY = "YOUR_TPAD_APP_ID";
    // tpad渠道号
    private static final String TPADQDKEY = "0010";
    private Activity gContext;
    private static final String TAG = "PaySDKTPAD";
    // tpad充值SDK
    private TPADPaySDK tpadBilling;
    private TpadPay tpadPay;

    public PaySDKTPAD(TpadPay tpadPay, Activity tActivity) {
        super(tActivity);
        gContext = tActivity;
        this.tpadPay = tpadPay;
        tpadBilling = new TPADPaySDK(tActivity, this, TPADKEY, TPADQDKEY, ConnectNetMessage.getInstance(tActivity).getFmValue());
    }

    @Override
    public void pay(IPayListener mipayListener) {
        iPayListener = mipayListener;
        tpadBilling.pay(TPADKEY + getPayId(TpadPay.CURRENTPAYBEAN.getPayPrice()), TpadPay.CURRENTPAYBEAN.getPayPrice());
    }

    /**
     * getPayId
     * 获取支付ID
     * @param price
     * @return String 返回String能识别的支付ID
     */
    private String getPayId(String price) {
        // Mapping: 200 gives 000, 400 gives 001, 600 gives 002, 800 gives 003, 1000 or more gives
        // 004, and null or any other value gives 000. For example, "1500" gives 004 and "300"
        // gives 000. A price that is not a decimal integer makes Integer.valueOf throw
        // NumberFormatException.
        if(price == null){
            return "000";
        }else if (price.equals("200")) {
            return "000";
        } else if (price.equals("400")) {
            return "001";
        } else if (price.equals("600")) {
            return "002";
        } else if (price.equals("800")) {
            return "003";
        } else if (Integer.valueOf(price) >= 1000) {
            return "004";
        } else {
            return "000";
        }
    }

    /**
     * The init result is ignored; pay() does not wait for it.
     */
    @Override
    public void onInitResult(int arg0) {

    }

    @Override
    public void onBillingResult(int arg0, Bundle arg1) {
        if (arg0 == 2000) {
            if (PayConfig.PayType == PayConfig.TPAD) {
                tpPayResult(true, "success");
            }
        } else {
            if (PayConfig.PayType == PayConfig.TPAD) {
                tpPayResult(false, arg0);
            }
        }
    }
}

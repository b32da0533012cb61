/*
 * Pays through the dcLoader Utils SDK, initialised in each constructor call, ordering with the
 * current bean's payWo code. PayResult shows a toast and reports through tpPayResult.
 */
package com.obvelia.pay;

import android.app.Activity;
import android.widget.Toast;

import com.unicom.dcLoader.Utils;

/**
*            PaySDKWO
*            WO充值sdk类
*/
public class PaySDKWO extends PayBase implements Utils.UnipayPayResultListener {
    private Activity gContext;

    private static final String TAG = "PaySDKWO";

    public PaySDKWO(Activity tActivity) {
        super(tActivity);
        gContext = tActivity;
        // 初始化SDK
        Utils.getInstances().initSDK(gContext, 1);
    }

    @Override
    public void pay(IPayListener mipayListener) {
        iPayListener = mipayListener;
        Utils.getInstances().pay(gContext, TpadPay.CURRENTPAYBEAN.getPayIDForWo(), this);
    }

    @Override
    public void PayResult(String paycode, int flag, String desc) {
        // 支付成功
        if (flag == 9) {
            Toast.makeText(gContext, "支付成功", Toast.LENGTH_SHORT).show();
            // 调用成功
            tpPayResult(true, "success");
        }
        if (flag == 15) {
            Toast.makeText(gContext, "支付成功", Toast.LENGTH_SHORT).show();
            tpPayResult(true, "success");// 购买成功
        }
        // 支付失败
        else if (flag == 2) {
            Toast.makeText(gContext, "支付失败", Toast.LENGTH_SHORT).show();
            tpPayResult(false, flag);// 购买失败
        }
        // 支付取消
        else if (flag == 3) {
            Toast.makeText(gContext, "支付取消", Toast.LENGTH_SHORT).show();
            tpPayResult(false, flag);// 购买取消
        }
    }
}

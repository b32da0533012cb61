/*
 * Callback pair through which a purchase reports success, or failure with a message text.
 */
package com.obvelia.pay;

/**
*            IPayListener
*            充值结果回调
*/
public interface IPayListener {
    void paySuccess(PayBean payBean);

    void payError(PayBean payBean, String info);
}

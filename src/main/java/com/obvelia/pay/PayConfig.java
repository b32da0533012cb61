/*
 * Process-wide payment settings. PayType selects the active channel (TPAD 1, MMSMS 2, WO 3,
 * starting at MMSMS). Both getters map it to a lowercase tag, and ChangePaySDK sets it back from
 * such a tag.
 */
package com.obvelia.pay;

/**
 * PayConfig
 * 充值框架
 * 充值配置表
 */

public class PayConfig {
    /**
     * 充值方式
     */
    public static int PayType = PayConfig.MMSMS;
    /**
     *  --TPAD充值 
     */
    public static final int TPAD = 1;
    /**
     *  --MMSMS充值 
     */
    public static final int MMSMS = 2;
    /**
     *  -- WO充值 
     */
    public static final int WO = 3;

    public static boolean ispay = false;

    /**
     * getChargeType
     * 获取支付方式
     * @return String
     */
    public static String getChargeType() {
        // Any PayType outside 1 to 3 yields an empty string.
        return PayType == TPAD ? "tpad" : PayType == MMSMS ? "mmsms" : PayType == WO ? "wo" : "";
    }

    /**
     * getErrorChargeType
     * 获得失败的支付方式
     * @return
     * String 返回类型
     */
    public static String getErrorChargeType() {
        return PayType == TPAD ? "tpad" : PayType == MMSMS ? "mmsms" : PayType == WO ? "wo" : "";
    }

    /**
     * 切换支付SDK
     * @param changepay
     */
    public static void ChangePaySDK(String changepay) {
        // A null, empty or unknown tag leaves PayType unchanged; matching is case-sensitive, so
        // "WO" does nothing.
        if (changepay != null && !changepay.equals("")) {
            if (changepay.equals("tpad")) {
                PayType = TPAD;
            }
            else if (changepay.equals("mmsms")) {
                PayType = MMSMS;
            }
            else if (changepay.equals("wo")) {
                PayType = WO;
            }
        }
    }
}

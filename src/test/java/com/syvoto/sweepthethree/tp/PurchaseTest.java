/*
 * Robolectric tests of purchases from hssgcnet.purchase through the chosen payment SDK. Each
 * answer is checked three ways: the reports sent, the native lines printed, and the requests the
 * billing class logged under its own tag. The billing classes' static setPaid switches decide
 * whether an answer is paid or unpaid, so start resets them and the SDK choice before every test.
 */
package com.syvoto.sweepthethree.tp;

import static org.junit.Assert.assertEquals;

import com.obvelia.jar.pay.TPADPaySDK;
import com.obvelia.pay.PayConfig;
import com.obvelia.pay.PaySDKMMSMS;
import com.obvelia.pay.PaySDKTPAD;
import com.obvelia.pay.PaySDKWO;
import com.obvelia.pay.TpadPay;
import com.obvelia.pay.log.PushRelaxUtils;
import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private hssgcnet game;

    @Before
    public void start() throws Exception {
        // These settings are static, so they are reset before launching; otherwise a paid answer
        // set by one test would carry into the next.
        PayConfig.ChangePaySDK("mmsms");
        SMSPurchase.setPaid(false);
        SMSPurchase.setInitCode(SMSPurchase.INIT_OK);
        TPADPaySDK.setPaid(false);
        Utils.setPaid(false);
        game = Game.start();
        // Clears the launch's start and install reports and its native lines, so each test sees
        // only its own.
        Game.reports();
        Game.told();
    }

    private static void purchase(String item, String price) {
        hssgcnet.purchase(item, price, "1");
        // Idles so that anything the purchase posted to the main looper runs before the checks.
        Game.idle();
    }

    private static List<String> asked(String tag) {
        List<String> asked = new ArrayList<String>();
        // Collects the messages of one tag and then clears the whole log, so the next call counts
        // from here.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            asked.add(item.msg);
        }
        ShadowLog.clear();
        return asked;
    }

    /** The chosen SDK's unpaid answer fails the purchase, its paid answer makes it succeed; both are reported. */
    private static void failsUnpaidThenSucceedsPaid(String sdk, String item, String price, String error, Runnable paid)
            throws Exception {
        PayConfig.ChangePaySDK(sdk);
        purchase(item, price);
        // An unpaid answer gives a start report and then a failure report whose info names the SDK
        // and its code, e.g. error_mmsms_1201.
        Game.expectReports("type=1 info=start payid=" + item, "type=2 info=" + error + " payid=" + item);
        assertEquals(Collections.singletonList("nativePurchaseFailed " + item), Game.told());

        paid.run();
        purchase(item, price);
        // A paid answer gives one success report of type 1, with no start report before it.
        Game.expectReports("type=1 info=success payid=" + item);
        assertEquals(Collections.singletonList("nativePurchaseSuccess " + item), Game.told());
    }

    @Test
    public void mmPurchase() throws Exception {
        failsUnpaidThenSucceedsPaid("mmsms", "13", "200", "error_mmsms_1201", () -> SMSPurchase.setPaid(true));
        // Item 13 orders paycode YOUR_PAYCODE_08 on both tries.
        assertEquals(Arrays.asList("order YOUR_PAYCODE_08", "order YOUR_PAYCODE_08"), asked("SMSPurchase"));
        // After the two tries of item 13, the stored 复活 count is 2.
        assertEquals(2, PushRelaxUtils.getInstance(game).getIntValueFromSp("复活"));
    }

    @Test
    public void tpadPurchase() throws Exception {
        failsUnpaidThenSucceedsPaid("tpad", "6", "800", "error_tpad_2001", () -> TPADPaySDK.setPaid(true));
        // Item 6 at price 800 pays with id YOUR_TPAD_APP_ID003 on both tries.
        assertEquals(Arrays.asList("pay YOUR_TPAD_APP_ID003 800", "pay YOUR_TPAD_APP_ID003 800"), asked("TPADPaySDK"));
    }

    @Test
    public void woPurchase() throws Exception {
        failsUnpaidThenSucceedsPaid("wo", "14", "600", "error_wo_2", () -> Utils.setPaid(true));
        // Item 14 pays with code 019 on both tries.
        assertEquals(Arrays.asList("pay 019", "pay 019"), asked("Utils"));
    }

    @Test
    public void unknownItemIsOnlyLogged() throws Exception {
        ShadowLog.clear();
        // Item 99 has no entry, so nothing is reported, ordered or counted.
        purchase("99", "1");
        assertEquals(Collections.emptyList(), Game.reports());
        assertEquals(Collections.emptyList(), Game.told());
        assertEquals(Collections.emptyList(), asked("SMSPurchase"));
        assertEquals(0, PushRelaxUtils.getInstance(game).getIntValueFromSp("复活"));
    }

    @Test
    public void unknownSdkNameKeepsTheSdk() throws Exception {
        PayConfig.ChangePaySDK("wo");
        // An unrecognized name leaves wo chosen, so the purchase fails with wo's error 2.
        PayConfig.ChangePaySDK("alipay");
        purchase("13", "200");
        Game.expectReports("type=1 info=start payid=13", "type=2 info=error_wo_2 payid=13");
    }

    @Test
    public void mmResultCodesAndInitFailure() throws Exception {
        // Makes item 13 the current purchase, which the direct onBillingFinish calls below report
        // against.
        purchase("13", "200");
        Game.reports();
        Game.told();
        PaySDKMMSMS mm = new PaySDKMMSMS(game);
        HashMap<String, String> order = new HashMap<String, String>();
        // 1001 and 1214 succeed only with a non-null order map; with null they fail and report
        // their own code, as 1000 does even with a map.
        mm.onBillingFinish(1001, order);
        mm.onBillingFinish(1214, order);
        mm.onBillingFinish(1001, null);
        mm.onBillingFinish(1214, null);
        mm.onBillingFinish(1000, order);
        Game.expectReports("type=1 info=success", "type=1 info=success", "type=2 info=error_mmsms_1001",
                "type=2 info=error_mmsms_1214", "type=2 info=error_mmsms_1000");
        assertEquals(Arrays.asList("nativePurchaseSuccess 13", "nativePurchaseSuccess 13", "nativePurchaseFailed 13",
                "nativePurchaseFailed 13", "nativePurchaseFailed 13"), Game.told());

        // No paid answer is set, so this pay fails with 1201 before the init failure is reported.
        mm.pay(game);
        mm.onInitFinish(1005); // an init failure during a purchase reports its code
        Game.expectReports("type=2 info=error_mmsms_1201", "type=2 info=error_mmsms_1005");
        ShadowLog.clear();
        SMSPurchase.setInitCode(1005);
        new PaySDKMMSMS(game);
        Game.idle(); // an init failure without a purchase: the next purchase inits again
        SMSPurchase.setInitCode(SMSPurchase.INIT_OK);
        mm = new PaySDKMMSMS(game);
        mm.pay(game); // before the init ends: one order, once it has
        Game.idle();
        // One init per constructor and a single order, so the pay made before init finished was
        // neither dropped nor doubled.
        assertEquals(Arrays.asList("init", "init", "order YOUR_PAYCODE_08"), asked("SMSPurchase"));
        // That held order gets the unpaid answer 1201.
        Game.expectReports("type=2 info=error_mmsms_1201");
    }

    @Test
    public void tpadPayIdFollowsThePriceAndOnlyCountsWhileTpadIsChosen() throws Exception {
        PayConfig.ChangePaySDK("tpad");
        PaySDKTPAD tpad = new PaySDKTPAD(new TpadPay(game), game);
        ShadowLog.clear();
        for (String item : new String[] {"13", "18", "11", "6", "15", "7", "1"}) {
            // pay reads TpadPay.CURRENTPAYBEAN, so each item's PayBean is set there before paying.
            TpadPay.CURRENTPAYBEAN = new TpadPay(game).getPayBeanByPayID(Integer.parseInt(item));
            tpad.pay(game);
        }
        // The pay id follows the price: 200, 400, 600, 800 and 1000 take 000 to 004, 3000 also
        // takes 004, and 500 takes 000.
        assertEquals(Arrays.asList("pay YOUR_TPAD_APP_ID000 200", "pay YOUR_TPAD_APP_ID001 400",
                "pay YOUR_TPAD_APP_ID002 600", "pay YOUR_TPAD_APP_ID003 800", "pay YOUR_TPAD_APP_ID004 1000",
                "pay YOUR_TPAD_APP_ID004 3000", "pay YOUR_TPAD_APP_ID000 500"), asked("TPADPaySDK"));
        Game.reports();
        Game.told();

        // Once mmsms is chosen, TPAD answers, paid (2000) or not (2001), produce no report and no
        // native line.
        PayConfig.ChangePaySDK("mmsms");
        tpad.onBillingResult(2000, null);
        tpad.onBillingResult(2001, null);
        assertEquals(Collections.emptyList(), Game.reports());
        assertEquals(Collections.emptyList(), Game.told());
    }

    @Test
    public void woFlags() throws Exception {
        PayConfig.ChangePaySDK("wo");
        purchase("13", "200");
        Game.reports();
        Game.told();
        PaySDKWO wo = new PaySDKWO(game);
        // Flags 9 and 15 succeed, 2 and 3 fail with the flag in the info, and 1 gives neither a
        // report nor a line.
        for (int flag : new int[] {9, 15, 2, 3, 1}) {
            wo.PayResult("018", flag, "");
        }
        Game.expectReports("type=1 info=success", "type=1 info=success", "type=2 info=error_wo_2",
                "type=2 info=error_wo_3");
        assertEquals(Arrays.asList("nativePurchaseSuccess 13", "nativePurchaseSuccess 13", "nativePurchaseFailed 13",
                "nativePurchaseFailed 13"), Game.told());
    }
}

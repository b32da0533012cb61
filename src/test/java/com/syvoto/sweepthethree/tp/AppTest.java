/*
 * Robolectric tests of the game screen hssgcnet, each one launched through Game.start. They check
 * what reached the test report server, the native lines printed, and what Android recorded: the GL
 * view and the keep-screen-on flag, the start and install reports, the regid handoff after push
 * registration, the more-games link and the device queries the game makes.
 */
package com.syvoto.sweepthethree.tp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void launchShowsTheGameAndReportsTheInstallOnce() throws Exception {
        hssgcnet game = Game.start();
        assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        List<String> reports = Game.reports();
        // The first launch sends exactly two reports, start (type 4) then install (type 3); the
        // pattern pins version=1.0, fm=mm_official, appname=Game and clienttype=android.
        assertEquals(2, reports.size());
        assertTrue(reports.get(0), reports.get(0).matches("report type=4 info= version=1\\.0 .* fm=mm_official .* appname=Game clienttype=android"));
        assertTrue(reports.get(1), reports.get(1).startsWith("report type=3 info=wssg_install "));

        // A second launch in the same test sends only a start report, so the install report goes
        // out once.
        Robolectric.buildActivity(hssgcnet.class).setup();
        Game.expectReports("type=4 info=");
    }

    @Test
    public void resumeRegistersPushAndGivesTheGameTheRegid() throws Exception {
        Game.start();
        List<String> told = Game.told();
        assertEquals(1, told.size());
        // The regid is 32 lower-case hex digits, a UUID with its dashes removed as
        // MiPushClient.registerPush builds it.
        assertTrue(told.get(0), told.get(0).matches("nativeSendReGid [0-9a-f]{32}"));
        // substring(16) drops "nativeSendReGid " (16 characters), leaving the regid that the
        // latest Toast text must end with.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(told.get(0).substring(16)));
    }

    @Test
    public void failedRegisterResultTellsTheGameNothing() throws Exception {
        Game.start();
        Game.told();
        // Broadcasts from the launch's own registration are cleared, so any broadcast seen below
        // comes from the call made here.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        new MessageReceiver().onReceiveRegisterResult(RuntimeEnvironment.getApplication(),
                new MiPushCommandMessage(MiPushClient.COMMAND_REGISTER, 70000001L, Collections.<String>emptyList()));
        // Runs the posted handler message before the checks.
        Game.idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertEquals(Collections.emptyList(), Game.told());
    }

    @Test
    public void moreGameOpensTheMoreGamesPage() throws Exception {
        hssgcnet game = Game.start();
        hssgcnet.moreGame();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://wapgame.189.cn/hd/yx?VAF=20110041", intent.getDataString());
    }

    @Test
    public void deviceInfoForTheGame() throws Exception {
        hssgcnet game = Game.start();
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), hssgcnet.getSystemDate());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), hssgcnet.getSystemVersion());
        assertEquals(Build.MODEL, hssgcnet.getDeviceInf());
        // The location is expected as the pair -1,-1 here.
        assertEquals("-1,-1", hssgcnet.getLocation());
        // getContext hands back the launched activity itself.
        assertSame(game, hssgcnet.getContext());
    }
}

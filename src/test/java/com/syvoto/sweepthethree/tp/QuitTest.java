/*
 * Checks the quit dialog on a recreated screen: the negative button closes it with no native call,
 * and the positive button sends nativeCloseApp and leaves hssgcnet.getContext null.
 */
package com.syvoto.sweepthethree.tp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** In a class of its own: quitting ends the screen that the game calls through. */
@RunWith(RobolectricTestRunner.class)
public class QuitTest {
    @Test
    public void quitAsksThenCancelOrQuit() throws Exception {
        Game.start();
        // quitGame must still find a live screen for its dialog after this recreate.
        Robolectric.buildActivity(hssgcnet.class).setup().recreate(); // e.g. on rotation
        Game.idle();
        // Drops the lines printed so far, so only the quit's own lines are checked.
        Game.told();
        hssgcnet.quitGame();
        Game.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Title and message are compared exactly.
        assertEquals("确认退出", shadowOf(dialog).getTitle());
        assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Game.idle();
        // Cancel only dismisses the dialog.
        assertFalse(dialog.isShowing());
        assertEquals(Collections.emptyList(), Game.told());

        hssgcnet.quitGame();
        Game.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Game.idle();
        assertEquals(Collections.singletonList("nativeCloseApp"), Game.told());
        // Quitting leaves no context for the game to call through.
        assertNull(hssgcnet.getContext());
    }
}

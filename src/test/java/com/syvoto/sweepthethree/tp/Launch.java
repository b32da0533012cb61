/*
 * Drives the app from the command line. After Game.start, it splits the calls property on
 * whitespace and acts on each word in turn; some words use the words after them as arguments.
 * Dialogs, started intents and query results are printed to standard output, and the main looper
 * is idled after each word. A final Game.reports waits for pending reports.
 */
package com.syvoto.sweepthethree.tp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.obvelia.pay.PayConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: launches hssgcnet as Android does, then makes the native game's calls given in -Dcalls, in order.
 * Run by `mvn -q test -Dtest=Launch -Dcalls="..."` (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        hssgcnet game = Game.start();
        // An unset or blank property gives a single empty word, which the empty case skips.
        String[] calls = System.getProperty("calls", "").trim().split("\\s+");
        for (int i = 0; i < calls.length; i++) {
            switch (calls[i]) {
            case "purchase":
                // Uses the next two words as item and price, e.g. "purchase 13 200"; if they are
                // missing, the array index throws.
                hssgcnet.purchase(calls[++i], calls[++i], "");
                break;
            case "quitGame":
                hssgcnet.quitGame();
                Game.idle();
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // Prints the newest dialog's title and message, so the user can see what a
                // following yes or no answers.
                System.out.println("dialog " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
                break;
            case "yes":
            case "no":
                // yes presses the positive button of the newest dialog and no presses its negative
                // button.
                ShadowAlertDialog.getLatestAlertDialog().getButton(calls[i].equals("yes")
                        ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
                break;
            case "moreGame":
                hssgcnet.moreGame();
                // Takes the intent that moreGame started.
                Intent intent = shadowOf(game).getNextStartedActivity();
                System.out.println("started " + intent.getAction() + " " + intent.getData());
                break;
            case "getSystemDate":
                System.out.println("getSystemDate " + hssgcnet.getSystemDate());
                break;
            case "getSystemVersion":
                System.out.println("getSystemVersion " + hssgcnet.getSystemVersion());
                break;
            case "getDeviceInf":
                System.out.println("getDeviceInf " + hssgcnet.getDeviceInf());
                break;
            case "getLocation":
                System.out.println("getLocation " + hssgcnet.getLocation());
                break;
            case "sdk":
                // Uses the next word as the SDK name, e.g. "sdk tpad".
                PayConfig.ChangePaySDK(calls[++i]);
                break;
            case "":
                break;
            default:
                // An unknown word is printed and skipped without failing the run.
                System.out.println("unknown call " + calls[i]);
            }
            // Also runs after a word that took arguments, so posted work finishes before the next
            // word.
            Game.idle();
        }
        Game.reports(); // the server prints the reports still on their way
    }
}

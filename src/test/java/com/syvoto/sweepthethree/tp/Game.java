/*
 * Test helper for the test classes. start launches ReportServer at the manifest's REPORT_URL,
 * launches hssgcnet through Robolectric, and then idles the main looper. It also copies everything
 * written to System.out into TOLD while still printing it, so told can pick out the native game's
 * lines. reports waits for queued AsyncTasks and then drains ReportServer.REPORTS. told and
 * reports both clear what they return, so each call sees only what came after the one before;
 * start calls both before launching to drop leftovers.
 */
package com.syvoto.sweepthethree.tp;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.os.Looper;

import com.obvelia.pay.log.PushRelaxUtils;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import reportserver.ReportServer;

/** Starts the app as Android does, with the report server stand-in, and reads what the game and the server got. */
final class Game {
    /**
     * Locked on itself, because report tasks and the test thread can both print.
     */
    private static final ByteArrayOutputStream TOLD = new ByteArrayOutputStream();
    /**
     * Static, so System.out is wrapped only once while this class is loaded; a second wrap would
     * copy every line into TOLD twice.
     */
    private static boolean teed;

    static hssgcnet start() throws Exception {
        // Read with a fresh PushRelaxUtils over the current application, not the cached instance.
        ReportServer.start(new PushRelaxUtils(RuntimeEnvironment.getApplication()).getMetaData("REPORT_URL"));
        if (!teed) {
            teed = true;
            PrintStream console = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(byte[] b, int off, int len) {
                    synchronized (TOLD) {
                        TOLD.write(b, off, len);
                    }
                    // The saved console keeps printing, so output is still shown while it is
                    // captured.
                    console.write(b, off, len);
                    console.flush();
                }

                @Override
                public void write(int b) {
                    // Single bytes go through the array write so they are captured as well.
                    write(new byte[] {(byte) b}, 0, 1);
                }
            }, true, StandardCharsets.UTF_8));
        }
        reports();
        told();
        hssgcnet game = Robolectric.buildActivity(hssgcnet.class).setup().get();
        idle();
        return game;
    }

    static void idle() {
        // Runs everything posted to the main looper so far, such as handler messages and dialog
        // button actions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The native game stand-in's lines since the last call. */
    static List<String> told() {
        List<String> lines = new ArrayList<String>();
        synchronized (TOLD) {
            for (String line : TOLD.toString(StandardCharsets.UTF_8).split("\n")) {
                if (line.startsWith("native")) {
                    lines.add(line);
                }
            }
            // Cleared under the same lock as the read, so no write can fall between the read and
            // the reset and be lost.
            TOLD.reset();
        }
        return lines;
    }

    /** The reports that reached the server since the last call, once those on their way have arrived. */
    static List<String> reports() throws InterruptedException {
        CountDownLatch sent = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so this countDown runs only after
        // every task queued on it before has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(sent::countDown);
        // Fails the test after 30 seconds instead of hanging.
        assertTrue("reports still on their way", sent.await(30, TimeUnit.SECONDS));
        List<String> lines = new ArrayList<String>();
        ReportServer.REPORTS.drainTo(lines);
        return lines;
    }

    /** The reports since the last call begin, in order, with these fields. */
    static void expectReports(String... starts) throws InterruptedException {
        List<String> lines = reports();
        // The whole list is the failure message, so a count mismatch shows the reports that
        // actually arrived.
        assertEquals(lines.toString(), starts.length, lines.size());
        for (int i = 0; i < starts.length; i++) {
            // Each start must follow "report " and end at a space, e.g. "type=4 info=" matches
            // "report type=4 info= version=1.0 ...".
            assertTrue(lines.get(i), lines.get(i).startsWith("report " + starts[i] + " "));
        }
    }
}

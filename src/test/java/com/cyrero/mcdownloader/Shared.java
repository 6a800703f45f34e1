/*
 * Test helpers that join real background threads to Robolectric's main looper, whose clock only
 * moves when told to. waitFor takes turns sleeping in real time and moving the looper's clock
 * until a condition holds. dialogTitled builds on waitFor, idle runs work that is already due, and
 * update writes the answers the update server gives.
 */
package com.cyrero.mcdownloader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;

/** Waits for the app's background threads and animations, and sets the stand-in server's update answers. */
class Shared {

    static void waitFor(BooleanSupplier done) throws Exception {
        // At most 200 rounds of 50 ms real sleep plus 50 ms of looper time, about 10 seconds in
        // all: background threads get wall time, and the main-thread callbacks they post get run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more after the loop, so a condition that is never met fails the test
        // instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    static void idle() {
        // Runs only what is already due on the main looper without moving its clock, so delayed
        // posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest dialog once its title is the one given. */
    static AlertDialog dialogTitled(String title) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals("" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Writes the file that the update server answers from, or removes it for null. */
    static void update(String name, String content) throws Exception {
        // The path is relative to the working directory, so it must point at the same folder the
        // server was given as its update folder.
        File file = new File("target/stub/updates", name);
        // Deleting a file that is absent only returns false, which is ignored here, so clearing
        // twice does no harm.
        if (content == null) file.delete();
        else Files.writeString(file.toPath(), content);
    }
}

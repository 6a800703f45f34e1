/*
 * Runs TubeManagerService under Robolectric and checks how it reacts to clipboard text. It checks
 * the notification the service posts and the intent behind it, that a repeated link is not
 * announced again, and that the notification is gone after a minute. A second test runs
 * ClipboardPollTask by hand against oldClipboard and checks that it announces a text once.
 */
package com.cyrero.mcdownloader;

import static com.cyrero.mcdownloader.Shared.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ClipData;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class TubeManagerServiceTest {

    @Test
    public void newClipShowsTheNotificationOnceForAMinute() {
        // Only create() is run, not onStartCommand, so everything checked here comes from what
        // onCreate sets up.
        TubeManagerService service = Robolectric.buildService(TubeManagerService.class).create().get();
        ShadowNotificationManager notifications = shadowOf(service.notificationManager);
        // The clip has spaces at both ends, and the notification text below has none, so the
        // service trims it.
        service.clipboard.setPrimaryClip(ClipData.newPlainText("", " https://youtu.be/dQw4w9WgXcQ "));
        idle();
        Notification shown = notifications.getNotification(24375);
        assertEquals("https://youtu.be/dQw4w9WgXcQ", shown.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens DownloadActivity with the link as the intent's data.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DownloadActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://youtu.be/dQw4w9WgXcQ", open.getDataString());

        // Cancelled by hand so the next check sees only a fresh post; the same link again, now
        // without spaces, posts nothing, so repeats are judged after trimming.
        service.notificationManager.cancelAll();
        service.clipboard.setPrimaryClip(ClipData.newPlainText("", "https://youtu.be/dQw4w9WgXcQ"));
        idle();
        assertNull(notifications.getNotification(24375));

        service.clipboard.setPrimaryClip(ClipData.newPlainText("", "https://youtu.be/M7lc1UVf-VE"));
        // A new link posts again; after 59 seconds of looper time it is still shown and after 60
        // it is gone, so it is removed a minute after posting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(1, notifications.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, notifications.size());
    }

    @Test
    public void pollTaskAnnouncesANewTextOnce() {
        TubeManagerService service = Robolectric.buildService(TubeManagerService.class).create().get();
        // The service is destroyed right after create, and the poll task is then run by hand on
        // the same object, reading oldClipboard directly.
        service.onDestroy();
        service.oldClipboard.setText("https://youtu.be/M7lc1UVf-VE");
        new ClipboardPollTask(service).run();
        idle();
        assertEquals(1, shadowOf(service.notificationManager).size());
        service.notificationManager.cancelAll();
        // A second poll of the unchanged text posts nothing, even from a new task object, so what
        // was already announced is kept outside the task.
        new ClipboardPollTask(service).run();
        idle();
        assertEquals(0, shadowOf(service.notificationManager).size());
    }
}

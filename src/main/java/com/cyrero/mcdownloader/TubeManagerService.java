package com.cyrero.mcdownloader;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import java.util.Timer;

/**
 * Watches the clipboard and offers each new text for download in notification 24375.
 */
public class TubeManagerService extends Service {
    static String clipboardText;
    ClipboardManager clipboard;
    android.text.ClipboardManager oldClipboard;
    String lastClip;
    ServiceHandler handler;
    NotificationManager notificationManager;
    ClipboardWatcher clipListener;
    Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new ServiceHandler(this);
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        oldClipboard = clipboard;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        clipListener = new ClipboardWatcher(this);
        clipboard.addPrimaryClipChangedListener(clipListener);
        timer = new Timer();
        timer.schedule(new ClipboardPollTask(this), 1000, 1000);
    }

    @Override
    public void onDestroy() {
        clipboard.removePrimaryClipChangedListener(clipListener);
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void showDownloadNotification(String text) {
        Intent intent = new Intent(this, DownloadActivity.class).setData(Uri.parse(text))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel("clipboard", "Copied links", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, "clipboard");
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("Download this movie?")
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(24375, builder.build());
    }
}

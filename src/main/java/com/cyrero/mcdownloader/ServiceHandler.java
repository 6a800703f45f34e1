package com.cyrero.mcdownloader;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the service weakly so queued messages do not keep it alive.
 */
class ServiceHandler extends Handler {
    WeakReference<TubeManagerService> serviceRef;

    ServiceHandler(TubeManagerService service){
        serviceRef = new WeakReference<TubeManagerService>(service);
    }

    public void handleMessage(Message msg) {
        TubeManagerService service = serviceRef.get();
        // 100 shows the notification for lastClip. 102 cancels notification 24375 and arrives 60 s
        // after each new clip.
        switch (msg.what) {
            case 100:
                TubeManagerService.clipboardText = service.lastClip;
                service.showDownloadNotification(TubeManagerService.clipboardText);
                break;
            case 102:
                service.notificationManager.cancel(24375);
                break;
        }
    }
}

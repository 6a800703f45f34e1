package com.cyrero.mcdownloader;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Message;

/**
 * Posts message 100 for each new clipboard text and queues 102 a minute later. ServiceHandler
 * shows the notification on 100 and cancels it on 102.
 */
class ClipboardWatcher implements ClipboardManager.OnPrimaryClipChangedListener {

    final TubeManagerService service;

    ClipboardWatcher(TubeManagerService service){
        this.service = service;
    }

    public void onPrimaryClipChanged(){
        ClipData clip = service.clipboard.getPrimaryClip();
        if (clip != null){
            ClipData.Item item = clip.getItemAt(0);
            // Only the first item is read. A clip without text is ignored.
            if (item == null || item.getText() == null) return;

            String text = item.getText().toString().trim();
            // Text equal to lastClip is skipped, so copying the same text again does not repost
            // the notification.
            if (!text.equals(service.lastClip)){
                // Drops the pending 102 first, so an older clip's timer cannot cancel the new
                // notification early.
                service.handler.removeMessages(102);
                service.lastClip = text;
                Message msg = service.handler.obtainMessage();
                msg.what = 100;
                service.handler.sendMessage(msg);

                Message msg2 = service.handler.obtainMessage();
                msg2.what = 102;
                service.handler.sendMessageDelayed(msg2, 60000);
            }

        }
    }
}

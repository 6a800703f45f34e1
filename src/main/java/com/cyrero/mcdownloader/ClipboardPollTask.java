package com.cyrero.mcdownloader;

import android.os.Message;

import java.util.TimerTask;

/**
 * Polls oldClipboard on a timer with the same rules as ClipboardWatcher. Both share lastClip, so a
 * text seen by either is announced once.
 */
class ClipboardPollTask extends TimerTask {
    final TubeManagerService service;

    ClipboardPollTask(TubeManagerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // An exception escaping run() would end the Timer thread and stop all later polls.
        try {
            if (service.oldClipboard != null && service.oldClipboard.hasText()) {
                String value = service.oldClipboard.getText().toString().trim();
                if (!value.equals(service.lastClip)) {
                    service.handler.removeMessages(102);
                    service.lastClip = value;
                    Message msg = service.handler.obtainMessage();
                    msg.what = 100;
                    service.handler.sendMessage(msg);

                    Message msg2 = service.handler.obtainMessage();
                    msg2.what = 102;
                    service.handler.sendMessageDelayed(msg2, 60000);
                }
            }
        } catch (Exception e) {

        }
    }
}

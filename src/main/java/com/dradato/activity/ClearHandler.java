/*
 * Handles the cache-clear steps on the activity's thread: message 1 shows the done text and starts
 * a one-second delay, and message 2 closes the activity.
 */
package com.dradato.activity;

import android.os.Handler;
import android.os.Message;

class ClearHandler extends Handler {

    final ClearActivity activity;

    ClearHandler(final ClearActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.messageView.setText("清理完毕！");
                // The delay sleeps on its own thread so the UI thread is not blocked.
                new Thread(new ClearFinishRunnable(this)).start();
                break;
            case 2:
                activity.finish();
                break;
        }
    }

}

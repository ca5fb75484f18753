/*
 * Turns message 0 from the timer into a dismiss of the owning popup, run on the thread whose
 * Looper the handler is bound to; other codes are ignored.
 */
package com.jalsaza.universitystrategy.widget;

import android.os.Handler;
import android.os.Message;

class TaskNoticeHandler extends Handler {
    final TaskNoticePopup owner;

    TaskNoticeHandler(TaskNoticePopup owner) {
        this.owner = owner;
    }

    /*
     * (非 Javadoc)     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.dismiss();
                break;
        }
    }
}

/*
 * Runs the auto-dismiss timer for TaskNoticePopup off the UI thread, then sends message 0 to the
 * popup's handler.
 */
package com.jalsaza.universitystrategy.widget;

class TaskNoticeDismissThread extends Thread {
    private final long ms;
    final TaskNoticePopup owner;

    TaskNoticeDismissThread(TaskNoticePopup owner, long duration) {
        this.owner = owner;

        ms = duration;
    }

    /*
         * (非 Javadoc)         * @see java.lang.Thread#run()
         */
    @Override
    public void run() {
        // An interrupt ends the wait early, but the message is still sent, so the popup closes at
        // once.
        try {
            sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        owner.handler.sendEmptyMessage(0);
    }
}

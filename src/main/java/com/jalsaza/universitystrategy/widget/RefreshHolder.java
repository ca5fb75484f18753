package com.jalsaza.universitystrategy.widget;

/**
 * Closes the hot topic list's pull indicator a moment after cached topics were shown.
 */
class RefreshHolder extends Thread {
    final ViewCommunityHotTopic topic;

    RefreshHolder(ViewCommunityHotTopic topic) {
        this.topic = topic;
    }

    @Override
    public void run() {
        try {
            // One second lets the cached topics show first; the close is posted to the list so it
            // runs on the UI thread.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        topic.listView.post(new HotTopicRefreshCompleteTask(this));
    }
}

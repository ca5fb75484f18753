/*
 * Runnable posted when a hot topic request finishes, closing the topic list's refresh indicator
 * after the delay.
 */
package com.jalsaza.universitystrategy.widget;

class HotTopicFinishCompleteTask implements Runnable {
    final HotTopicRequestCallback callback;
    HotTopicFinishCompleteTask(HotTopicRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.topic.listView.onRefreshComplete();
    }
}

/*
 * Runnable posted after a failed hot topic request to end the pull-to-refresh state of the topic
 * list.
 */
package com.jalsaza.universitystrategy.widget;

class HotTopicErrorCompleteTask implements Runnable {
    final HotTopicRequestCallback callback;
    HotTopicErrorCompleteTask(HotTopicRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.topic.listView.onRefreshComplete();
    }
}

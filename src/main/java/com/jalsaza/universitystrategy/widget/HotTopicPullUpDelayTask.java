/*
 * Runnable posted with a delay when a hot topic pull-up has nothing to load, so the indicator
 * still closes.
 */
package com.jalsaza.universitystrategy.widget;

class HotTopicPullUpDelayTask implements Runnable{
    final HotTopicRefreshListener listener;
    HotTopicPullUpDelayTask(HotTopicRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.topic.listView.onRefreshComplete();
    }
}

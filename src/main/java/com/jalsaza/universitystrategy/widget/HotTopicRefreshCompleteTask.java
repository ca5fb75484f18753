/*
 * Runnable that ends the pull-to-refresh state of the hot topic list, reached through the holder's
 * topic.
 */
package com.jalsaza.universitystrategy.widget;

class HotTopicRefreshCompleteTask implements Runnable {
    final RefreshHolder holder;
    HotTopicRefreshCompleteTask(RefreshHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.topic.listView.onRefreshComplete();
    }
}

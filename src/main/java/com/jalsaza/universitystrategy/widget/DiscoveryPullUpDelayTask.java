/*
 * Runnable posted with a delay when a pull-up has nothing to load, so the refresh indicator still
 * closes.
 */
package com.jalsaza.universitystrategy.widget;

class DiscoveryPullUpDelayTask implements Runnable{
    final DiscoveryRefreshListener listener;
    DiscoveryPullUpDelayTask(DiscoveryRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.discovery.listView.onRefreshComplete();
    }
}

/*
 * Runnable posted when a discovery request finishes, ending the list view's refresh indicator
 * after the callback's delay.
 */
package com.jalsaza.universitystrategy.widget;

class DiscoveryFinishCompleteTask implements Runnable {
    final DiscoveryRequestCallback callback;
    DiscoveryFinishCompleteTask(DiscoveryRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.discovery.listView.onRefreshComplete();
    }
}

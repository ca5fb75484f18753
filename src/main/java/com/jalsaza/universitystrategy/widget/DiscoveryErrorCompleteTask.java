/*
 * Runnable posted after a failed discovery request to end the pull-to-refresh state of the
 * discovery list view.
 */
package com.jalsaza.universitystrategy.widget;

class DiscoveryErrorCompleteTask implements Runnable {
    final DiscoveryRequestCallback callback;
    DiscoveryErrorCompleteTask(DiscoveryRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.discovery.listView.onRefreshComplete();
    }
}

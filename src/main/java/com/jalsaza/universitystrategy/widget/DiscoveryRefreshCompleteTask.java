/*
 * Runnable that ends the pull-to-refresh state of a ViewDiscovery's list view when run.
 */
package com.jalsaza.universitystrategy.widget;

class DiscoveryRefreshCompleteTask implements Runnable{
    final ViewDiscovery discovery;
    DiscoveryRefreshCompleteTask(ViewDiscovery discovery) {
        this.discovery = discovery;
    }

    @Override
    public void run() {
        discovery.listView.onRefreshComplete();
    }
}

/*
 * Turns pull gestures on the discovery list into data requests. A pull-down reloads from offset
 * zero, and a pull-up either asks for the next offset or just closes the indicator.
 */
package com.jalsaza.universitystrategy.widget;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiscoveryRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final ViewDiscovery discovery;
    
    DiscoveryRefreshListener(ViewDiscovery discovery) {
        this.discovery = discovery;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        discovery.requestData(true, false, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        int lastid = -1;
        if(discovery.requestState.hasData) {
            // The offset is (requestCount + 1) * 30, so after 2 requests it is 90.
            lastid = (discovery.requestState.requestCount + 1) * 30;
        }

        if (discovery.posts != null && lastid != -1) {
            discovery.requestData(false, false, lastid);
        } else {
            // With no posts or no data flag there is nothing to page, so the indicator is closed
            // after one second.
            discovery.listView.postDelayed(new DiscoveryPullUpDelayTask(this), 1000);
        }
    }
}

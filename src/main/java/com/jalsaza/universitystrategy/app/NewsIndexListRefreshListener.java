/*
 * A gesture made while a load is running sends no request. Its pull indicator is then released
 * only by the running request's onFinsh, which calls onRefreshComplete.
 */
package com.jalsaza.universitystrategy.app;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Routes the two pull gestures: pull-down reloads from zero and pull-up appends the next page.
 */
class NewsIndexListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final NewsIndexListActivity activity;

    NewsIndexListRefreshListener(NewsIndexListActivity that) {
        activity = that;
    }

    //下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Skips the request while a load is running; loadData also checks this flag.
        if (!activity.isLoading) {
            activity.loadData(true);
        }
    }

    //上拉加载
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!activity.isLoading) {
            activity.loadData(false);
        }
    }
}

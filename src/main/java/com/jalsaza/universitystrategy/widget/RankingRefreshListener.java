package com.jalsaza.universitystrategy.widget;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the ranking list: pulling down reloads from the start, pulling up
 * asks for the rows after the ones shown.
 */
class RankingRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final ViewRankingList ranking;

    RankingRefreshListener(ViewRankingList ranking) {
        this.ranking = ranking;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down and pull-up differ only in the first argument: true starts over, false
        // continues after the shown rows.
        ranking.requestRanking(true, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        ranking.requestRanking(false, false);
    }
}

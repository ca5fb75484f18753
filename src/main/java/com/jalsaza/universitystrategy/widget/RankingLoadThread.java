package com.jalsaza.universitystrategy.widget;

/**
 * Closes the ranking list's pull indicator a moment after cached rows were shown.
 */
class RankingLoadThread extends Thread {
    final ViewRankingList ranking;

    RankingLoadThread(ViewRankingList ranking) {
        this.ranking = ranking;
    }

    @Override
    public void run() {
        try {
            // A one-second wait lets the cached rows show before the indicator closes.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Posted to the list view so onRefreshComplete runs on the UI thread rather than this one.
        ranking.listView.post(new Runnable() {
            @Override
            public void run() {
                ranking.listView.onRefreshComplete();
            }
        });
    }
}

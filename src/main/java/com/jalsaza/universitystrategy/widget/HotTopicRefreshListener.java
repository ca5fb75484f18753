/*
 * Maps pull gestures on the hot topic list to topic requests. A pull-down reloads from zero, and a
 * pull-up requests the next offset or only closes the indicator.
 */
package com.jalsaza.universitystrategy.widget;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotTopicRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final ViewCommunityHotTopic topic;

    HotTopicRefreshListener(ViewCommunityHotTopic topic) {
        this.topic = topic;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        topic.requestTopics(true, false, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        int page = -1;
        if (topic.requestState.hasData) {
            // The offset is (requestCount + 1) * 30, so after 1 request it is 60.
            page = (topic.requestState.requestCount + 1) * 30;
        }

        if (topic.topics != null && page != -1) {
            topic.requestTopics(false, false, page);
        } else {
            // With no topics or no data flag, the indicator is closed after one second.
            topic.listView.postDelayed(new HotTopicPullUpDelayTask(this), 1000L);
        }

    }
}

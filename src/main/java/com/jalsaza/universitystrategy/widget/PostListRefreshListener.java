/*
 * Pull-to-refresh handler for the user's post list. Pulling down requests from offset 0. Pulling
 * up requests the next page in steps of 30 when earlier data exists; otherwise it only ends the
 * refresh spinner after a second.
 */
package com.jalsaza.universitystrategy.widget;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PostListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ViewUserMyPostList postList;

    PostListRefreshListener(ViewUserMyPostList postList) {
        this.postList = postList;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        postList.requestPosts(true, 0,false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        int indexTag = -1;
        if (postList.requestState.hasData) {
            // Example: a requestCount of 2 gives an index of (2 + 1) × 30 = 90.
            indexTag = (postList.requestState.requestCount + 1) * 30;
        }
        if (postList.posts == null || indexTag == -1) {
            // With nothing to load, the spinner is still stopped, one second later, through
            // RefreshCompleteTask.
            postList.listView.postDelayed(new RefreshCompleteTask(this), 1000);
        } else {
            postList.requestPosts(false, indexTag,false);
        }
    }

}

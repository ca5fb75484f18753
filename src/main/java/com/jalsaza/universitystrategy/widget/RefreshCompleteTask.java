/*
 * Runnable that ends the post list's pull-to-refresh state; the refresh listener posts it with a
 * delay.
 */
package com.jalsaza.universitystrategy.widget;

class RefreshCompleteTask implements Runnable {

	final PostListRefreshListener listener;

	RefreshCompleteTask(PostListRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.postList.listView.onRefreshComplete();
	}

}

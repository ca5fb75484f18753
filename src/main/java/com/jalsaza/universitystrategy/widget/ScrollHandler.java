/*
 * Polls the scroll view's position. Each message reports the current scrollY to the listener, and
 * while that value differs from the last one seen, it schedules another check 5 ms later. Polling
 * therefore ends on the first check after scrolling stops, and that check still reports to the
 * listener.
 */
package com.jalsaza.universitystrategy.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final MyFloatScrollView scrollView;

	ScrollHandler(MyFloatScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		int scrollY = scrollView.getScrollY();

		// 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息  
		if (scrollView.lastScrollY != scrollY) {  
			scrollView.lastScrollY = scrollY;
			scrollView.scrollHandler.sendMessageDelayed(scrollView.scrollHandler.obtainMessage(),5);
		}
		// 回调滚动监听
		if (scrollView.onScrollListener != null)
			scrollView.onScrollListener.onScroll(scrollY);

	}
}

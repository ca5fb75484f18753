/*
 * Runnable that hands a stored image response back to its load listener with isImmediate false.
 * NetImageLoadListener posts it to the view, and the false flag keeps it from posting itself
 * again.
 */
package com.jalsaza.universitystrategy.widget;

import com.android.volley.toolbox.ImageLoader.ImageContainer;

class DeliverResponseTask implements Runnable {
	final NetImageLoadListener listener;
	private final ImageContainer response;

	DeliverResponseTask(NetImageLoadListener listener, ImageContainer response) {
		this.listener = listener;
		this.response = response;
	}
	
	@Override
	public void run() {
		listener.onResponse(response, false);
	}
}

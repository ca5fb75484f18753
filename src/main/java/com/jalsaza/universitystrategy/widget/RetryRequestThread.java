package com.jalsaza.universitystrategy.widget;

import android.os.Handler;
import android.os.Looper;

import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;

/**
 * The reply was not ready yet: asks for it again after a few seconds, on the main thread.
 */
class RetryRequestThread extends Thread {
	final ResponseCallback callback;

	RetryRequestThread(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			// Sleeps on this thread, not the main one, giving 3 s between tries.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Posted to the main looper so the request starts from the UI thread, with the same
		// callback.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				HttpRequestManager.getString(callback.popup.url, callback);
			}
		});
	}
}

package com.jalsaza.universitystrategy.widget;

/**
 * Sends code 0 after a short wait, which hides the panels.
 */
class HideEmotionThread extends Thread {
	final InputViewT inputView;

	HideEmotionThread(InputViewT inputView){
		this.inputView=inputView;
	}

	@Override
	public void run() {
		try {
			// 200 ms pause first. An interrupt ends the wait early, and the message is still sent.
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		inputView.handler.sendEmptyMessage(0);
	}
}

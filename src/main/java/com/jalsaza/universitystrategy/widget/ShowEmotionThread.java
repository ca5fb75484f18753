package com.jalsaza.universitystrategy.widget;

/**
 * Sends code 1 after a short wait, which shows the emotion panels.
 */
class ShowEmotionThread extends Thread {
	final InputView inputView;

	ShowEmotionThread(InputView inputView){
		this.inputView=inputView;
	}

	@Override
	public void run() {
		// A 200 ms delay, then code 1 through the handler, so the panel change runs on the
		// handler's looper.
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		inputView.handler.sendEmptyMessage(1);
	}
}

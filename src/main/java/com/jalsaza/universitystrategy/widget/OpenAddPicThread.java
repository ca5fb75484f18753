package com.jalsaza.universitystrategy.widget;

/**
 * Waits for the keyboard to go, then sends code 2, which shows the picture preview strip.
 */
class OpenAddPicThread extends Thread {
	final InputViewT inputView;

	OpenAddPicThread(InputViewT inputView){
		this.inputView=inputView;
	}

	@Override
	public void run() {
		try {
			// 200 ms gives the soft keyboard time to hide before the strip appears.
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Sent through the handler so the view change runs on the handler's looper.
		inputView.handler.sendEmptyMessage(2);
	}
}

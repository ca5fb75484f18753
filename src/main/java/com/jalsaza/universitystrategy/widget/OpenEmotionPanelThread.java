package com.jalsaza.universitystrategy.widget;

/**
 * Waits for the keyboard to go, then sends code 1, which shows the emotion panels.
 */
class OpenEmotionPanelThread extends Thread {
	final InputView inputView;

	OpenEmotionPanelThread(InputView inputView){
		this.inputView=inputView;
	}

	@Override
	public void run() {
		try {
			// 200 ms lets the soft keyboard hide before the panels open.
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Goes through the handler so the panels change on its looper, not this thread.
		inputView.handler.sendEmptyMessage(1);
	}
}

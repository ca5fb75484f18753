/*
 * Sends message 100 to the view's handler; InputViewTTHandler maps it to applyLayoutMode(100).
 */
package com.jalsaza.universitystrategy.widget;

class PicListRunnable implements Runnable{
	final InputViewTT inputView;
	
	PicListRunnable(InputViewTT inputView){
		this.inputView=inputView;
	}
	
	@Override
	public void run() {
		inputView.handler.sendEmptyMessage(100);
	}
};

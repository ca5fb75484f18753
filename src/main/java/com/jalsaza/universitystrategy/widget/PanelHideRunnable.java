/*
 * Sends message 4 to the view's handler; InputViewTTHandler maps 4 to applyLayoutMode(4).
 */
package com.jalsaza.universitystrategy.widget;

class PanelHideRunnable implements Runnable{
	final InputViewTT inputView;
	
	PanelHideRunnable(InputViewTT inputView){
		this.inputView=inputView;
	}
	
	@Override
	public void run() {
		inputView.handler.sendEmptyMessage(4);
	}
}

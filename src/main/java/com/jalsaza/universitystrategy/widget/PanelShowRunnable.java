/*
 * Sends message 2 to the view's handler; InputViewTTHandler maps 2 to applyLayoutMode(2).
 */
package com.jalsaza.universitystrategy.widget;

class PanelShowRunnable implements Runnable{
	final InputViewTT inputView;
	
	PanelShowRunnable(InputViewTT inputView){
		this.inputView=inputView;
	}
	
	@Override
	public void run() {
		inputView.handler.sendEmptyMessage(2);
	}
}

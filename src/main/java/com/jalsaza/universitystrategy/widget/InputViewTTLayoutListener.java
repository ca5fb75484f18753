/*
 * One-shot layout listener for InputViewTT's preview picture strip. It unregisters itself on the
 * first layout pass, so later passes send nothing. If the strip has a width, it sends message 21
 * so the handler can scroll it to the end.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.ViewTreeObserver;

class InputViewTTLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final InputViewTT inputView;
	
	InputViewTTLayoutListener(InputViewTT inputView){
		this.inputView=inputView;
	}
	
	@Override
	public void onGlobalLayout() {
		inputView.prePicScroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		inputView.prePicScroll.getHeight();
		int wid = inputView.prePicScroll.getWidth();
		if (wid > 0) {
			inputView.handler.sendEmptyMessage(21);
		}
	}
}

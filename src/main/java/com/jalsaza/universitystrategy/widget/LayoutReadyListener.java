/*
 * One-shot layout listener for InputViewT's preview strip. It removes itself on the first layout
 * pass, and if the strip has a width it sends message 21, which InputViewTHandler turns into a
 * scroll to the end.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final InputViewT inputView;
	
	LayoutReadyListener(InputViewT inputView){
		this.inputView=inputView;
	}
	
	@Override
	public void onGlobalLayout() {
		
		inputView.previewScroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		inputView.previewScroll.getHeight();
		int wid = inputView.previewScroll.getWidth();
		if (wid > 0) {
			inputView.handler.sendEmptyMessage(21);
		}
	}
}

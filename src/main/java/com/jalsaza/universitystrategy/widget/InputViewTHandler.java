/*
 * Turns messages into InputViewT panel changes on the handler's thread: 0 hides all panels, 1
 * shows only the emotion panel, and 2 opens the preview. Message 21 scrolls the preview strip, and
 * other values are ignored.
 */
package com.jalsaza.universitystrategy.widget;

import android.os.Handler;
import android.os.Message;

class InputViewTHandler extends Handler {
	final InputViewT inputView;
	
	InputViewTHandler(InputViewT inputView){
		this.inputView=inputView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			inputView.hideAllPanels();
			break;
		case 1:
			inputView.showEmotionOnly();
			break;
		// The preview state and the root height are set before the layout observer is attached, so
		// the observer sees the new layout.
		case 2:
			inputView.updatePreviewState(true);
			inputView.setInputRootHei(true);
			inputView.observePreviewLayout();
			break;
		case 21:
			// Scrolls by the full width of the preview content, which is meant to reach its right
			// end; LayoutReadyListener sends this message.
			inputView.previewScroll.scrollTo(inputView.previewRoot.getWidth(), 0);
			break;
		default:
			break;
		}
	}
}

/*
 * Dispatches InputViewTT messages on the handler's thread. Codes 0 to 4, 100 and -1 go to
 * applyLayoutMode with the same value; the Panel and PicList runnables send 2, 4 and 100. Code 21
 * scrolls the preview picture strip, and 101 and 102 set or clear the preview-picture state. Other
 * codes are ignored.
 */
package com.jalsaza.universitystrategy.widget;

import android.os.Handler;
import android.os.Message;

class InputViewTTHandler extends Handler{
	final InputViewTT inputView;
	
	InputViewTTHandler(InputViewTT inputView){
		this.inputView=inputView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			inputView.applyLayoutMode(0);
			break;
		case 1:
			inputView.applyLayoutMode(1);
			break;
		case 2:
			inputView.applyLayoutMode(2);
			break;
		case 3:
			inputView.applyLayoutMode(3);
			break;
		case 4:
			inputView.applyLayoutMode(4);
			break;
		case 21://图片列表滚动
			// Scrolls by the whole preview content width toward the right end;
			// InputViewTTLayoutListener sends this once the strip has a width.
			inputView.prePicScroll.scrollTo(inputView.previewPicRoot.getWidth(), 0);
			break;
		case 100:
			inputView.applyLayoutMode(100);
			break;
		case 101://设置预览图片状态
			inputView.setPrePicState(true);
			break;
		case 102://重置预览图片状态
			inputView.setPrePicState(false);
			break;
		case -1:
			inputView.applyLayoutMode(-1);
			break;
		default:
			break;
		}
	}
}

/*
 * Handles a tap on one emoji-grid cell in InputView and reports it to the view's
 * inputViewClickListener, if one is set; it never edits text itself. The delete cell reports (0,
 * -1, ""). A face cell builds a SpannableString from the face's placeholder name and image at the
 * same index in MsgFaceUtils and reports (2, index, span).
 */
package com.jalsaza.universitystrategy.widget;

import android.text.SpannableString;
import android.view.View;

import com.pelvevik.androidemojidemo.EmojiParser;
import com.pelvevik.androidemojidemo.MsgFaceUtils;

class EmojiClickListener implements View.OnClickListener {

	private int index;
	private boolean isDelete;
	final InputView inputView;

	public EmojiClickListener(InputView inputView,int index,boolean isDelete) {
		this.inputView=inputView;
		this.index = index;
		this.isDelete = isDelete;
	}

	@Override
	public void onClick(View v) {
		// Both branches do nothing when no listener is set.
		if (isDelete) {
			if(inputView.inputViewClickListener != null){
				inputView.inputViewClickListener.onInputViewClick(0, -1, "");
			}
		} else {
			String placeHolder = EmojiParser.getInstance(inputView.context).convertEmoji(MsgFaceUtils.faceImgNames[index]);
			SpannableString mEmoji = EmojiParser.getInstance(inputView.context).addFace(inputView.context, MsgFaceUtils.faceImgs[index], placeHolder);
			if(inputView.inputViewClickListener != null){
				inputView.inputViewClickListener.onInputViewClick(2, index, mEmoji);
			}
		}
	}
}

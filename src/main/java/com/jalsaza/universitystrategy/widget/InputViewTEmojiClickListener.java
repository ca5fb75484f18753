/*
 * Handles a tap on one emoji-grid cell in InputViewT. It reports the tap to
 * inputViewClickListener, if one is set, and then edits the view's editView directly when one is
 * present. A delete tap reports (0, -1, "") and removes text before the cursor. A face tap reports
 * (2, index, span) and appends the face's span to the end of the text, not at the cursor.
 */
package com.jalsaza.universitystrategy.widget;

import android.text.SpannableString;
import android.view.View;

import com.pelvevik.androidemojidemo.EmojiParser;
import com.pelvevik.androidemojidemo.MsgFaceUtils;

class InputViewTEmojiClickListener implements View.OnClickListener {

	private int index;
	private boolean isDelete;
	final InputViewT inputView;
	
	public InputViewTEmojiClickListener(InputViewT inputView,int index,boolean isDelete) {
		this.inputView=inputView;
		this.index = index;
		this.isDelete = isDelete;
	}

	@Override
	public void onClick(View v) {
		if (isDelete) {
			if(inputView.inputViewClickListener != null){
				inputView.inputViewClickListener.onInputViewClick(0, -1, "");
			}
			if(inputView.editView != null){
				int sLen = inputView.editView.getSelectionStart();
				String oText = inputView.editView.getText().toString();
				// A cursor at 0, or a selection start of -1, deletes nothing.
				if(sLen > 0){
					// an emoji placeholder ending in "]" is removed as a whole
					String endText = oText.substring(sLen-1, sLen);
					// Searches for "[" at or before the character just left of the cursor.
					int symbolIndex = oText.lastIndexOf("[", sLen - 1);
					// For "ab[xy]" with the cursor at 6, the last character is "]" and "[" is
					// found at 2, so delete(2, 6) leaves "ab". Without a "]" or a "[", one
					// character is removed.
					if("]".equals(endText) && symbolIndex >= 0){
						// Deletes back to the nearest "[" before the cursor.
						inputView.editView.getText().delete(symbolIndex,sLen);
					}else{
						inputView.editView.getText().delete(sLen - 1 ,sLen);
					}
				}
			}
		} else {
			String placeHolder = EmojiParser.getInstance(inputView.context).convertEmoji(MsgFaceUtils.faceImgNames[index]);
			SpannableString mEmoji = EmojiParser.getInstance(inputView.context).addFace(inputView.context, MsgFaceUtils.faceImgs[index], placeHolder);
			if(inputView.inputViewClickListener != null){
				inputView.inputViewClickListener.onInputViewClick(2, index, mEmoji);
			}
			if(inputView.editView != null){
				inputView.editView.append(mEmoji);
			}
		}
	}
}

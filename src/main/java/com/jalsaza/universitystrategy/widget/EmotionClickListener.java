/*
 * Click handler for one emoji grid cell. It either deletes backwards in the input box or appends
 * the face at faceIndex, and in both cases it notifies the input view's listener first: type 0
 * with index -1 for delete, type 2 with the index and span for a face.
 */
package com.jalsaza.universitystrategy.widget;

import android.text.SpannableString;
import android.view.View;

import com.pelvevik.androidemojidemo.EmojiParser;
import com.pelvevik.androidemojidemo.MsgFaceUtils;

class EmotionClickListener implements View.OnClickListener {
	
	final InputViewTT inputView;
	private int faceIndex;
	private boolean isDelete;

	public EmotionClickListener(InputViewTT inputView,int index, boolean isDelete) {
		this.inputView = inputView;
		this.faceIndex = index;
		this.isDelete = isDelete;
	}

	@Override
	public void onClick(View v) {
		if (isDelete) {
			if (inputView.inputViewClickListener != null)
				inputView.inputViewClickListener.onInputViewClick(0, -1,"");
			if (inputView.contentEdit != null) {
				int iCursorEnd = inputView.contentEdit.getSelectionStart();
				String edittext = inputView.contentEdit.getText().toString();
				// It acts only when the cursor is past position 0, and it measures from the
				// selection start, so a selected range is not removed as a whole.
				if(iCursorEnd > 0){
					// mybe holds everything from just before the cursor to the end, so it equals
					// "]" only when the cursor sits at the end right after a ']'; for example,
					// "hi[smile]" with the cursor at 9 deletes 2..9 and leaves "hi".
					String mybe = edittext.substring(iCursorEnd - 1);
					int s = edittext.lastIndexOf("[");
					// 以"]"结尾时整段删除表情文字
					if ("]".equals(mybe) && s >= 0) {
						inputView.contentEdit.getText().delete(s, iCursorEnd);
					}else
						inputView.contentEdit.getText().delete(iCursorEnd - 1, iCursorEnd);
				}
			}
			
		} else {
			// faceIndex must be valid for both faceImgNames and faceImgs; the converted name
			// becomes the text behind the image span.
			String emotionName = EmojiParser.getInstance(inputView.context).convertEmoji(MsgFaceUtils.faceImgNames[faceIndex]);
			SpannableString ss = EmojiParser.getInstance(inputView.context).addFace(inputView.context, MsgFaceUtils.faceImgs[faceIndex], emotionName);
			if (inputView.inputViewClickListener != null)
				inputView.inputViewClickListener.onInputViewClick(2, faceIndex,ss);
			if (inputView.contentEdit != null) {
				inputView.contentEdit.append(ss);
			}
		}
	}
}

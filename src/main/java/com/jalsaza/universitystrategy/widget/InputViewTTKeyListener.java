/*
 * Keeps a reward prefix at the start of InputViewTT's content field from being deleted one
 * character at a time. On a delete key-down, if the text starts with one of the three rewardTexts
 * and the cursor sits exactly at the end of that prefix, removeRewardPrefix runs. The key is
 * consumed only when that call returns true. Otherwise the key passes through to normal editing by
 * returning false.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.KeyEvent;
import android.view.View;

import com.jalsaza.universitystrategy.util.LogUtils;

class InputViewTTKeyListener implements View.OnKeyListener{
	final InputViewTT inputView;
	
	InputViewTTKeyListener(InputViewTT inputView){
		this.inputView=inputView;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			if (keyCode == KeyEvent.KEYCODE_DEL) {
				String currentValueStr = inputView.contentEdit.getText().toString();
				// The prefixes are checked in order 0, 1, 2, and the first match decides. For a
				// four-character prefix, the cursor must be at 4.
				if(currentValueStr.startsWith(inputView.rewardTexts[0])
						|| currentValueStr.startsWith(inputView.rewardTexts[1])
						|| currentValueStr.startsWith(inputView.rewardTexts[2])){
					int selectionPos = inputView.contentEdit.getSelectionStart();
					LogUtils.log("selectionStart:" + selectionPos);
					if(currentValueStr.startsWith(inputView.rewardTexts[0])){
						if(selectionPos == inputView.rewardTexts[0].length()){
							if(inputView.removeRewardPrefix()){
								return true;
							}
						}else{
							return false;
						}
					}else if(currentValueStr.startsWith(inputView.rewardTexts[1])){
						if(selectionPos == inputView.rewardTexts[1].length()){
							if(inputView.removeRewardPrefix()){
								return true;
							}
						}else{
							return false;
						}
					}else if(currentValueStr.startsWith(inputView.rewardTexts[2])){
						if(selectionPos == inputView.rewardTexts[2].length()){
							if(inputView.removeRewardPrefix()){
								return true;
							}
						}else{
							return false;
						}
					}
				}else{
					// Without a prefix, the field only takes focus and the delete proceeds
					// normally.
					inputView.contentEdit.requestFocus();
				}
			}
			return false;

		default:
			break;
		}

		// Key-up and other actions are never consumed.
		return false;
	}
}

/*
 * Forwards picture actions from InputViewT to its inputViewClickListener, when one is set. what 0
 * becomes code 6 and what 1 becomes code 8, with the index and title passed through; other values
 * are dropped.
 */
package com.jalsaza.universitystrategy.widget;

class InputViewTListener implements InputClickListener {
	final InputViewT inputView;
	
	InputViewTListener(InputViewT inputView){
		this.inputView=inputView;
	}
	
	@Override
	public void onPictureAction(int what, int index, String title) {
		switch (what) {
		case 0:
			if(inputView.inputViewClickListener!=null){
				inputView.inputViewClickListener.onInputViewClick(6, index, title);
			}
			break;
		case 1:
			if(inputView.inputViewClickListener!=null){
				inputView.inputViewClickListener.onInputViewClick(8, index, title);
			}
			break;
		}
	}
}

/*
 * Forwards picture actions from InputViewTT to its inputViewClickListener, when one is set. Both
 * what 0 and what 1 are reported as code 6, with the position and content passed through; other
 * values are dropped.
 */
package com.jalsaza.universitystrategy.widget;

class InputViewTTListener implements InputTTClickListener{
	final InputViewTT inputView;
	
	InputViewTTListener(InputViewTT inputView){
		this.inputView=inputView;
	}
	
	@Override
	public void onPictureAction(int what,int position,String content) {
		switch (what) {
		case 0:
			if(inputView.inputViewClickListener != null){
				inputView.inputViewClickListener.onInputViewClick(6, position,content);
			}
			break;
		case 1:
			if(inputView.inputViewClickListener != null){
				inputView.inputViewClickListener.onInputViewClick(6, position,content);
			}
			break;
		}
		
	}
}

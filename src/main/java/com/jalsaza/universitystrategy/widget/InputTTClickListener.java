package com.jalsaza.universitystrategy.widget;

/**
 * Picture actions of the preview strip: what 0 deletes, 1 previews the picture at position.
 */
public interface InputTTClickListener {
	/**
	 * position is the picture's place in the strip.
	 */
	void onPictureAction(int what, int position, String path);
}

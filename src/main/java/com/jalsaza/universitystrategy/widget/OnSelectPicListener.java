package com.jalsaza.universitystrategy.widget;

/**
 * Action on a picked picture: type 1 deletes the picture at picPath.
 */
public interface OnSelectPicListener {
	/**
	 * Only type 1 has a defined action; picPath is passed as the caller gives it.
	 */
	void OnDeletePicClick(int type, String picPath);
}

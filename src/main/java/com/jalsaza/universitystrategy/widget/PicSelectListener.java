/*
 * Receives PhotoSelectDialog's pick: 1 for tvTakePhoto, 0 for tvAlbum.
 */
package com.jalsaza.universitystrategy.widget;

public interface PicSelectListener {
	void OnSelectPicClick(int item);
}

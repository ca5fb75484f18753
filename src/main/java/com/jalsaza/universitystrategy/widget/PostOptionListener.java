/*
 * Callback that receives the code of the action picked in a post's option popup.
 */
package com.jalsaza.universitystrategy.widget;

public interface PostOptionListener {
	
	public void OnPostOptClick(int optType);
}

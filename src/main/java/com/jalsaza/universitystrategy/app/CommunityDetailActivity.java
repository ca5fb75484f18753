package com.jalsaza.universitystrategy.app;

/**
 * Names of the broadcast sent when a post is deleted.
 */
public class CommunityDetailActivity {
	public static final String ACTION_DELETE_COOPDATE_POST = "com.jalsaza.universitystrategy.ACTION_DELETE_COOPDATE_POST";
	/**
	 * Extra key carrying the deleted post's id in that broadcast.
	 */
	public static final String FLAG_POST_DELET_ID = "post_id";
}

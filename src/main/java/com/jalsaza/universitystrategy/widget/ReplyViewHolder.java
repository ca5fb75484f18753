/*
 * Holds one reply row's avatar, name and content views, looked up once and kept as the row's tag.
 */
package com.jalsaza.universitystrategy.widget;

import android.widget.TextView;

/**
 * 回复内容的Viewholder
 */
class ReplyViewHolder{
	final ReplyListAdapter adapter;	
	RoundedImageView avatar;
	TextView teacherName,content;
	
	ReplyViewHolder(ReplyListAdapter adapter){
		this.adapter=adapter;
	}
}

/*
 * Caches one ranking row's views, so they are looked up once per inflation and then read back from
 * the row's tag.
 */
package com.jalsaza.universitystrategy.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RankingViewHolder {

	ImageView rankImage;
	TextView rankNumView;
	ImageView heartImage;
	TextView goodNumView;
	RoundedImageView headView;
	TextView nickNameView;//昵称
	RelativeLayout rootLayout;

	final RankingListAdapter owner;

	RankingViewHolder(RankingListAdapter owner) {
		this.owner = owner;
	}
	
}

/*
 * Inflates a picture cell with an optional image-count label. bindPicture fills it: it makes the
 * cell a square one third of a given width, less a margin, and loads the picture URL through
 * AppUtils.loadAvatar.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.util.AppUtils;

public class ViewCommunityItemPictrue extends LinearLayout {
	private Context hostContext;
	private ImageView picView;
	private TextView countText;
	private RelativeLayout contentLayout;

	public ViewCommunityItemPictrue(Context context) {
		super(context);
		init(context);
	}
	
	private void findViews(){
		contentLayout = (RelativeLayout) findViewById(R.id.llItemRootContent);
		countText = (TextView) findViewById(R.id.ivItemPicCount);
		picView = (ImageView) findViewById(R.id.ivItemPic);
	}

	private void init(Context context) {
		hostContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_community_item_picture, this);
		findViews();
	}
	
	/**
	 * 绑定图片
	 * @param width
	 * @param picUrl
	 * @param picCount
	 */
	public void bindPicture(int width, String picUrl, int picCount){
		// Takes AppUtils.dpToPx(30) off the width and splits the rest into three equal squares.
		// For a width of 1080 where that call returns 90, each side is 330.
		width = width - AppUtils.dpToPx(30.0f, hostContext);
		width = width/3;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
		contentLayout.setLayoutParams(params);
		// The count label shows only for positive counts; otherwise it is GONE and takes no space.
		if(picCount>0){
			countText.setText("共"+String.valueOf(picCount)+"张");
			countText.setVisibility(View.VISIBLE);
		}else{
			countText.setVisibility(View.GONE);
		}
		// Sets the placeholder first, so the previous picture is cleared before the new URL is
		// loaded.
		picView.setImageResource(R.drawable.empty_photo);
		AppUtils.loadAvatar(picView, picUrl);
	}
}

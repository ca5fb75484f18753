/*
 * Holds the views of one reply row in the post-detail list, so the adapter looks them up once when
 * the row is inflated and reuses them when the row is recycled. The adapter fills the fields in
 * getView, stores the holder as the row's tag, and later reads it back from the tag to bind a
 * different reply.
 */
package com.jalsaza.universitystrategy.app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.widget.CommunityPicture;
import com.jalsaza.universitystrategy.widget.RoundedImageView;
import com.jalsaza.universitystrategy.widget.ViewCoummunityMoreComentItem;
import com.jalsaza.universitystrategy.widget.ViewGenderAndXingzuo;

/** 自定义适配器 viewHolder */
class CommunityPostDetailActivity$MyAdapter$ViewHolder {
	TextView tvItemCommunityNickName; //所属用户名称
	TextView tvItemCommunitContent;  //主体内容
	TextView tvAreaSubject;			   //地区和科目
	RoundedImageView ivHeadView;	//用户头像
	TextView tvItemCommunitFloorNum;//楼层信息
	TextView tvItemCommunitReplyTime; //回复时间
	TextView tvCommunityItemReply;	//回复
	TextView tvCommunityItemAttention;	//赞信息
	ViewCoummunityMoreComentItem mViewCoummunityMoreComentItem;  //多个回复内容
	ViewGenderAndXingzuo mViewGenderAndXingzuo;	//性别和星座信息
	LinearLayout llRepleyReplyContent;	//多个回复内容的父布局
	LinearLayout llReplyPicContent;
	LinearLayout llAttention;
	LinearLayout llItemReply;
	ImageView ivExpoTarget;	//关注
	ImageView ivCommunityAttention;//关注 点赞图标
	CommunityPicture mReplyPicture;  //图片展示
	//所属适配器
	final CommunityPostDetailActivity$MyAdapter adapter;

	/**
	 * Keeps only the adapter that created it; the view fields are filled in afterwards by that
	 * adapter.
	 */
	CommunityPostDetailActivity$MyAdapter$ViewHolder(CommunityPostDetailActivity$MyAdapter adapter) {
		this.adapter = adapter;
	}
}

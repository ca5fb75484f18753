/*
 * Lists the replies of a community post, reading them from the activity's communityReplyList and
 * binding each one to a recycled row. getView fills in the text, like count, pictures, nested
 * replies, author name, avatar, area and subject from the reply model, and uses default strings
 * where fields are empty. It also sets listeners that call back into the activity: touching a row
 * closes open popups, the reply area opens replyPopu, and the like icon or its container passes
 * the row's position and views to an attention listener. The activity owns the list, the popups
 * and the ids the adapter compares against.
 */
package com.jalsaza.universitystrategy.app;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostDetaiReplylModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.ContentLongClickListener;
import com.jalsaza.universitystrategy.util.UserCenterClickListener;
import com.jalsaza.universitystrategy.widget.CommunityPicture;
import com.jalsaza.universitystrategy.widget.RoundedImageView;
import com.jalsaza.universitystrategy.widget.ViewCoummunityMoreComentItem;
import com.jalsaza.universitystrategy.widget.ViewGenderAndXingzuo;
import com.umeng.analytics.MobclickAgent;

class CommunityPostDetailActivity$MyAdapter extends BaseAdapter{
		/**
		 * Supplies data, resources, ids and popups; the adapter keeps no other state of its own.
		 */
		final CommunityPostDetailActivity activity;

		CommunityPostDetailActivity$MyAdapter(CommunityPostDetailActivity activity) {
			this.activity = activity;
		}
		@Override
		public int getCount() {
			// Returns 0 while the list is still null, so no rows are requested before data
			// arrives.
			return activity.communityReplyList==null?0:activity.communityReplyList.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position rather than the reply model; getView reads the model straight
			// from the activity's list.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			CommunityPostDetailActivity$MyAdapter$ViewHolder holder;
			// A row is inflated and its children looked up only when there is nothing to recycle;
			// otherwise the holder saved as the tag is reused.
			if(convertView==null){
				holder = new CommunityPostDetailActivity$MyAdapter$ViewHolder(this);
				convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_community_postdetail, null);
				holder.tvItemCommunityNickName = (TextView) convertView.findViewById(R.id.tvItemCommunityNickName);
				holder.tvItemCommunitContent = (TextView) convertView.findViewById(R.id.tvItemCommunitContent);
				holder.llRepleyReplyContent = (LinearLayout) convertView.findViewById(R.id.llRepleyReplyContent);
				holder.tvItemCommunitReplyTime = (TextView) convertView.findViewById(R.id.tvItemCommunitReplyTime);
				holder.tvAreaSubject = (TextView) convertView.findViewById(R.id.tvAreaSubject);
				holder.tvCommunityItemReply = (TextView) convertView.findViewById(R.id.tvCommunityItemReply);
				holder.ivHeadView = (RoundedImageView) convertView.findViewById(R.id.ivHeadView);
				holder.mViewCoummunityMoreComentItem = (ViewCoummunityMoreComentItem) convertView.findViewById(R.id.mViewCoummunityMoreComentItem);
				holder.tvItemCommunitFloorNum = (TextView) convertView.findViewById(R.id.tvItemCommunitFloorNum);
				holder.mViewGenderAndXingzuo = (ViewGenderAndXingzuo) convertView.findViewById(R.id.mViewGenderAndXingzuo);
				holder.llReplyPicContent = (LinearLayout) convertView.findViewById(R.id.llReplyPicContent);
				holder.mReplyPicture = (CommunityPicture) convertView.findViewById(R.id.mReplyPicture);
				// The picture background does not depend on the reply, so it is set once here and
				// recycled rows keep it.
				holder.mReplyPicture.setPicBgColor(activity.getResources().getColor(R.color.community_postdetail_bg_color));
				holder.ivExpoTarget = (ImageView) convertView.findViewById(R.id.ivExpoTarget);
				holder.ivCommunityAttention=(ImageView) convertView.findViewById(R.id.ivCommunityAttention);
				holder.tvCommunityItemAttention = (TextView) convertView.findViewById(R.id.tvCommunityItemAttention);
				holder.llAttention = (LinearLayout) convertView.findViewById(R.id.llAttention);
				holder.llItemReply = (LinearLayout) convertView.findViewById(R.id.llItemReply);
				// Storing the holder as the tag lets the else branch skip the lookups; without it
				// getTag would return null.
				convertView.setTag(holder);
			}else{
				holder = (CommunityPostDetailActivity$MyAdapter$ViewHolder) convertView.getTag();
			}
			// The position stays below the list size as long as getCount and this call read the
			// same list.
			final CommunityPostDetaiReplylModel adapterModel = activity.communityReplyList.get(position);
			// The default text is set first so that a null reply does not show area text left over
			// from the recycled row; a non-null reply overwrites it below.
			holder.tvAreaSubject.setText(activity.getResources().getString(R.string.community_default_areaandsubject));
			if(adapterModel != null){
				// The reply the activity was opened for hides its floor label with INVISIBLE,
				// which keeps its space; other replies show floor_num plus the floor suffix, e.g.
				// 3 becomes "3楼". intentReplyId must be non-null here.
				if(activity.intentReplyId.equals(adapterModel.id)){
					holder.tvItemCommunitFloorNum.setText("");
					holder.tvItemCommunitFloorNum.setVisibility(View.INVISIBLE);
				}else{
					holder.tvItemCommunitFloorNum.setText(adapterModel.floor_num+"楼");
					holder.tvItemCommunitFloorNum.setVisibility(View.VISIBLE);
				}
				holder.tvItemCommunitReplyTime.setText(adapterModel.reply_time);
				SpannableString spannableString = AppUtils.buildContentSpannable(activity, adapterModel.content, false);
				holder.tvItemCommunitContent.setText(spannableString);
				//赞
				if(TextUtils.isEmpty(adapterModel.good_num)){
					holder.tvCommunityItemAttention.setText("赞");
				}else{
					if("0".equals(adapterModel.good_num)){
						holder.tvCommunityItemAttention.setText("赞");
					}else{
						holder.tvCommunityItemAttention.setText(AppUtils.formatGoodNum(adapterModel.good_num));
					}
				}
				// The picture block is shown only for a non-empty img list; a null list and an
				// empty list both hide it with GONE.
				if(adapterModel.img!=null){
					if(adapterModel.img.size() > 0){
						holder.llReplyPicContent.setVisibility(View.VISIBLE);
						holder.mReplyPicture.setPictures(adapterModel.img, true,activity.screenWidth);
					}else{
						holder.llReplyPicContent.setVisibility(View.GONE);
					}
				}else{
					holder.llReplyPicContent.setVisibility(View.GONE);
				}
				//回复内容
				if(adapterModel.reply != null){
					if(adapterModel.reply.size() > 0){
						holder.llRepleyReplyContent.setVisibility(View.VISIBLE);
						holder.mViewCoummunityMoreComentItem.setReplies(adapterModel.reply,activity.userId,activity.intentReplyReplyId);
					}else{
						holder.llRepleyReplyContent.setVisibility(View.GONE);
					}
				}else{
					holder.llRepleyReplyContent.setVisibility(View.GONE);
				}
				// These start empty so that missing user data falls through to the default-string
				// checks below.
				String nickName = "" ; 
				String avatar = "" ;
				String subjectName="";
				String provName="";
				String userID = "";
				// Only the first user entry is read. The content colour marks replies whose author
				// id equals the current user's id, and a reply with no user data is coloured as
				// another user's. activity.userId must be non-null.
				if(null != adapterModel.user){
					if(adapterModel.user.size() > 0){
						nickName = adapterModel.user.get(0).nickname;
						avatar = adapterModel.user.get(0).avatar;
						subjectName=adapterModel.user.get(0).subject_name;
						provName=adapterModel.user.get(0).prov_name;
						userID = adapterModel.user.get(0).user_id;
						if(activity.userId.equals(userID)){
							holder.tvItemCommunitContent.setTextColor(activity.getResources().getColor(R.color.community_post_reply_self_color));
						}else{
							holder.tvItemCommunitContent.setTextColor(activity.getResources().getColor(R.color.community_post_reply_other_color));
						}
					}else{
						holder.tvItemCommunitContent.setTextColor(activity.getResources().getColor(R.color.community_post_reply_other_color));
					}
				}else{
					holder.tvItemCommunitContent.setTextColor(activity.getResources().getColor(R.color.community_post_reply_other_color));
				}
				if(TextUtils.isEmpty(nickName)){
					nickName = activity.getResources().getString(R.string.community_default_name);
				}
				holder.tvItemCommunityNickName.setText(AppUtils.formatNickName(nickName));
				// Tapping the name or the avatar opens the author's page through
				// UserCenterClickListener. These listeners, the long-click on the content and the
				// gender/zodiac view are set only when user data exists.
				if(null != adapterModel.user && adapterModel.user.size() >= 1){
					holder.tvItemCommunityNickName.setOnClickListener(new UserCenterClickListener(activity, adapterModel.user.get(0).user_id, adapterModel.user.get(0).avatar,adapterModel.user.get(0).role));
				}
				AppUtils.displayAvatar(holder.ivHeadView, avatar);
				if(null != adapterModel.user && adapterModel.user.size() >= 1){
					holder.ivHeadView.setOnClickListener(new UserCenterClickListener(activity, adapterModel.user.get(0).user_id, adapterModel.user.get(0).avatar,adapterModel.user.get(0).role));
					holder.tvItemCommunitContent.setOnLongClickListener(new ContentLongClickListener(activity));
					holder.mViewGenderAndXingzuo.setGenderAndXingzuo(adapterModel.user.get(0).gender, adapterModel.user.get(0).xingzuo_id);
				}
				if(TextUtils.isEmpty(provName)){
					provName=activity.getResources().getString(R.string.community_default_area);
				}
				if(TextUtils.isEmpty(subjectName)){
					subjectName=activity.getResources().getString(R.string.community_default_subject);
				}
				// An empty province or subject is replaced by its default string before joining,
				// e.g. "A" and "B" give "A  |  B".
				holder.tvAreaSubject.setText(provName+"  |  "+subjectName);
			}
			// Any touch on the row closes the reply and delete popups if they are showing;
			// returning false leaves the touch unconsumed, so the row's own clicks still run.
			convertView.setOnTouchListener(new OnTouchListener() {
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(null != activity.replyPopu){
						if(activity.replyPopu.isShowing()){
							activity.replyPopu.dismiss();
						}
					}
					if(null != activity.deletePostPopu){
						if(activity.deletePostPopu.isShowing()){
							activity.deletePostPopu.dismiss();
						}
					}
					return false;
				}
			});
			holder.llItemReply.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Without the post's response data the click does nothing. Otherwise it logs
					// one of two analytics events, depending on whether the current user is the
					// post's author, and then opens replyPopu with this reply's id, reply count
					// and author id.
					if(activity.resultResponse != null){
						if(activity.userId.equals(activity.resultResponse.user_id)){
							MobclickAgent.onEvent(activity, "reply_posterreply");//统计 回复楼主内容的点击量
						}else{
							MobclickAgent.onEvent(activity, "reply_other");//统计 回复他人内容的点击量
						}
					}else{
						return;
					}
					activity.replyPopu.show(adapterModel.id,adapterModel.reply_num,adapterModel.user_id);
				}
			});
			// 赞内容点击
			holder.ivCommunityAttention.setOnClickListener(new CommunityPostDetailActivity$AttentionClickListener(activity, activity.post_id, position, holder.ivExpoTarget, holder.tvCommunityItemAttention, holder.ivCommunityAttention));
			// The icon and its container get separate listener instances built from the same
			// arguments, so both act the same way. A new listener is created on each bind, so it
			// targets the current position and not the one the recycled row held before.
			holder.llAttention.setOnClickListener(new CommunityPostDetailActivity$AttentionClickListener(activity, activity.post_id, position, holder.ivExpoTarget, holder.tvCommunityItemAttention, holder.ivCommunityAttention));
			return convertView;
		}
	}

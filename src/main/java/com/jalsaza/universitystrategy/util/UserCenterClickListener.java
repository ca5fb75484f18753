/*
 * Opens a user's profile screen on click. Role "2" goes to the teacher center with the user id;
 * any other role, including null, logs an analytics event and opens the regular center with the id
 * and avatar.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jalsaza.universitystrategy.app.CommunityTeacherUserCenterActivity;
import com.jalsaza.universitystrategy.app.CommunityUserCenterActivity;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户、教师等点击头像跳转到指定的用户中心
 */
public class UserCenterClickListener implements View.OnClickListener {

	private Context context;
	private String userId;
	private String role;
	private String userPic;

	public UserCenterClickListener (Context context , UserInfoModelNew userInfo) {
		this.context = context;
		// A null userInfo leaves userId null, so every click is then ignored.
		if (userInfo != null) {
			this.userId = userInfo.user_id;
			this.userPic = userInfo.avatar;
			this.role = userInfo.role;
		}
	}

	public UserCenterClickListener (Context context , String userId , String normalPic , String role) {
		this.userId = userId;
		this.userPic = normalPic;
		this.context = context;
		this.role = role;
	}

	@Override
	public void onClick(View view) {
		// TextUtils.isEmpty already covers null; without an id there is no profile to open.
		if (userId == null || TextUtils.isEmpty(userId)) return;

		if ("2".equals(this.role)) {//老师
			Intent intent = new Intent(context , CommunityTeacherUserCenterActivity.class);
			intent.putExtra("user_id" , userId);
			context.startActivity(intent);
		} else {//普通用户
			// Only the regular-user branch records the homepage event.
			MobclickAgent.onEvent(context , "homepage");
			Intent intent = new Intent(context , CommunityUserCenterActivity.class);
			intent.putExtra("user_id" , userId);
			intent.putExtra("user_pic" , userPic);
			context.startActivity(intent);
		}

	}

}

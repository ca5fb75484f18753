/*
 * Extends the user-centre screen with its own layout and, once the parent has shown the user, adds
 * a line of teaching details built from three optional fields.
 */
package com.jalsaza.universitystrategy.app;

import android.text.TextUtils;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityUserCenterUserInfoModel;

/**
 * 老师的个人主页：学生主页的内容，再加上老师的科目、来源和教龄。
 */
public class CommunityTeacherUserCenterActivity extends CommunityUserCenterActivity {

	@Override
	int getLayoutId() {
		return R.layout.activity_community_teacher_user_center;
	}

	@Override
	void showUserInfo(CommunityUserCenterUserInfoModel user) {
		super.showUserInfo(user);
		// Each empty or null field is left out together with its label; for example, only
		// teach_exp set to 5 gives 教龄：5.
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(user.teach_subject)) {
			sb.append("擅长：").append(user.teach_subject).append("  ");
		}
		if (!TextUtils.isEmpty(user.teach_source)) {
			sb.append(user.teach_source).append("  ");
		}
		if (!TextUtils.isEmpty(user.teach_exp)) {
			sb.append("教龄：").append(user.teach_exp);
		}
		((TextView) findViewById(R.id.tvTeacherInfo)).setText(sb.toString());
	}
}

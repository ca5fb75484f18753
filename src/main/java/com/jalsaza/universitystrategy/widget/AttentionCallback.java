/*
 * Handles the server reply to a follow or unfollow request sent from a user-list row. A failed
 * request, unparsable JSON, or an errcode other than "0" each end in a toast with no change of
 * state. On success the row's button flips its selected state and label, and the user model and
 * the follow cache are updated to match, so later rebinds and lookups agree.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.dao.AttentionCache;
import com.jalsaza.universitystrategy.model.MyInterface.StringTrueFalseResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.StringResResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.GsonHelper;
import com.jalsaza.universitystrategy.util.UiUtils;

class AttentionCallback implements StringTrueFalseResulCallback {
    final UserAttentionAdapter adapter;
	AttentionCallback(UserAttentionAdapter userAttentionAdapter,
			View v, UserInfoModelNew user2) {
         this.adapter=userAttentionAdapter;
         this.view=v;
         this.user=user2;
	}
	private final View view;
	private final UserInfoModelNew user;
	@Override
	public void onStringResul(String result, boolean res, boolean parse) {
		if (!res) {
			UiUtils.showToast("操作失败，请稍后再试");
			return;
		}
		StringResResponseModel resModel = GsonHelper.getInstance().fromJson(result, StringResResponseModel.class);
		if (resModel == null) {
			UiUtils.showToast(R.string.info_json_error);
			return;
		}
		if (!"0".equals(resModel.errcode)) {
			UiUtils.showToast(resModel.errmsg);
			return;
		}
		// Toggling gives the right result because the adapter sent a follow request exactly when
		// the button was unselected, so the new selected state equals the requested outcome.
		view.setSelected(!view.isSelected());
		if (view.isSelected()) {
			((TextView) view).setText(UiUtils
					.getString(R.string.attention_added));
			// 关注成功效果
			user.is_focus = "1";
			AttentionCache.getInstance().saveAttentionByIds("1", "", user.user_id);
		} else {
			((TextView) view).setText(UiUtils
					.getString(R.string.attention_to_add));
			// 取消关注效果
			user.is_focus="0";
			AttentionCache.getInstance().removeAttentionByIds("1", user.user_id);
		}
	}
}

/*
 * Binds user rows showing an avatar, a nickname, a match count and a follow toggle, and sends a
 * follow or unfollow request when the toggle is tapped. Each toggle carries its user as the view
 * tag. AttentionCallback updates the toggle and the model once the server confirms the change.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.BaseInfo.HolderBaseAdapter;
import com.jalsaza.universitystrategy.BaseInfo.ViewHolder;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.UiUtils;

import java.util.List;

public class UserAttentionAdapter extends HolderBaseAdapter implements
		View.OnClickListener {

	public UserAttentionAdapter(List list, int layoutId) {
		super(list, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, int position, Object item) {
		UserInfoModelNew user = (UserInfoModelNew) item;
		bindUser(holder, position, user);
	}

	public void bindUser(ViewHolder holder, int position, UserInfoModelNew user) {
		NetImageView userIcon = (NetImageView) holder.findView(R.id.niv_user_icon);
		TextView tvAttention = (TextView) holder.findView(R.id.tv_attention);
		// Any is_focus other than "0", including null, counts as followed.
		if (!"0".equals(user.is_focus)) {
			tvAttention.setText(UiUtils.getString(R.string.attention_added));
		} else {
			tvAttention
					.setText(UiUtils.getString(R.string.attention_to_add));
		}
		tvAttention.setSelected(("0".equals(user.is_focus) ? false : true));
		// onClick finds the row's user through this tag, since one listener serves every row.
		tvAttention.setTag(user);
		tvAttention.setOnClickListener(this);
		userIcon.setType(ImageDisplayType.CIRCLE);
		userIcon.setDefaultImageResId(R.drawable.topic_default_header_icon);
		userIcon.setImageUrl(user.avatar);
		holder.setText(R.id.tv_user_icon, user.nickname);
		holder.setText(R.id.tv_match_nums, user.match_num + "");
	}

	@Override
	public void onClick(View v) {
		UserInfoModelNew user = (UserInfoModelNew) v.getTag();
		// An unselected toggle sends a follow request, and a selected one sends an unfollow
		// request.
		AppUtils.followUser(mContext, !v.isSelected(), user.user_id,
				new AttentionCallback(this, v, user));
	}

}

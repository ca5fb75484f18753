/*
 * Renders a list of replies as stacked rows inflated from view_community_more_item. Each row has
 * an author name, emoji-aware content, a highlight when the reply's id equals activeId, and a
 * content color that differs for the current user's own replies. setReplies clears the container
 * and adds one row per reply in list order.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostDetaiReplylModel;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.ContentLongClickListener;
import com.jalsaza.universitystrategy.util.UserCenterClickListener;

import java.util.List;

public class ViewCoummunityMoreComentItem extends LinearLayout {

	private Context context;
	
	private LinearLayout repliesLayout;
	private TextView moreReplyNumText;
	
    public ViewCoummunityMoreComentItem(Context context) {
        super(context);
        init(context);
    }
    
    public ViewCoummunityMoreComentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    private void findViews() {
    	repliesLayout = (LinearLayout) findViewById(R.id.llReplyContent);
    	moreReplyNumText = (TextView) findViewById(R.id.tvMoreReplyNum);
    }
    
    private void init(Context context) {
        this.context =context;
        LayoutInflater.from(context).inflate(R.layout.view_community_morecoment_item, this);
        findViews();
    }
    
    private void addReplyItem(CommunityPostDetaiReplylModel model,int position,String currentUserId,String activeId) {
    	// Inflated without a parent, so the layout_ attributes on the row's XML root are not
    	// applied; addView then gives the row the container's default layout params.
    	View replyView = LayoutInflater.from(context).inflate(R.layout.view_community_more_item, null);
    	TextView mNameView = (TextView) replyView.findViewById(R.id.name);
    	TextView mConentView = (TextView) replyView.findViewById(R.id.content);
    	LinearLayout mContentLayout = (LinearLayout) replyView.findViewById(R.id.llReplyReplyContent);
    	// Only the reply whose id equals activeId gets the selected background. An empty activeId
    	// gives every row the plain one.
    	if (TextUtils.isEmpty(activeId)) {
    		mContentLayout.setBackgroundResource(R.color.medal_rank_trslante_bg);
		} else {
			if (activeId.equals(model.id)) {
				mContentLayout.setBackgroundResource(R.drawable.rounded_rectangle_detail_selected_yellow);
			} else {
	    		mContentLayout.setBackgroundResource(R.color.medal_rank_trslante_bg);
			}
		}
    	// Without user data, the name view keeps its layout text and the content uses the
    	// other-user color.
    	if (model.user == null) {
    		mConentView.setTextColor(getResources().getColor(R.color.community_post_reply_other_color));
		} else {
			if (model.user.size() < 1) {
				mConentView.setTextColor(getResources().getColor(R.color.community_post_reply_other_color));
			} else {
				// position picks which entry of the reply's user list is named as author, and
				// setReplies always passes 0. currentUserId must be non-null here because equals
				// is called on it.
				UserInfoModelNew user = model.user.get(position);
				String name = new StringBuilder().append(AppUtils.truncateWithEllipsis(user.nickname)).append(":").toString();
				mNameView.setText(name);
				mNameView.setOnClickListener(new UserCenterClickListener(context, user.user_id, user.avatar, user.role));
				if (currentUserId.equals(user.user_id)) {
					mConentView.setTextColor(getResources().getColor(R.color.community_post_reply_self_color));
				} else {
					mConentView.setTextColor(getResources().getColor(R.color.community_post_reply_other_color));
				}
			}
		}
    	SpannableString mSpannableString = AppUtils.toEmojiSpannable(context, model.content, false);
    	mConentView.setText(mSpannableString);
    	mConentView.setOnLongClickListener(new ContentLongClickListener(context));
    	repliesLayout.addView(replyView);
    }
    
    /*
     * 设置回复
     */
    public void setReplies(List<CommunityPostDetaiReplylModel> replys, String currentUserId,String activeId) {
    	// A null list returns before removeAllViews, so the rows from the previous call stay.
    	if (replys == null || repliesLayout == null) {
    		return;
		}
    	repliesLayout.removeAllViews();
    	int replyCount = replys.size();
    	for (int i = 0; i < replyCount; i++) {
    		addReplyItem(replys.get(i), 0, currentUserId, activeId);
		}
    	// The count text is set but the view stays hidden; for 3 replies it reads 更多3条回复…….
    	moreReplyNumText.setVisibility(View.GONE);
    	String mCountString = "更多"+replyCount+"条回复……";
    	moreReplyNumText.setText(mCountString);
    }
    
}

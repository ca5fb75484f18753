/*
 * Handles taps on a university's follow button. A visitor with no user id gets the login popup
 * centred over the anchor view. A signed-in user toggles the follow state through
 * AppUtils.changeSchool, and the result comes back to SchoolAttentionStatListener, which restyles
 * the item's button and sets volunteerItem.focused. This class reads that flag but never writes
 * it.
 */
package com.jalsaza.universitystrategy.widget;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.app.ThirdLoginActivity;
import com.jalsaza.universitystrategy.util.AppUtils;

class AttentionClickListener implements View.OnClickListener {
    final VolunteerItem volunteerItem;
    private final mBaseActivity activity;
    private final View anchorView;
    private final String uniId;

    AttentionClickListener(VolunteerItem volunteerItem, mBaseActivity activity, View anchorView, String uniId) {
        this.volunteerItem = volunteerItem;
        this.activity = activity;
        this.anchorView = anchorView;
        this.uniId = uniId;
    }

    @Override
    public void onClick(View v) {
        // An empty or null user id counts as signed out, so no follow request is sent.
        if (TextUtils.isEmpty(mBaseActivity.mUserInfo.user_id)) {
            PopupWindow pop = activity.getLoginPop(ThirdLoginActivity.ThiredLoginSource_SchoolInfo);
            pop.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            pop.update();
        } else {
            // An item that is already followed sends add=false to unfollow; any other item sends
            // add=true.
            boolean add = true;
            if (volunteerItem.focused) {
                //取消关注
                add = false;
            }
            AppUtils.changeSchool(activity, uniId, add, new SchoolAttentionStatListener(this));
        }
    }
}

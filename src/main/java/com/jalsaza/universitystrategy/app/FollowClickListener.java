/*
 * Handles taps on the school page's follow button. A user without a user id gets the login popup,
 * centred on the page content. A logged-in user gets a follow-state change request for the school,
 * and ChangeSchoolStatListener receives the reply.
 */
package com.jalsaza.universitystrategy.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.util.AppUtils;

class FollowClickListener
  implements View.OnClickListener
{
  final SchoolInfoActivity activity;
  
  FollowClickListener(SchoolInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View v)
  {
    boolean isLogin = !TextUtils.isEmpty(mBaseActivity.mUserInfo.user_id);
    if (!isLogin)
    {
      PopupWindow loginPop = this.activity.getLoginPop(ThirdLoginActivity.ThiredLoginSource_SchoolInfo);
      // 17 is the value of Gravity.CENTER.
      loginPop.showAtLocation(this.activity.findViewById(R.id.llSchoolInfoContent), 17, 0, 0);
      loginPop.update();
      return;
    }
    // Requests the opposite of the current state: follow (true) unless is_focus is exactly "1".
    boolean is_focus = !"1".equals(this.activity.response.res.is_focus);
    AppUtils.changeSchool(this.activity, this.activity.response.res.uni_id, is_focus, new ChangeSchoolStatListener(this));
  }
}

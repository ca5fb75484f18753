/*
 * Follows the user, teacher or topic shown in one row of CommunityActivity's followed list, after
 * a login check. Types "1" and "3" call AppUtils.followUser, and type "2" calls
 * AppUtils.followTopic, both with true. The callback objects receive this listener, so they can
 * reach the row's tvAttention, tvAttentionTime and position once the request returns. Any other
 * type, or an id that resolves empty, does nothing.
 */
package com.jalsaza.universitystrategy.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySelectTopicModel;
import com.jalsaza.universitystrategy.model.interfaceModel.FocusCenterModel;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

//我关注的单击事件
class OnAttentionListClickListener implements View.OnClickListener {
  final CommunityActivity activity;
  /**
   * These fields are package-private so the follow callbacks in this package can update the row
   * through this listener.
   */
  TextView tvAttention;
  TextView tvAttentionTime;
  int position;
  private FocusCenterModel focusCenterModel;
  
  /**
   * Keeps the row's views and position so the callback can update that row after the request
   * returns.
   */
  public OnAttentionListClickListener(CommunityActivity activity, int position, FocusCenterModel focusCenterModel, TextView tvAttention, TextView tvAttentionTime) {
    this.activity = activity;
    this.focusCenterModel = focusCenterModel;
    this.tvAttention = tvAttention;
    this.tvAttentionTime = tvAttentionTime;
    this.position = position;
  }
  
  public void onClick(View view) {
    // checkLogin() is only called for a non-null model; if it fails, nothing is sent.
    if ((focusCenterModel != null) && (activity.checkLogin())) {
      // Users and teachers are both followed by the first user_info entry's user_id, not by the
      // model's own user_id.
      if (("1".equals(focusCenterModel.type)) || ("3".equals(focusCenterModel.type))) {
        // Stays empty when user_info is null or empty or its first entry is null.
        String userId = "";
        if (focusCenterModel.user_info != null && focusCenterModel.user_info.size() > 0){
          List<UserInfoModelNew> userInfo = focusCenterModel.user_info;
          if ((userInfo.size() > 0) && (userInfo.get(0) != null))
            userId = ((UserInfoModelNew)userInfo.get(0)).user_id;
        }
        // An empty id sends no request and logs no event.
        if (!TextUtils.isEmpty(userId)) {
          MobclickAgent.onEvent(activity.getApplicationContext(), "follow_user");
          AppUtils.followUser(activity.getApplicationContext(), true, userId, new CommunityFollowUserCallback(this));
        }
      } else if ("2".equals(focusCenterModel.type) ) {
        // The topic id comes from subject_info's first entry, not from the model's subject_id.
        String subjectId = "";
        // Stays empty under the same conditions as the user path, and then no request is sent.
        if (focusCenterModel.subject_info != null && focusCenterModel.subject_info.size() > 0)
        {
          List<CommunitySelectTopicModel> subjectInfo = focusCenterModel.subject_info;
          if ((subjectInfo.size() > 0) && (subjectInfo.get(0) != null))
          {
            CommunitySelectTopicModel topic = (CommunitySelectTopicModel)subjectInfo.get(0);
            subjectId = topic.id;
          }
        }
        if (!TextUtils.isEmpty(subjectId))
        {
          // The event is named "cancel_user" even though followTopic is called with true.
          MobclickAgent.onEvent(activity.getApplicationContext(), "cancel_user");
          AppUtils.followTopic(activity.getApplicationContext(), true, subjectId, new CommunityFollowTopicCallback(this));
        }
      }
    }
  }
}

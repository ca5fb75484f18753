/*
 * Handles a tap on one followed item in CommunityActivity's attention header and chooses the
 * screen by the FocusCenterModel's type. Type "1" opens a user center, "2" a topic detail and "3"
 * a teacher user center. Every path sends the position fixed when the listener was built.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.view.View;

import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySelectTopicModel;
import com.jalsaza.universitystrategy.model.interfaceModel.FocusCenterModel;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Opens the detail screen for the tapped avatar and passes its list position back as
 * attentionPosition.
 */
class OnAttentionHeaderClickListener implements View.OnClickListener{
  final CommunityActivity activity;
  private FocusCenterModel focusCenterModel;
  /**
   * Fixed at construction, so the listener must be rebuilt when header items shift, or the opened
   * screen gets an old index.
   */
  private int position;

  public OnAttentionHeaderClickListener(CommunityActivity activity, FocusCenterModel focusCenterModel, int position) {
    this.activity = activity;
    this.focusCenterModel = focusCenterModel;
    this.position = position;
  }

  /**
   * A null model or a type other than "1", "2" or "3" does nothing.
   */
  public void onClick(View view){
    if (focusCenterModel != null){
      Intent intent;
      // Only user rows log the "homepage" event; user_pic is always sent empty.
      if ("1".equals(focusCenterModel.type)) {
        MobclickAgent.onEvent(activity.getApplicationContext(), "homepage");
        intent = new Intent(activity, CommunityUserCenterActivity.class);
        // Here the user id comes from the model's own user_id, whereas
        // OnAttentionListClickListener reads it from user_info.
        intent.putExtra("user_id", focusCenterModel.user_id);
        intent.putExtra("user_pic", "");
        intent.putExtra("attentionPosition", position);
        activity.startActivity(intent);
      }else if ("2".equals(focusCenterModel.type)) {
        intent = new Intent(activity, CommunityTopicDetailActivity.class);
        // subject_id comes from the model itself, while the title comes from the first
        // subject_info entry.
        intent.putExtra("subject_id", focusCenterModel.subject_id);
        String title = "";
        // The title stays empty if subject_info is missing, empty or starts with null, but the
        // screen still opens.
        if (focusCenterModel.subject_info != null && focusCenterModel.subject_info.size() > 0){
          List<CommunitySelectTopicModel> subjectInfo = focusCenterModel.subject_info;
          if ((subjectInfo.size() > 0) && (subjectInfo.get(0) != null))
            title = subjectInfo.get(0).title;
        }
        intent.putExtra("subject_title", title);
        intent.putExtra("attentionPosition", position);
        activity.startActivity(intent);
      } else if("3".equals(focusCenterModel.type)){
        // Teacher rows send neither user_pic nor an analytics event.
        intent = new Intent(activity, CommunityTeacherUserCenterActivity.class);
        intent.putExtra("user_id", focusCenterModel.user_id);
        intent.putExtra("attentionPosition", position);
        activity.startActivity(intent);
      }
    }
  }
}

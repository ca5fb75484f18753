/*
 * Receives the outcome of a follow change started by FollowClickListener and brings the follow
 * button and the cached response in line with it. True logs an analytics event, shows the followed
 * text and background, and stores is_focus "1". False shows the unfollowed look and stores "0".
 */
package com.jalsaza.universitystrategy.app;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.MyInterface.ChangeSchoolStat;
import com.umeng.analytics.MobclickAgent;

class ChangeSchoolStatListener
  implements ChangeSchoolStat
{
  final FollowClickListener outer;
  
  ChangeSchoolStatListener(FollowClickListener followClickListener)
  {
    this.outer = followClickListener;
  }
  
  public void changedSchoolStatListener(boolean isSuccess)
  {
    if (isSuccess)
    {
      MobclickAgent.onEvent(this.outer.activity, "follow_school");
      this.outer.activity.tvIs_guanzhu.setText("已关注");
      this.outer.activity.tvIs_guanzhu.setBackgroundDrawable(this.outer.activity.getResources().getDrawable(R.drawable.bg_major_stat_hasattention));
      // Storing the new flag makes the next tap in FollowClickListener request the opposite
      // change.
      this.outer.activity.response.res.is_focus = "1";
      return;
    }
    this.outer.activity.tvIs_guanzhu.setText("关注");
    this.outer.activity.tvIs_guanzhu.setBackgroundDrawable(this.outer.activity.getResources().getDrawable(R.drawable.bg_major_stat_attention));
    this.outer.activity.response.res.is_focus = "0";
  }
}

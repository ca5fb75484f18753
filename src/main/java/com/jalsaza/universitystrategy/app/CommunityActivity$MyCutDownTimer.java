/*
 * Counts down the given duration, turning the activity's notify state on when constructed, not
 * when started, and off when finished, both through runOnUiThread; ticks do nothing.
 */
package com.jalsaza.universitystrategy.app;

import android.os.CountDownTimer;

class CommunityActivity$MyCutDownTimer extends CountDownTimer {
  final CommunityActivity activity;
  
  public CommunityActivity$MyCutDownTimer(CommunityActivity communityActivity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    activity = communityActivity;
    activity.runOnUiThread(new CommunityActivity$MyCutDownTimer$1(this));
  }
  
  public void onFinish() {
    activity.runOnUiThread(new CommunityActivity$MyCutDownTimer$2(this));
  }
  
  public void onTick(long millisUntilFinished) {}
}

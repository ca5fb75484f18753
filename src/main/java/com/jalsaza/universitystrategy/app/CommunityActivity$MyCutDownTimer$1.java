/*
 * Posted from the timer's constructor to turn the activity's notify state on, on the UI thread.
 */
package com.jalsaza.universitystrategy.app;

class CommunityActivity$MyCutDownTimer$1 implements Runnable {
  final CommunityActivity$MyCutDownTimer timer;
  
  CommunityActivity$MyCutDownTimer$1(CommunityActivity$MyCutDownTimer timer) {
    this.timer = timer;
  }
  
  public void run() {
    timer.activity.setNotifyState(true);
  }
}

/*
 * Posted from the timer's onFinish to turn the activity's notify state off, on the UI thread.
 */
package com.jalsaza.universitystrategy.app;

class CommunityActivity$MyCutDownTimer$2 implements Runnable {

  final CommunityActivity$MyCutDownTimer timer;

  CommunityActivity$MyCutDownTimer$2(CommunityActivity$MyCutDownTimer timer){
    this.timer = timer;
  }

  public void run(){
    timer.activity.setNotifyState(false);
  }
}

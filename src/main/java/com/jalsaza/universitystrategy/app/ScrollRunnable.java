package com.jalsaza.universitystrategy.app;

/**
 * Posted to the list once it has its adapter. It sends an empty message to the activity's
 * ScrollHandler.
 */
class ScrollRunnable
  implements Runnable
{
  final SchoolInfoActivity activity;
  
  ScrollRunnable(SchoolInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    this.activity.mSchoolInfoHandler.sendEmptyMessage(0);
  }
}

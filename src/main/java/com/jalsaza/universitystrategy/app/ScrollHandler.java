/*
 * Runs on the thread that created the activity when ScrollRunnable sends its message. It expands
 * the first list group if the list already has child views, then scrolls the page back to the top;
 * any exception is printed.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Handler;
import android.os.Message;

class ScrollHandler
  extends Handler
{
  final SchoolInfoActivity activity;
  
  ScrollHandler(SchoolInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public void handleMessage(Message msg)
  {
    try
    {
      if ((this.activity.lvList != null) && (this.activity.lvList.getChildCount() > 0)) {
        this.activity.lvList.expandGroup(0);
      }
      this.activity.svSchoolInfo.scrollTo(0, 0);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}

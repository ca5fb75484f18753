/*
 * Connects the title bar's second left button to the activity's back handling, which may dismiss a
 * loading tip instead of finishing.
 */
package com.jalsaza.universitystrategy.app;

import android.view.View;

import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;

class LeftClickListener
  implements LeftButton2ClickListener
{
  final SchoolInfoActivity activity;
  
  LeftClickListener(SchoolInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public void onLeftButton2Click(View v)
  {
    this.activity.onBackPressed();
  }
}

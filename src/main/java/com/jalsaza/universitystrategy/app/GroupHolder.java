/*
 * View holder field for a group row's title text view.
 */
package com.jalsaza.universitystrategy.app;

import android.widget.TextView;

class GroupHolder
{
  TextView title;
  
  GroupHolder(SchoolInfoActivity activity)
  {
  }
}

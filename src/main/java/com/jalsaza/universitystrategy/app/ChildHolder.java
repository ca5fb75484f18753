/*
 * View holder fields for a child row's hint and title text.
 */
package com.jalsaza.universitystrategy.app;

import android.widget.TextView;

class ChildHolder
{
  TextView hint;
  TextView title;
  
  ChildHolder(SchoolInfoActivity activity)
  {
  }
}

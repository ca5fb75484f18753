/*
 * Keeps at most one group of the school's expandable list open. Tapping a closed group collapses
 * every other group and then expands the tapped one. Tapping an open group only collapses it.
 */
package com.jalsaza.universitystrategy.app;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener
  implements ExpandableListView.OnGroupClickListener
{
  final SchoolInfoActivity activity;
  
  GroupClickListener(SchoolInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
  {
    if (!this.activity.lvList.isGroupExpanded(groupPosition))
    {
      int groupCount = this.activity.expandableListAdapter.getGroupCount();
      for (int i = 0;; i++)
      {
        if (i < groupCount)
        {
          if (i != groupPosition) {
            this.activity.lvList.collapseGroup(i);
          }
        }
        else
        {
          this.activity.lvList.expandGroup(groupPosition);
          break;
        }
      }
    }
    else
    {
      this.activity.lvList.collapseGroup(groupPosition);
    }
    // Returning true consumes the click, so the list's own expand and collapse does not run on top
    // of this one.
    return true;
  }
}

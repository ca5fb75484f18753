/*
 * One section of the school's expandable list: a title and its child rows, starting with an empty
 * list.
 */
package com.jalsaza.universitystrategy.app;

import java.util.ArrayList;
import java.util.List;

class GroupItem
{
  List<ChildItem> items;
  String title;
  
  GroupItem(SchoolInfoActivity activity)
  {
    this.items = new ArrayList<ChildItem>();
  }
}

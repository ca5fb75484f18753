/*
 * Data for one child row: its title text and hint string.
 */
package com.jalsaza.universitystrategy.app;

class ChildItem
{
  String hint;
  String title;
  
  ChildItem(SchoolInfoActivity activity)
  {
  }
}

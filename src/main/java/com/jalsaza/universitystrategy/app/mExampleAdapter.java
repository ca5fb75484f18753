/*
 * Adapts the activity's GroupItem sections to the animated expandable list. A group row shows a
 * section title, with an arrow icon that switches to its pressed image while the group is
 * expanded. Child rows show the section text, styled by replyTextStyle and rendered as HTML.
 * setData must run before the list asks for counts, because items starts as null.
 */
package com.jalsaza.universitystrategy.app;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.widget.BaseExpandableAdapter;

import java.util.List;

class mExampleAdapter
  extends BaseExpandableAdapter
{
  /**
   * Set by setData. The reference is the activity's own list, not a copy.
   */
  private List<GroupItem> items;
  final SchoolInfoActivity activity;
  
  mExampleAdapter(SchoolInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public ChildItem getChild(int groupPosition, int childPosition)
  {
    return this.items.get(groupPosition).items.get(childPosition);
  }
  
  /**
   * Ids are plain positions, which hasStableIds reports as stable.
   */
  public long getChildId(int groupPosition, int childPosition)
  {
    return childPosition;
  }
  
  public GroupItem getGroup(int groupPosition)
  {
    return this.items.get(groupPosition);
  }
  
  public int getGroupCount()
  {
    return this.items.size();
  }
  
  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }
  
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    // A fresh row is inflated on every call and convertView is never reused, so a collapsed group
    // always shows the layout's default icon.
    convertView = View.inflate(this.activity.getApplicationContext(), R.layout.view_school_index_info_item, null);
    TextView title = (TextView)convertView.findViewById(R.id.tvTabName);
    ImageView ivIcon = (ImageView)convertView.findViewById(R.id.ivTabIcon);
    if (isExpanded) {
      ivIcon.setBackgroundResource(R.drawable.arrow_right_icon_pressed);
    }
    title.setText(this.items.get(groupPosition).title);
    return convertView;
  }
  
  public boolean hasStableIds()
  {
    return true;
  }
  
  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return true;
  }
  
  public void setData(List<GroupItem> items)
  {
    this.items = items;
  }
  
  /**
   * Every child row in a group shows item 0's text, whatever childPosition is. Sections built in
   * setResponse hold exactly one child.
   */
  @Override
  public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    convertView = View.inflate(this.activity.getApplicationContext(), R.layout.view_search_history_item, null);
    TextView tvName = (TextView)convertView.findViewById(R.id.tvName);
    String strHtlm = "";
    try
    {
      strHtlm = this.items.get(groupPosition).items.get(0).title;
      strHtlm = this.activity.replyTextStyle(strHtlm);
    }
    catch (Exception e)
    {
      // If replyTextStyle throws, for example on a heading without a newline, the raw section text
      // is shown instead.
      strHtlm = this.items.get(groupPosition).items.get(0).title;
      e.printStackTrace();
    }
    // Html.fromHtml turns the font and br tags from replyTextStyle into styled text.
    tvName.setText(Html.fromHtml(strHtlm));
    return convertView;
  }
  
  @Override
  public int getRealChildrenCount(int groupPosition)
  {
    // The count comes from the group's own items, which setResponse fills with one child per
    // section.
    return this.items.get(groupPosition).items.size();
  }
}

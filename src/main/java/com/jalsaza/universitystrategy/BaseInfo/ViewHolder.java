/*
 * Holder for one list row. It inflates the row layout once and tags the root view with itself, so
 * obtain can recover it from a recycled row. findView caches child lookups by id in a SparseArray,
 * so each id is looked up in the tree at most once while the lookup finds a view.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Adapter统一的ViewHolder
 *
 */
public class ViewHolder
{
  private final SparseArray<View> views;
  private View convertView;
  private int position;

  private ViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId, int position)
  {
    this.position = position;
    this.views = new SparseArray<View>();
    // attachToRoot is false, so parent only supplies the layout params and the list attaches the
    // row itself.
    convertView = inflater.inflate(layoutId, parent, false);

    // This tag is what obtain reads back; a recycled view that was not created here would not
    // carry a ViewHolder tag.
    convertView.setTag(this);
  }

  /**
   * 拿到一个ViewHolder对象
   */
  public static ViewHolder obtain(LayoutInflater	inflater, View convertView, ViewGroup parent, int layoutId,
      int position)
  {
    if (convertView == null) {

      return new ViewHolder(inflater, parent, layoutId, position);
    }

    // A recycled row keeps its existing holder and cached views, so nothing is inflated again.
    return (ViewHolder)convertView.getTag();
  }


  public View getConvertView()
  {
    return convertView;
  }

  /**
   * 通过控件的Id获取对于的控件，如果没有则加入views
   */
  public <T extends View> T findView(int viewId)
  {
    View view = views.get(viewId);
    if (view == null) {
      view = convertView.findViewById(viewId);
      views.put(viewId, view);
    }
    // The cast is unchecked, so the caller must ask for the view type the layout actually has.
    return (T)view;
  }

  public ViewHolder setText2(int tvId, String text) {
    ((TextView)findView(tvId)).setText(text);
    return this;
  }

  /**
   * Returns this, so calls can be chained, as in holder.setText(a, x).setText(b, y).
   */
  public ViewHolder setText(int tvId, String text) {
    return setText2(tvId, text);
  }
}

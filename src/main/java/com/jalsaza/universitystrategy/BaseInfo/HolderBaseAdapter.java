/*
 * Abstract list adapter built on ViewHolder. getView gets a holder, which either inflates
 * mItemLayoutId or reuses the holder tagged on the recycled row. It then passes the holder, the
 * position and the item to the subclass's convert, and returns the holder's root view. The data
 * list is shared with the caller, so the caller must call notifyDataSetChanged after changing it.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsaza.universitystrategy.GKApplication;

import java.util.List;

public abstract class HolderBaseAdapter<T> extends BaseAdapter
{
  protected Context mContext;
  protected List<T> mDatas;
  protected final int mItemLayoutId;
  protected LayoutInflater mInflater;
  protected String TAG = getClass().getSimpleName();

  public HolderBaseAdapter(Context context, List<T> mDatas, int itemLayoutId) {
    this.mContext = context;
    this.mInflater = LayoutInflater.from(mContext);
    this.mDatas = mDatas;
    this.mItemLayoutId = itemLayoutId;
  }


  /**
   * Uses the application context for inflation when the caller has no Context to give.
   */
  public HolderBaseAdapter(List<T> mDatas, int itemLayoutId) {
    this.mContext = GKApplication.getAppContext();
    this.mInflater = LayoutInflater.from(mContext);
    this.mDatas = mDatas;
    this.mItemLayoutId = itemLayoutId;
  }
  @Override
  public int getCount() {
    return mDatas.size();
  }

  @Override
  public T getItem(int position) {
    // Positions past the end are clamped to the last item: with 3 items, position 5 returns item
    // 2. Callers must not ask for an item when the list is empty, because the index then becomes
    // -1.
    int pos = position;
    if (position >= mDatas.size()) {
      pos = mDatas.size() - 1;
    }
    return mDatas.get(pos);
  }

  @Override
  public long getItemId(int position) {
    // The row id is simply the position, so ids are not stable when the list is reordered.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder = getViewHolder(position, convertView, parent);
    // convert must set every field of the row, because a reused holder still shows the previous
    // item's values.
    convert(viewHolder, position, getItem(position));
    return viewHolder.getConvertView();
  }


  public abstract void convert(ViewHolder holder, int position, T item);


  /**
   * 自行处理ViewHolder
   */
  protected ViewHolder getViewHolder(int position, View convertView,
      ViewGroup parent) {
    return ViewHolder.obtain(mInflater, convertView, parent,
        mItemLayoutId, position);
  }

}

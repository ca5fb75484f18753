/*
 * Builds the news rows for NewsIndexListActivity, each showing a thumbnail, name, intro and time
 * from the activity's mNews_list. A tap on a row opens the article through
 * NewsIndexListRowClickListener. Child views are cached in a NewsIndexListViewHolder stored as the
 * row's tag, so recycled rows only rebind data.
 */
package com.jalsaza.universitystrategy.app;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.usuallyModel.NewsItemModel;
import com.jalsaza.universitystrategy.util.AppUtils;

/**
 * Reads the activity's mNews_list on every call, so it owns no copy of the data.
 */
class NewsIndexListAdapter extends BaseAdapter {
    final NewsIndexListActivity activity;

    NewsIndexListAdapter(NewsIndexListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is read live, so the activity must call notifyDataSetChanged after changing
        // mNews_list or the list will index past its data.
        return activity.mNews_list.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId give no real values; rows are read from mNews_list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Guards against a null observer, which the list animation wrappers may pass when
        // detaching.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsIndexListViewHolder vh;
        // Inflates with the application context and a null parent, so the layout's own root
        // parameters are not applied.
        if (convertView == null) {
            convertView = View.inflate(activity.getApplicationContext(), R.layout.activity_news_item, null);
            vh = new NewsIndexListViewHolder(this);
            vh.ivNews_img = (ImageView) convertView.findViewById(R.id.ivNews_img);
            vh.tvNews_name = (TextView) convertView.findViewById(R.id.tvNews_name);
            vh.tvNews_intro = (TextView) convertView.findViewById(R.id.tvNews_intro);
            vh.tvNews_time = (TextView) convertView.findViewById(R.id.tvNews_time);
            convertView.setTag(vh);
        } else {
            // The cast holds because every convertView handed back was inflated here with a holder
            // tag.
            vh = (NewsIndexListViewHolder) convertView.getTag();
        }

        final NewsItemModel cur = activity.mNews_list.get(position);
        // Copied into a final local so the click listener keeps the id of this binding.
        final String news_id = cur.news_id;
        // Loads the thumbnail keyed by news_id at 80dp converted to pixels.
        AppUtils.loadPostImage(vh.ivNews_img, cur.news_id, AppUtils.dpToPx(80, activity.getApplicationContext()));
        vh.tvNews_name.setText(cur.news_name);
        vh.tvNews_intro.setText(cur.news_intro);
        vh.tvNews_time.setText(cur.news_time);
        //点击列表进入内容页
        convertView.setOnClickListener(new NewsIndexListRowClickListener(this, news_id));
        return convertView;
    }
}

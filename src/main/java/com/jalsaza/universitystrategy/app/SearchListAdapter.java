/*
 * Supplies the search result rows to the ListView by reading the activity's searchList live on
 * every call. The activity changes that list and then calls notifyDataSetChanged to redraw. Each
 * row shows only major_name; recycled rows reuse the holder kept in the view tag, so lookups
 * happen once per inflated row. getItem returns the position rather than the model, so click
 * handling reads searchList itself.
 */
package com.jalsaza.universitystrategy.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.MyInterface.MajorSearchHotInfoBaseModel;

class SearchListAdapter extends BaseAdapter {
    SearchListAdapter(MajorQueryListActivity activity) {
        super();
        this.activity = activity;
    }

    final MajorQueryListActivity activity;

    public int getCount() {
        // Assumes searchList is already non-null, which holds because the activity creates it just
        // before constructing this adapter.
        return activity.searchList.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SearchListAdapterViewHolder holder;
        // A view is inflated only when the ListView has none to recycle; otherwise the holder
        // saved in its tag is reused.
        if(convertView == null){
            holder = new SearchListAdapterViewHolder(SearchListAdapter.this);
            convertView = View.inflate(activity.getApplicationContext(), R.layout.adapter_major_seach_list_result, null);
            holder.major_search_name = (TextView)convertView.findViewById(R.id.major_search_name);
            convertView.setTag(holder);
        }else{
            holder = (SearchListAdapterViewHolder) convertView.getTag();
        }
        // Positions here already exclude the ListView header, so no offset is needed here, unlike
        // in the activity's onItemClick.
        MajorSearchHotInfoBaseModel msp = activity.searchList.get(position);
        holder.major_search_name.setText(msp.major_name);
        return convertView;
    }
}

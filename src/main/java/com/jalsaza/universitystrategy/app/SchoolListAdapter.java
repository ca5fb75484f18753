/*
 * Turns the activity's mSchool_list into list rows, each showing a school's logo, name and intro.
 * Tapping a row records an analytics event and opens SchoolInfoActivity for that school's uni_id.
 * The adapter holds no data of its own: count and rows are read from the activity's list on each
 * call, so the activity calls notifyDataSetChanged after changing that list.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.umeng.analytics.MobclickAgent;
import com.jalsaza.universitystrategy.model.usuallyModel.SchoolInfo;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.RoundedImageView;

class SchoolListAdapter extends BaseAdapter {

    final SchoolListByCityActivity activity;

    SchoolListAdapter(SchoolListByCityActivity activity) {
        this.activity = activity;
    }


    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored instead of being handed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }


    @Override
    public int getCount() {
        return activity.mSchool_list.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0; getView reads rows straight from mSchool_list
        // by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolListAdapterViewHolder holder = null;
        // A recycled row already carries its holder in its tag, so the child views are looked up
        // only when a row is first inflated.
        if (convertView == null) {
            convertView = View.inflate(activity.getApplicationContext(), R.layout.view_schoolinfo_bycitylist_item, null);

            holder = new SchoolListAdapterViewHolder(this);
            holder.riSlogo = (RoundedImageView) convertView.findViewById(R.id.riSlogo);
            holder.tvUni_name = (TextView) convertView.findViewById(R.id.tvUni_name);
            holder.tvUni_intro = (TextView) convertView.findViewById(R.id.tvUni_intro);
            convertView.setTag(holder);

        } else {
            holder = (SchoolListAdapterViewHolder) convertView.getTag();
        }

        final SchoolInfo schoolInfo = activity.mSchool_list.get(position);


        // The id is captured in a final local, so the click listener opens the school bound here;
        // the listener is replaced on every bind, so a recycled row never opens its previous
        // school.
        final String uni_id = schoolInfo.uni_id;
        // The logo size is 60dp converted to pixels for the current display.
        AppUtils.loadSchoolImage(holder.riSlogo, uni_id, AppUtils.dpToPx(60.0F, activity.getApplicationContext()));
        holder.tvUni_name.setText(schoolInfo.uni_name);
        holder.tvUni_intro.setText(schoolInfo.uni_intro);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity.getApplicationContext(), "college_detail");
                Intent intent = new Intent(activity, SchoolInfoActivity.class);
                intent.putExtra("UNI_ID_FLAG", uni_id);
                activity.startActivity(intent);
            }
        });

        return convertView;
    }
}

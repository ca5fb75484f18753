/*
 * Binds each school in the activity's mSchool_list to a row showing its logo, name and intro,
 * reusing inflated rows through a view holder kept in the row tag. Each bind also attaches a fresh
 * click listener that carries that row's uni_id.
 */
package com.jalsaza.universitystrategy.app;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.usuallyModel.SchoolInfo;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.RoundedImageView;

/**
 * Rows come straight from the activity's mSchool_list, so notifyDataSetChanged must follow any
 * change to that list.
 */
class SchoolListBySchoolTagAdapter extends BaseAdapter {
	final SchoolListBySchoolTagActivity activity;

	SchoolListBySchoolTagAdapter(SchoolListBySchoolTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.mSchool_list.size();
	}

	/**
	 * getItem returns null and getItemId returns 0 for every position, so callers must read
	 * mSchool_list directly rather than go through the adapter.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SchoolListBySchoolTagViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(this.activity.getApplicationContext(), R.layout.view_schoolinfo_bycitylist_item, null);
			// On first inflation the three views are looked up once and stored in the tag; later
			// calls for a recycled row take them back from getTag.
			holder = new SchoolListBySchoolTagViewHolder(this);
			holder.riSlogo = ((RoundedImageView)convertView.findViewById(R.id.riSlogo));
			holder.tvUni_name = ((TextView)convertView.findViewById(R.id.tvUni_name));
			holder.tvUni_intro = ((TextView)convertView.findViewById(R.id.tvUni_intro));
			convertView.setTag(holder);
		} else {
			holder = (SchoolListBySchoolTagViewHolder)convertView.getTag();
		}
		// The row is rebound on every call because recycled views still hold the previous school's
		// data.
		SchoolInfo info = this.activity.mSchool_list.get(position);
		String uniId = info.uni_id;
		// The logo is loaded by school id rather than by URL, with a size of dpToPx(60) for this
		// device.
		AppUtils.loadSchoolImage(holder.riSlogo, uniId, AppUtils.dpToPx(60.0F, this.activity.getApplicationContext()));
		holder.tvUni_name.setText(info.uni_name);
		holder.tvUni_intro.setText(info.uni_intro);
		// A new listener is set on each bind, so a recycled row opens the school it currently
		// shows.
		convertView.setOnClickListener(new SchoolListBySchoolTagRowClickListener(this, uniId));
		return convertView;
	}

	/**
	 * Null observers are ignored instead of being passed to the base class.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null)
			super.unregisterDataSetObserver(observer);
	}
}

/*
 * Lists areas from the activity's arrAreaList, where each entry holds an id and a name separated
 * by a comma. A check flag is shown on the row whose id equals the activity's selectAreaID. Rows
 * are recycled through a holder kept in the view tag, and the flag is set or cleared on every
 * bind.
 */
package com.jalsaza.universitystrategy.app;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

/**
 * Adapter over arrAreaList marking the row whose id matches selectAreaID.
 */
class SelectAreaAdapter extends BaseAdapter {

	final SelectAreaActivity activity;

	SelectAreaAdapter(SelectAreaActivity selectareaactivity) {
		super();
		this.activity = selectareaactivity;
	}

	public int getCount() {
		return this.activity.arrAreaList.length;
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0L;
	}

	public View getView(int n, View view, ViewGroup viewgroup) {

		SelectAreaViewHolder vh = null;
		if (view == null) {
			view = View
					.inflate(this.activity.getApplicationContext(),
							R.layout.activity_select_area_item, null);
			vh = new SelectAreaViewHolder(this);
			vh.tvName = ((TextView) view.findViewById(R.id.tvName));
			vh.tvID = ((TextView) view.findViewById(R.id.tvID));
			vh.ivSelectFlag = ((ImageView) view
					.findViewById(R.id.ivSelectFlag));
			view.setTag(vh);
		} else {
			vh = (SelectAreaViewHolder) view.getTag();
		}
		// Each entry must contain a comma, or index 1 throws. For example, "12,Name" gives id "12"
		// and name "Name", and anything after a second comma is dropped.
		vh.tvID.setText(this.activity.arrAreaList[n].split(",")[0]);
		vh.tvName.setText(this.activity.arrAreaList[n].split(",")[1]);
		// Compares as strings, so an id stored as "05" would not match a selectAreaID of 5.
		if (this.activity.arrAreaList[n].split(",")[0]
				.equals(new StringBuilder(String
						.valueOf(this.activity.selectAreaID)).toString()))
			vh.ivSelectFlag.setVisibility(View.VISIBLE);
		else
			vh.ivSelectFlag.setVisibility(View.GONE);
		return view;
	}

	/**
	 * Skips null so a null observer never reaches the base class.
	 */
	public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
		if (dataSetObserver != null)
			super.unregisterDataSetObserver(dataSetObserver);
	}
}

/*
 * Shows the schools in SearchVolunteerList's mVolunteerList as VolunteerItem rows. A widget is
 * created only when no recycled view is offered, and it is rebound to the current school on every
 * call. A tap logs an analytics event and opens SchoolInfoActivity for that row's uni_id, unless
 * ClickThrottle.isFastClick reports a fast click.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.interfaceModel.SearchVolunteerResponseModel;
import com.jalsaza.universitystrategy.util.ClickThrottle;
import com.jalsaza.universitystrategy.widget.VolunteerItem;
import com.umeng.analytics.MobclickAgent;

/**
 * Adapter that reads the activity's mVolunteerList directly; getItem and getItemId are
 * placeholders.
 */
class SearchVolunteerListAdapter extends BaseAdapter {
	/**
	 * The activity that owns mVolunteerList; it also provides the context for new rows, analytics
	 * and starting the detail screen.
	 */
	final SearchVolunteerList list;

	SearchVolunteerListAdapter(SearchVolunteerList vollist) {
		super();
		this.list = vollist;
	}

	public int getCount() {
		return this.list.mVolunteerList.size();
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0L;
	}

	public View getView(int n, View view, ViewGroup viewgroup) {

		SearchVolunteerListViewHolder vh = null;
		if (view == null) {
			// The VolunteerItem itself is the row view, so the holder only has to carry that one
			// reference.
			VolunteerItem item = new VolunteerItem(this.list
					.getApplicationContext());
			view = item;
			vh = new SearchVolunteerListViewHolder(this);
			vh.mVolunteerItem = item;
			view.setTag(vh);
		} else
			vh = ((SearchVolunteerListViewHolder) view.getTag());
		// Rebinds every time, so a recycled row never keeps data from an earlier position.
		vh.mVolunteerItem.bind(this.list.mVolunteerList.get(n), this.list,
				this.list.findViewById(R.id.llSearchvolunteerContent));
		// Captured per bind so the click listener opens the school shown at this position.
		final String uni_id = ((SearchVolunteerResponseModel.SearchSchoolModel) this.list.mVolunteerList
				.get(n)).uni_id;

		// The listener is set on the VolunteerItem, which is the same object as view, so it
		// replaces the listener from the row's previous position.
		vh.mVolunteerItem.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view3) {
				// Repeated fast taps are dropped so one row does not start several detail screens.
				if (!ClickThrottle.isFastClick()) {
					MobclickAgent.onEvent(list.getApplicationContext(),
							"college_detail");

					Intent intent = new Intent(list, SchoolInfoActivity.class);
					intent.putExtra("UNI_ID_FLAG", uni_id);
					list.startActivity(intent);
				}
			}
		});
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

/*
 * Feeds the university's majors to the expandable list: each group is an entry of res.major_list,
 * and its children are that entry's child_major_list. Every view method reads straight from the
 * model passed to setData, so setData must be called before the list asks for counts. Views are
 * inflated fresh on each call and convertView is not reused. Tapping a child row opens
 * MajorQueryActivity for that major.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.interfaceModel.MajorInfoResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.MajorInfoModel;
import com.jalsaza.universitystrategy.widget.BaseExpandableAdapter;

class SchoolSpecialtyInfoAdapter extends
		BaseExpandableAdapter {

	final SchoolSpecialtyInfoActivity activity;

	SchoolSpecialtyInfoAdapter(SchoolSpecialtyInfoActivity activity) {

		this.activity = activity;
	}

	/**
	 * Stays null until setData; the count and view methods dereference it directly.
	 */
	private MajorInfoResponseModel lisData;

	@Override
	public int getGroupCount() {
		return lisData.res.major_list.size();
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		return lisData.res.major_list.get(groupPosition).child_major_list.size();
	}

	@Override
	public GroupItem getGroup(int groupPosition) {
		// The view methods index lisData themselves, so no group or child objects are returned
		// here.
		return null;
	}

	@Override
	public ChildItem getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions; with hasStableIds true, the list treats the same position as the
		// same item.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new view is inflated on every call, even when a convertView is offered.
		View view = View.inflate(activity.getApplicationContext(),
				R.layout.view_specialty_group_item, null);
		ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
		TextView tvMajor_name = (TextView) view.findViewById(R.id.tvMajor_name);
		TextView tvMajor_size = (TextView) view.findViewById(R.id.tvMajor_size);
		// Shows one drawable for an expanded group and another for a collapsed one; it is
		// re-evaluated each time the group is redrawn.
		if (isExpanded) {
			ivIcon.setBackgroundResource(R.drawable.ranklist_botton_icon);
		} else {
			ivIcon.setBackgroundResource(R.drawable.ranklist_right_icon);
		}

		tvMajor_name.setText(lisData.res.major_list.get(groupPosition).major_name);
		// Shows the number of child majors, so a group with 5 children shows "5". Adding "" turns
		// the int into text, so setText(CharSequence) is used instead of setText(int), which would
		// look up a string resource.
		tvMajor_size.setText(lisData.res.major_list.get(groupPosition).child_major_list.size()+"");

		return view;
	}

	@Override
	public View getRealChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = View.inflate(activity.getApplicationContext(),
				R.layout.view_specialty_item_item, null);

		TextView tvMajor_children_name = (TextView) view
				.findViewById(R.id.tvMajor_children_name);
		TextView tvStudy_time = (TextView) view.findViewById(R.id.tvStudy_time);
		TextView tvMajor_type = (TextView) view.findViewById(R.id.tvMajor_type);
		TextView tvMajor_tab_title = (TextView) view
				.findViewById(R.id.tvMajor_tab_title);

		final MajorInfoModel model = lisData.res.major_list.get(groupPosition).child_major_list
				.get(childPosition);
		tvMajor_children_name.setText(model.major_name);
		tvStudy_time.setText(model.study_time);
		tvMajor_type.setText(model.major_type);
		tvMajor_tab_title.setText(model.major_tab_title);
		// A rank of "0" hides the whole rank row; any other value shows the row with that text.
		if(model.major_rank.equals("0")){
			view.findViewById(R.id.llRank).setVisibility(View.GONE);
		}else{
			view.findViewById(R.id.llRank).setVisibility(View.VISIBLE);
			((TextView)view.findViewById(R.id.tvRank)).setText(model.major_rank);
		}
		// The whole row is clickable, and the child's major_id travels under the "major_id" extra.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent=new Intent(activity, MajorQueryActivity.class);
				mIntent.putExtra("major_id", model.major_id);
				activity.startActivity(mIntent);
			}
		});

		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Stores the reference as given; call this before setAdapter.
	 */
	public void setData(MajorInfoResponseModel result) {
		lisData = result;
	}
}

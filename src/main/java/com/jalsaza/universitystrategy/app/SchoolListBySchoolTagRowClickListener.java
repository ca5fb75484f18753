/*
 * Built on each row bind with that school's uni_id. Each tap reports an analytics event through
 * MobclickAgent and starts SchoolInfoActivity with the id under "UNI_ID_FLAG".
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Opens the detail screen for the school that was tapped and logs the tap as a "college_detail"
 * event.
 */
class SchoolListBySchoolTagRowClickListener implements View.OnClickListener {
	final SchoolListBySchoolTagAdapter adapter;
	/**
	 * Fixed when the row is bound; a recycled row gets a new listener rather than an updated id.
	 */
	private final String uniId;

	SchoolListBySchoolTagRowClickListener(SchoolListBySchoolTagAdapter adapter, String uniId) {
		this.adapter = adapter;
		this.uniId = uniId;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(this.adapter.activity.getApplicationContext(), "college_detail");
		Intent intent = new Intent(this.adapter.activity, SchoolInfoActivity.class);
		intent.putExtra("UNI_ID_FLAG", this.uniId);
		this.adapter.activity.startActivity(intent);
	}
}

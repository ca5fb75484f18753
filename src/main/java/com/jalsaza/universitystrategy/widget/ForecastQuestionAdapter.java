/*
 * List adapter that shows, for each entry of the owning list view's questions, the entry's date
 * and its question count; it reads both the list and the context from that view on every call, so
 * the count always follows the current list.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastMyQuestionModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的神题：按日期分组的题目数
 */
class ForecastQuestionAdapter extends BaseAdapter {
	final ViewForecastMyQuestionList list;

	ForecastQuestionAdapter(ViewForecastMyQuestionList list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.questions.size();
	}

	@Override
	public Object getItem(int position) {
		return list.questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled convertView skips inflation, so every field below is set again each time
			// to overwrite the old row's values.
			convertView = View.inflate(list.context, R.layout.adapter_forecast_question_item, null);
		}
		// The date string must be numeric seconds: Long.parseLong throws on anything else, and a
		// value like 1500000000 is multiplied to 1500000000000 ms before formatting.
		ForecastMyQuestionModel model = list.questions.get(position);
		// date is a timestamp in seconds.
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(model.date) * 1000L));
		((TextView) convertView.findViewById(R.id.myCollectionDate)).setText(date);
		((TextView) convertView.findViewById(R.id.myCollectionNum)).setText(model.num + "题");
		return convertView;
	}
}

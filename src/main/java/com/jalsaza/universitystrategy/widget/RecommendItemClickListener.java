/*
 * Click listener for one hot major: it forwards the major's name and id to the listener set on
 * ViewMajorRecommend, read at click time.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.view.View;

import com.jalsaza.universitystrategy.model.MyInterface.MajorSearchHotInfoBaseModel;

/**
 * 点击推荐的热门专业，交给ViewMajorRecommend的监听器
 */
class RecommendItemClickListener implements View.OnClickListener {
	final ViewMajorRecommend view;
	private MajorSearchHotInfoBaseModel model;

	RecommendItemClickListener(ViewMajorRecommend view, Context context, MajorSearchHotInfoBaseModel model) {
		this.view = view;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens when no listener is set yet or the row has no model; the context
		// argument is not kept.
		if (view.listener != null && model != null) {
			view.listener.OnHotMajorItemClick(model.major_name, model.major_id);
		}
	}
}

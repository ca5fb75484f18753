/*
 * Main-thread handler that redraws one part of a ViewForecastQuestion once its pictures are
 * loaded: msg.what picks the part and msg.obj carries the list of loaded RichTextPart items.
 */
package com.jalsaza.universitystrategy.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * 图片加载完成后刷新题目：0 题干，1 题目，2 解析，3 答案，4 选项
 */
class QuestionHandler extends Handler {
	final ViewForecastQuestion view;

	QuestionHandler(ViewForecastQuestion view) {
		this.view = view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		List<RichTextPart> parts = (List<RichTextPart>) msg.obj;
		// Any other what value is ignored.
		switch (msg.what) {
		case 0:
			view.trunkView.setMText(view.buildContentSpan(view.trunkContent, parts, false, null));
			break;
		case 1:
			view.titleView.setMText(view.buildContentSpan(view.mainTopicContent, parts, false, null));
			// Only the title case hides the loading layout, so the question stays covered until
			// its title is ready.
			view.loadingLayout.setVisibility(View.GONE);
			break;
		case 2:
			view.analyticalView.setMText(view.buildContentSpan(view.analyticalStepContent, parts, false, null));
			break;
		case 3:
			view.setMyAnswer(parts);
			break;
		case 4:
			view.setMyOptions(parts);
			break;
		}
	}
}

/*
 * Click handler bound to one topic: it logs an analytics event and opens the topic detail screen,
 * passing the topic id and title as extras.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jalsaza.universitystrategy.app.CommunityTopicDetailActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 话题点击事件，打开话题详情
 */
public class TopicClickListener implements View.OnClickListener {
	// 上下文
	private Context context;
	// 话题ID
	private String subjectId;
	// 话题标题
	private String subjectTitle;

	public TopicClickListener(Context context, String subjectId, String subjectTitle){
		this.subjectId = subjectId;
		this.subjectTitle = subjectTitle;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		// A null or empty id makes the click do nothing, with no event logged. The title may be
		// null and is passed on as is.
		if (subjectId != null && !TextUtils.isEmpty(subjectId)) {
			// The event is logged before the activity starts, so it is counted even if the start
			// fails.
			MobclickAgent.onEvent(context, "topic_detail");
			Intent intent = new Intent(context,
					CommunityTopicDetailActivity.class);
			intent.putExtra("subject_id", subjectId);
			intent.putExtra("subject_title", subjectTitle);
			context.startActivity(intent);
		}
	}

}

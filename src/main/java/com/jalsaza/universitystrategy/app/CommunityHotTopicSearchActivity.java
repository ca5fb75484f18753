/*
 * Reuses the main search screen in topic mode with its own layout. If a hint is passed, it
 * replaces the default one, and the caller's topics fill the list before any search runs.
 */
package com.jalsaza.universitystrategy.app;

import java.util.ArrayList;

import android.os.Bundle;

import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySelectTopicModel;

/**
 * 热门话题的搜索：先列出热门话题页传来的话题（extra "data"），搜索框的提示是 "seachHint"。
 */
public class CommunityHotTopicSearchActivity extends MainSearchActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String hint = getIntent().getStringExtra("seachHint");
		if (hint != null && hint.length() > 0) {
			// etKeyWord, topics and adapter are set in the parent's onCreate, so they may be used
			// only after super.onCreate.
			etKeyWord.setHint(hint);
		}
		ArrayList<CommunitySelectTopicModel> data = getIntent().getParcelableArrayListExtra("data");
		if (data != null) {
			topics.addAll(data);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	int getLayoutId() {
		return R.layout.activity_community_hot_topic_search;
	}

	@Override
	boolean isTopicSearch() {
		return true;
	}
}

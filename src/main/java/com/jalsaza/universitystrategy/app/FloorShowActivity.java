/*
 * Shows the discovery view in the content frame, under a back button that closes the screen.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.widget.ViewDiscovery;

/**
 * 发现：圈子右上角菜单打开的发现页，内容是 ViewDiscovery（热门活动、每日十佳、帖子）。
 */
public class FloorShowActivity extends mBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_floor_show);
		super.onCreate(savedInstanceState);
		findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((FrameLayout) findViewById(R.id.flContent)).addView(new ViewDiscovery(this));
	}
}

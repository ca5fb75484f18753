/*
 * Shows the user's sent posts and replies as two pages of a ViewPager with swiping turned off, so
 * pages change only through the tab controls. onCreate must compute screenWidth and look up the
 * views before initData sets the adapter. MyPagerAdapter reads vpList, user_id and screenWidth
 * from the activity each time it builds a page. Each page is a ViewUserMyPostList given its page
 * index as its list type. onClick moves the pager and swaps which of the two indicator views is
 * visible.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.NoScrollViewPager;
import com.jalsaza.universitystrategy.widget.ViewUserMyPostList;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UserMyPostActivity extends mBaseActivity implements OnClickListener {

	String user_id;

	private TextView tvMyRpleyPost, tvMySendPost;

	private View view1, view2;

	private NoScrollViewPager vpPostContent;

	private MyPagerAdapter mAdapter;

	List<Integer> vpList;
	
	private MyAppTitle mNewAppTitle;

	int screenWidth = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_mypost);
		init();
		initIntnetData();
		initLayout();
		setMyAppTitle();
		initListener();
		initData();
	}

	private void init() {
		
		// Width available to list items: screen width minus 26dp converted to pixels. For example,
		// a 1080px screen where 26dp converts to 78px gives 1002.
		screenWidth = AppUtils.getScreenWidth(this)-AppUtils.dpToPx(26.0F, this);
	}

	private void initData() {
		// The values 0 and 1 serve both as page positions and as the type handed to each page;
		// onClick maps 0 to sent posts and 1 to replies.
		vpList = new ArrayList<Integer>();
		vpList.add(0);
		vpList.add(1);
		mAdapter = new MyPagerAdapter(this);
		vpPostContent.setAdapter(mAdapter);
	}

	private void initIntnetData() {
		user_id = getIntent().getStringExtra("user_id");
	}

	private void initLayout() {
		vpPostContent = (NoScrollViewPager) findViewById(R.id.vpPostContent);
		vpPostContent.setNoScroll(true);
		tvMySendPost = (TextView) findViewById(R.id.tvMySendPost);
		tvMyRpleyPost = (TextView) findViewById(R.id.tvMyRpleyPost);
		view1 = (View) findViewById(R.id.view1);
		view2 = (View) findViewById(R.id.view2);
		// The indicator starts under the sent-posts tab, matching page 0, which the pager shows
		// first.
		view1.setVisibility(View.VISIBLE);
		view2.setVisibility(View.GONE);
	}

	private void initListener() {
		findViewById(R.id.RlMyReply).setOnClickListener(this);
		findViewById(R.id.RlMyPost).setOnClickListener(this);
		tvMyRpleyPost.setOnClickListener(this);
		tvMySendPost.setOnClickListener(this);
	}
	private void setMyAppTitle() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		mNewAppTitle.initViewsVisible(false, true, true,false, true);
		mNewAppTitle.setAppTitle("我的帖子");
		mNewAppTitle.setRightButton(true,  ApiUrls.indentSpaces, 0);
		mNewAppTitle.setLeftButton(-1, -1,"返回");
		mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
			@Override
			public void onLeftButton2Click(View v) {
				onBackPressed();
			}
		});
	}
	
	private void unRegisterListener() {
		findViewById(R.id.RlMyReply).setOnClickListener(null);
		findViewById(R.id.RlMyPost).setOnClickListener(null);
		// The TextView fields are null-checked, while the two containers are looked up again by
		// id.
		if (tvMyRpleyPost != null)
			tvMyRpleyPost.setOnClickListener(null);
		if (tvMySendPost != null)
			tvMySendPost.setOnClickListener(null);
	}
	
	@Override
	protected void onDestroy() {
		try {
			unRegisterListener();
			HttpRequestManager.resetRequestQueue();
		} catch (Exception e) {
		}
		System.gc();
		super.onDestroy();
	}

	/**
	 * 适配器
	 * 
	 */
	class MyPagerAdapter extends PagerAdapter {

		/**
		 * Keeps the activity and reads its fields at instantiation time, so later changes to
		 * vpList or user_id apply to pages built afterwards.
		 */
		final UserMyPostActivity activity;

		MyPagerAdapter(UserMyPostActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.vpList == null ? 0 : activity.vpList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ViewUserMyPostList view = new ViewUserMyPostList(activity);
			view.setArguments(activity.vpList.get(position), activity.user_id,
					activity.screenWidth);
			((ViewPager) container).addView(view);
			return view;
		}

		/**
		 * Removes the same view that instantiateItem added, keeping the pager's children in step
		 * with its pages.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RlMyReply:
		case R.id.tvMyRpleyPost:
			MobclickAgent.onEvent(getApplicationContext(), "my_reply_tab");
			// Reply controls show view2 and page 1, and sent-post controls below show view1 and
			// page 0. The two indicators change together so that exactly one is visible.
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			vpPostContent.setCurrentItem(1);
			break;
			
		case R.id.RlMyPost:
		case R.id.tvMySendPost:
			MobclickAgent.onEvent(getApplicationContext(), "my_thread");
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			vpPostContent.setCurrentItem(0);
			break;
		default:
			break;
		}
	}
}

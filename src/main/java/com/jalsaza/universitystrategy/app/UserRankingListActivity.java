/*
 * A screen with two ranking lists, one by likes and one by posts, each held in a pager that cannot
 * be swiped and has four pages for hour, day, week and all. The int optType is shared state: 0
 * picks the likes group and 1 the posts group, and it decides which pager and which set of
 * underline views every tab tap changes. onClick sends header taps to changeRankingType, which
 * sets optType and swaps the visible group, and sends time-tab taps to changeTopTabState, which
 * moves the underline and then the page. Each pager page is a new ViewRankingList built from
 * optType, a code from vpList and the user id.
 */
package com.jalsaza.universitystrategy.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.widget.NoScrollViewPager;
import com.jalsaza.universitystrategy.widget.ViewRankingList;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*用户榜单*/
public class UserRankingListActivity extends mBaseActivity implements View.OnClickListener{
	
	private NoScrollViewPager vpGoodPostContent,vpSendtPostContent;
	
	private Button btCancel;
	
	private TextView goodHour,goodDay,postHour,postDay,
			goodWeek,goodYear,tvGoodRankingName,tvPostRankingName,
			postWeek,postYear;
	
	private LinearLayout llGoodRankContent,llPostRankContent;
	
	private RelativeLayout rlGoodHour,rlGoodDay,rlPostHour,rlPostDay,
			rlGoodWeek,rlPostWeek,rlGoodYear,rlPostYear;
	
	private View hourLine1,hourLine2,dayLine1,dayLine2,
			weekLine1,weekLine2,yearLine1,yearLine2;
	
	private MyGoodPagerAdapter mGoodAdapter;
	private MyPostPagerAdapter mPostAdapter;
	
	/**
	 * 0 means the likes group and 1 the posts group; only changeRankingType changes it, and the
	 * tab methods do nothing for other values.
	 */
	int optType;
	
	/**
	 * Maps pager position to the code given to setRankArgs: positions 0 to 3 hold 1 to 4. Its size
	 * is the page count of both adapters.
	 */
	List<Integer> vpList;
	
	String userid;
	
	/**
	 * Must run before initData, because the adapters read userid when they build pages. mUserInfo
	 * comes from the base activity.
	 */
	private void init(){
		optType = 0;
		userid = mUserInfo.user_id;
	}
	
	private void initIntnetData(){
		
	}
	
	/**
	 * setNoScroll(true) on both pagers means pages change only through the tab taps in onClick,
	 * which keeps each pager in step with its underline views.
	 */
	private void initLayout(){
		vpGoodPostContent = (NoScrollViewPager) findViewById(R.id.vpGoodPostContent);
		vpGoodPostContent.setNoScroll(true);
		vpSendtPostContent = (NoScrollViewPager) findViewById(R.id.vpSendtPostContent);
		vpSendtPostContent.setNoScroll(true);
		btCancel = (Button) findViewById(R.id.btCancel);
		goodHour = (TextView) findViewById(R.id.goodHour);
		goodDay = (TextView) findViewById(R.id.goodDay);
		goodWeek = (TextView) findViewById(R.id.goodWeek);
		goodYear = (TextView) findViewById(R.id.goodYear);
		postHour = (TextView) findViewById(R.id.postHour);
		postDay = (TextView) findViewById(R.id.postDay);
		postWeek = (TextView) findViewById(R.id.postWeek);
		postYear = (TextView) findViewById(R.id.postYear);
		tvGoodRankingName = (TextView) findViewById(R.id.tvGoodRankingName);
		tvPostRankingName = (TextView) findViewById(R.id.tvPostRankingName);
		llGoodRankContent = (LinearLayout) findViewById(R.id.llGoodRankContent);
		llPostRankContent = (LinearLayout) findViewById(R.id.llPostRankContent);
		rlGoodHour = (RelativeLayout) findViewById(R.id.rlGoodHour);
		rlGoodDay = (RelativeLayout) findViewById(R.id.rlGoodDay);
		rlGoodWeek = (RelativeLayout) findViewById(R.id.rlGoodWeek);
		rlGoodYear = (RelativeLayout) findViewById(R.id.rlGoodYear);
		rlPostHour = (RelativeLayout) findViewById(R.id.rlPostHour);
		rlPostDay = (RelativeLayout) findViewById(R.id.rlPostDay);
		rlPostWeek = (RelativeLayout) findViewById(R.id.rlPostWeek);
		rlPostYear = (RelativeLayout) findViewById(R.id.rlPostYear);
		hourLine1 = findViewById(R.id.hourLine1);
		dayLine1 = findViewById(R.id.dayLine1);
		weekLine1 = findViewById(R.id.weekLine1);
		yearLine1 = findViewById(R.id.yearLine1);
		hourLine2 = findViewById(R.id.hourLine2);
		dayLine2 = findViewById(R.id.dayLine2);
		weekLine2 = findViewById(R.id.weekLine2);
		yearLine2 = findViewById(R.id.yearLine2);
	}
	
	/**
	 * Needs initLayout first, because every field used here is assigned there. All taps go to this
	 * activity's onClick.
	 */
	private void  initListener(){
		btCancel.setOnClickListener(this);
		goodHour.setOnClickListener(this);
		goodDay.setOnClickListener(this);
		goodWeek.setOnClickListener(this);
		goodYear.setOnClickListener(this);
		postHour.setOnClickListener(this);
		postDay.setOnClickListener(this);
		postWeek.setOnClickListener(this);
		postYear.setOnClickListener(this);
		tvGoodRankingName.setOnClickListener(this);
		tvPostRankingName.setOnClickListener(this);
	}
	
	/**
	 * vpList is filled before the adapters are set, so getCount returns 4 from the start. Both
	 * groups' underlines start on the hour tab, matching each pager's first page.
	 */
	private void initData(){
		vpList = new ArrayList<Integer>();
		vpList.add(1);
		vpList.add(2);
		vpList.add(3);
		vpList.add(4);
		mGoodAdapter = new MyGoodPagerAdapter();
		mPostAdapter = new MyPostPagerAdapter();
		vpGoodPostContent.setAdapter(mGoodAdapter);
		vpSendtPostContent.setAdapter(mPostAdapter);
		hourLine1.setVisibility(View.VISIBLE);
		dayLine1.setVisibility(View.INVISIBLE);
		weekLine1.setVisibility(View.INVISIBLE);
		yearLine1.setVisibility(View.INVISIBLE);
		hourLine2.setVisibility(View.VISIBLE);
		dayLine2.setVisibility(View.INVISIBLE);
		weekLine2.setVisibility(View.INVISIBLE);
		yearLine2.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: init sets userid, initLayout finds the views that initListener and
		// initData use, and initData creates the adapters last.
		setContentView(R.layout.activity_rankinglist);
		init();
		initIntnetData();
		initLayout();
		initListener();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Any exception here is swallowed, so super.onDestroy is still reached.
		try{
			unRegisterListener();
			HttpRequestManager.resetRequestQueue();
		}catch(Exception e){
			
		}
		System.gc();
		super.onDestroy();
	}
	
	
	/**
	 * Each field is checked for null so this still works when initLayout never ran and the views
	 * were not assigned.
	 */
	private void unRegisterListener(){
		if(btCancel != null ){
			btCancel.setOnClickListener(null);
		}
		
		if(goodHour != null ){
			goodHour.setOnClickListener(null);
		}
		
		if(goodDay != null ){
			goodDay.setOnClickListener(null);
		}
		
		if(goodWeek != null ){
			goodWeek.setOnClickListener(null);
		}
		
		if(goodYear != null ){
			goodYear.setOnClickListener(null);
		}
		
		if(postHour != null ){
			postHour.setOnClickListener(null);
		}
		
		if(postDay != null ){
			postDay.setOnClickListener(null);
		}
		
		if(postWeek != null ){
			postWeek.setOnClickListener(null);
		}
		
		if(postYear != null ){
			postYear.setOnClickListener(null);
		}
		
		if(tvGoodRankingName != null ){
			tvGoodRankingName.setOnClickListener(null);
		}
		
		if(tvPostRankingName != null ){
			tvPostRankingName.setOnClickListener(null);
		}
	}

	@Override
	public void onClick(View v) {
		// Example: tapping goodDay calls changeTopTabState(1), which shows dayLine1 and moves
		// vpGoodPostContent to page 1 while optType is 0. The post tabs pass the same positions
		// without analytics events, and the group that changes is chosen by optType, not by which
		// row was tapped.
		switch(v.getId()){
		case R.id.btCancel://返回按钮
			finish();
			break;
		case R.id.tvGoodRankingName://显示点赞界面
			changeRankingType(0);
			break;
		case R.id.tvPostRankingName://显示发帖界面
			changeRankingType(1);
			break;
		case R.id.goodHour://点赞小时
			changeTopTabState(0);
			// Records a Umeng analytics event under this key, alongside the tab change.
			MobclickAgent.onEvent(getApplicationContext(), "rank_person_hour");
			break;
		case R.id.goodDay://点赞天
			changeTopTabState(1);
			MobclickAgent.onEvent(getApplicationContext(), "rank_person_day");
			break;
		case R.id.goodWeek://点赞周
			changeTopTabState(2);
			MobclickAgent.onEvent(getApplicationContext(), "rank_person_week");
			break;
		case R.id.goodYear://点赞榜
			changeTopTabState(3);
			MobclickAgent.onEvent(getApplicationContext(), "rank_person_all");
			break;
		case R.id.postHour://发帖小时
			changeTopTabState(0);
			break;
		case R.id.postDay://发帖天
			changeTopTabState(1);
			break;
		case R.id.postWeek://发帖周
			changeTopTabState(2);
			break;
		case R.id.postYear://发帖榜
			changeTopTabState(3);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 设置ViewPager要显示的页号
	 * @param position
	 */
	private void setChangeRanking(int position){
		// Only the pager of the current group moves, and the other keeps its page.
		if(optType == 0){
			vpGoodPostContent.setCurrentItem(position);
		} else if (optType == 1){
			vpSendtPostContent.setCurrentItem(position);
		}
	}
	
	/**
	 * 顶部TabUI状态改变
	 * @param position
	 */
	private void changeTopTabState(int position){
		// The underline and the page are both chosen by optType, so the two stay on the same
		// position.
		changeTopTabLineState(position);
		setChangeRanking(position);
	}
	
	/** 
	 * 顶部TabTitle线状态的改变
	 * @param position
	 */
	private void changeTopTabLineState(int position){
		// Each case shows one underline of the current group and hides the other three. The other
		// group's lines are untouched, so each group keeps its own selected tab when the user
		// switches back.
		switch(position){
		case 0:
			if(optType == 0){
				hourLine1.setVisibility(View.VISIBLE);
				dayLine1.setVisibility(View.INVISIBLE);
				weekLine1.setVisibility(View.INVISIBLE);
				yearLine1.setVisibility(View.INVISIBLE);
			} else if (optType == 1){
				hourLine2.setVisibility(View.VISIBLE);
				dayLine2.setVisibility(View.INVISIBLE);
				weekLine2.setVisibility(View.INVISIBLE);
				yearLine2.setVisibility(View.INVISIBLE);
			}
			break;
		case 1:
			if(optType == 0){
				hourLine1.setVisibility(View.INVISIBLE);
				dayLine1.setVisibility(View.VISIBLE);
				weekLine1.setVisibility(View.INVISIBLE);
				yearLine1.setVisibility(View.INVISIBLE);
			} else if (optType == 1){
				hourLine2.setVisibility(View.INVISIBLE);
				dayLine2.setVisibility(View.VISIBLE);
				weekLine2.setVisibility(View.INVISIBLE);
				yearLine2.setVisibility(View.INVISIBLE);
			}
			break;
		case 2:
			if(optType == 0){
				hourLine1.setVisibility(View.INVISIBLE);
				dayLine1.setVisibility(View.INVISIBLE);
				weekLine1.setVisibility(View.VISIBLE);
				yearLine1.setVisibility(View.INVISIBLE);
			} else if (optType == 1){
				hourLine2.setVisibility(View.INVISIBLE);
				dayLine2.setVisibility(View.INVISIBLE);
				weekLine2.setVisibility(View.VISIBLE);
				yearLine2.setVisibility(View.INVISIBLE);
			}
			break;
		case 3:
			if(optType == 0){
				hourLine1.setVisibility(View.INVISIBLE);
				dayLine1.setVisibility(View.INVISIBLE);
				weekLine1.setVisibility(View.INVISIBLE);
				yearLine1.setVisibility(View.VISIBLE);
			} else if (optType == 1){
				hourLine2.setVisibility(View.INVISIBLE);
				dayLine2.setVisibility(View.INVISIBLE);
				weekLine2.setVisibility(View.INVISIBLE);
				yearLine2.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 点赞发帖切换Title改变
	 * @param position
	 */
	private void changeRankingType(int position){
		// GONE lets the hidden group take no layout space. Setting optType sends later tab taps to
		// this group. Its pager page and underline are not reset, so the group reappears as it was
		// left.
		switch(position){
		case 0://点赞
			llGoodRankContent.setVisibility(View.VISIBLE);
			llPostRankContent.setVisibility(View.GONE);
			optType = 0;
			changeRankTypeSelected(0);
			break;
		case 1://发帖
			llGoodRankContent.setVisibility(View.GONE);
			llPostRankContent.setVisibility(View.VISIBLE);
			optType = 1;
			changeRankTypeSelected(1);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 点赞排行榜 - 发帖排行榜样式的改变
	 * @param position
	 */
	private void changeRankTypeSelected(int position){
		// The chosen header gets the selected drawable and white text, and the other gets the
		// unselected drawable and the colour 0xff48c8f7. Any other position changes nothing.
		switch(position){
		case 0:
			tvGoodRankingName.setBackgroundResource(R.drawable.rankingborder_left_selected);
			tvPostRankingName.setBackgroundResource(R.drawable.rankingborder_right_unselected);
			tvGoodRankingName.setTextColor(Color.WHITE);
			tvPostRankingName.setTextColor(0xff48c8f7);
			break;
		case 1:
			tvGoodRankingName.setBackgroundResource(R.drawable.rankingborder_left_unselected);
			tvPostRankingName.setBackgroundResource(R.drawable.rankingborder_right_selected);
			tvPostRankingName.setTextColor(Color.WHITE);
			tvGoodRankingName.setTextColor(0xff48c8f7);
			break;
		}
	}
	
	/**
	 * Pages for the likes pager. Each page is a new ViewRankingList, and the view itself is the
	 * key object that ViewPager tracks.
	 */
	class MyGoodPagerAdapter extends PagerAdapter{

		
		@Override
		public int getCount() {
			// With no list, the pager shows zero pages.
			return vpList == null ? 0 : vpList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Works because instantiateItem returns the page view itself as the key.
			return view == object;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View)object);
			// Logs the position of each page the pager drops. A page removed here is built fresh
			// if it is shown again.
			LogUtils.log("item--" + position);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Example: position 2 gives setRankArgs(optType, 3, userid), using optType as it
			// stands when this page is built.
			ViewRankingList list =new ViewRankingList(UserRankingListActivity.this);
			list.setRankArgs(optType, vpList.get(position),userid);
			((ViewPager)container).addView(list);
			return list;
		}
	}
	
	/**
	 * Same page building as the likes adapter, used for the posts pager, except that removing a
	 * page writes no log line.
	 */
	class MyPostPagerAdapter extends PagerAdapter{

		
		@Override
		public int getCount() {
			return vpList == null ? 0 : vpList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View)object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ViewRankingList list =new ViewRankingList(UserRankingListActivity.this);
			// Reads optType and vpList when the pager asks for a page, so the first argument is
			// whatever optType holds at that moment.
			list.setRankArgs(optType, vpList.get(position),userid);
			((ViewPager)container).addView(list);
			return list;
		}
	}
	
}

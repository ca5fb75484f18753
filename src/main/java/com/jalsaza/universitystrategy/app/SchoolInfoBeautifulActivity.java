/*
 * Shows two embedded list screens as the two pages of a ViewPager, both for the university id from
 * the launching intent; one is started with type "0" and the other with type "1". A
 * LocalActivityManager starts each embedded activity, and its decor view becomes a page. The two
 * tab labels and page swipes both go through openXiaoHua or openXiaoCao, which restyle the tabs
 * and move the pager, so tabs and pages stay in step. On destroy the embedded activities are
 * removed and the page view trees are emptied.
 */
package com.jalsaza.universitystrategy.app;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.EverydayListResponseModel;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.ArrayList;

/*校花校草*/
public class SchoolInfoBeautifulActivity extends mBaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{

	ViewPager vpContent;
	
	private String UNI_ID_FLAG="UNI_ID_FLAG";
	private String uni_id="";

 
	boolean isLoading=false;
	//校花
	TextView tvHua;
	//校草
	TextView tvCao;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The manager is created before setContentView and super.onCreate, because initData later
		// uses it to start the embedded activities.
		manager = new LocalActivityManager(this, true);   
	    manager.dispatchCreate(savedInstanceState); 
		setContentView(R.layout.activity_schoolinfo_beautiful);
		super.onCreate(savedInstanceState);
		initIntentData();
		initLayout();
		initListener();
		// If initData fails, a toast is shown instead of a crash, and the pager may be left
		// without an adapter.
		try {
			initData();
		} catch (Exception e) {
			ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
		}
	}

	private void initIntentData() {
		// If the extra is absent, uni_id becomes null and is passed on unchanged to both embedded
		// screens.
		uni_id=getIntent().getStringExtra(UNI_ID_FLAG);
	}

	private void initLayout() {
		tvHua=(TextView)findViewById(R.id.tvHua);
		tvCao=(TextView)findViewById(R.id.tvCao);
		vpContent=(ViewPager)findViewById(R.id.vpContent);
	}
	
	private void initListener() {
		findViewById(R.id.ivClose).setOnClickListener(this);
		tvHua.setOnClickListener(this);
		tvCao.setOnClickListener(this);
		vpContent.setOnPageChangeListener(this);
	}
	
	/**
	 * 反注册各种监听器
	 */
	private void unRegisterListener(){
		findViewById(R.id.ivClose).setOnClickListener(null);
		if(tvHua!=null)
			tvHua.setOnClickListener(null);
		if(tvCao!=null)
			tvCao.setOnClickListener(null);
		if(vpContent!=null)
			vpContent.setOnPageChangeListener(null);
	}
	
	
	EverydayListResponseModel response;
	int total=0;
	LocalActivityManager manager = null;
	
	private ArrayList<View> list;
	private void initData() {
		list = new ArrayList<View>();
		list.clear();

		Intent intent = new Intent(SchoolInfoBeautifulActivity.this, SchoolInfoBeautifulListActivity.class);
		intent.putExtra(UNI_ID_FLAG, uni_id);
		// The type "0" or "1" is read by SchoolInfoBeautifulListActivity as
		// UNI_BEAUTIFUL_TYPE_FLAG and selects which list it loads.
		intent.putExtra("UNI_BEAUTIFUL_TYPE_FLAG", "0");
		Intent intent2 = new Intent( SchoolInfoBeautifulActivity.this, SchoolInfoBeautifulListActivity.class);
		intent2.putExtra(UNI_ID_FLAG, uni_id);
		intent2.putExtra("UNI_BEAUTIFUL_TYPE_FLAG", "1");
		// "A" and "B" are the ids of the embedded activities inside the manager. The order of the
		// adds makes page 0 the type "0" list and page 1 the type "1" list, which onPageSelected
		// relies on.
		list.add(manager.startActivity("A", intent).getDecorView());
		list.add(manager.startActivity("B", intent2).getDecorView());

		vpContent.setAdapter(new MyPagerAdapter(list));  
		// Once the decor views are attached to the pager, the hosted activities are moved to the
		// stopped state; their views stay in the pager.
		manager.dispatchStop();
	}

	
	/**
	 * Pages are kept in a fixed list of views. instantiateItem returns the view itself as the page
	 * object, so isViewFromObject can compare by identity.
	 */
	public class MyPagerAdapter extends PagerAdapter{
		
		public MyPagerAdapter(ArrayList<View> list) {
			super();
			this.list = list;
		}

		ArrayList<View> list=new ArrayList<View>();
		
		/**
		 * Only detaches the view from the pager; the view stays in the list and can be added again
		 * later.
		 */
		@Override
		public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(list.get(arg1));
		}
		
		@Override
		public int getCount() {
			return list.size();
		}
		
		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(list.get(arg1));
			return list.get(arg1);
		}
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	
	}
	
	
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public void onPageSelected(int arg0) {
		// Swiping keeps the tab styling in step with the page. Indexes other than 0 and 1 are
		// ignored.
		if(arg0==0)
			openXiaoHua();
		else if(arg0==1)
			openXiaoCao();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivClose:
			finish();
			break;
		case R.id.tvHua:
			openXiaoHua();
			break;
		case R.id.tvCao:
			openXiaoCao();
			break;
		default:
			break;
		}
	}

	
	private void openXiaoCao(){
		tvHua.setBackgroundResource(R.drawable.rankingborder_left_unselected);
		tvCao.setBackgroundResource(R.drawable.rankingborder_right_selected);
		tvCao.setTextColor(Color.WHITE);
		// The unselected tab gets light-blue text, rgb(72, 200, 247), on its unselected border;
		// the selected tab gets white text.
		tvHua.setTextColor(Color.rgb(72, 200, 247));
		vpContent.setCurrentItem(1);
	}
	
	private void openXiaoHua(){
		tvHua.setBackgroundResource(R.drawable.rankingborder_left_selected);
		tvCao.setBackgroundResource(R.drawable.rankingborder_right_unselected);
		tvHua.setTextColor(Color.WHITE);
		tvCao.setTextColor(Color.rgb(72, 200, 247));
		vpContent.setCurrentItem(0);
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// Failures during cleanup, including Errors, are caught and printed.
		try {
			ImageLoader.getInstance().clearMemoryCache();
			// The two hosted pages are destroyed along with this screen.
			if (manager != null) {
				manager.removeAllActivities();
				manager = null;
			}
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					
					// Each page root is cast to ViewGroup, and each of its direct children is cast
					// to LinearLayout. A child of another type throws a ClassCastException, which
					// the catch below handles.
					ViewGroup root = (ViewGroup) list.get(i);
					if (root == null) {
						return;
					}
					for (int j = 0; j < root.getChildCount(); j++) {
						LinearLayout view = (LinearLayout) root.getChildAt(j);
						if (view != null && view.getChildCount() > 0) {
							for (int k = 0; k < view.getChildCount(); k++) {
								view.getChildAt(k);
								// removeAllViews empties view during the first pass, so
								// getChildCount drops to 0 and the inner loop ends after one
								// iteration.
								view.removeAllViews();
							}
						}
					}
					root.removeAllViews();
					
				}
			}
			unRegisterListener();

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

		System.gc();
		super.onDestroy();
	}
	
}

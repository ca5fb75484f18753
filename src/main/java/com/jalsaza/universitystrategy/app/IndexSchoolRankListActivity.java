/*
 * Shows a ranked list of schools in a pull-to-refresh list. The list starts with the rows carried
 * by a SchoolRankItem in the Intent and grows through paged HTTP requests keyed by the rank id.
 * mSchool_list is the one backing store: loadData resets it or reads its size as the offset,
 * setResponse appends each parsed page, and SchoolListAdapter reads it directly for counts and
 * rows. initLayout must run before initLitener and initData, since both use src_list. Tapping any
 * no-data view reloads from the start, and tapping a row opens that school's detail screen.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.SchoolRankListResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.SchoolInfo;
import com.jalsaza.universitystrategy.model.usuallyModel.SchoolRankItem;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class IndexSchoolRankListActivity extends mBaseActivity implements
		View.OnClickListener {
	/**
	 * Intent extra key read in initIntentData; the launching screen has to put the rank item under
	 * this same string.
	 */
	private String RANK_SCHOOLLIST_FLAG = "RANK_SCHOOLLIST_FLAG";
	/**
	 * Intent extra key for the rank id that loadData puts into every request URL.
	 */
	private String RANK_ID_FLAG = "RANK_ID_FLAG";
	private SchoolRankItem schoolTab;
	PullToRefreshListView src_list;
	private String rank_id = "";
	private SchoolListAdapter schoolListAdapter = null;
	List<SchoolInfo> mSchool_list = null;
	
	boolean isLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.view_index_schoolrank_list);
		super.onCreate(savedInstanceState);
		initIntentData();
		initLayout();
		initLitener();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Errors here are swallowed so that super.onDestroy always runs.
		try {
			if (mSchool_list != null) {
				mSchool_list.clear();
				mSchool_list = null;
			}
			unRegisterListener();
		} catch (Exception ex) {
		}
		System.gc();
		super.onDestroy();
	}

	private void initData() {
		if ((this.mSchool_list == null))
			this.mSchool_list = new ArrayList();
		// The Intent's rows are copied only when it carried a non-empty list; the adapter is
		// created either way, so later loads can show their rows.
		if(schoolTab!=null&&schoolTab.school_list!=null&&schoolTab.school_list.size()>0)
		{
			this.mSchool_list.addAll(this.schoolTab.school_list);
		}
		this.schoolListAdapter = new SchoolListAdapter(IndexSchoolRankListActivity.this);
		// The adapter is wrapped in two animation adapters. The outer one needs the inner ListView
		// from getRefreshableView, not the pull-to-refresh wrapper.
		ScaleInAnimationAdapter animationAdapter = new ScaleInAnimationAdapter(
				new SwingBottomInAnimationAdapter(this.schoolListAdapter));
		animationAdapter.setAbsListView(this.src_list
				.getRefreshableView());
		this.src_list.setAdapter(animationAdapter);
	}

	private void initIntentData() {
		this.schoolTab = (SchoolRankItem) getIntent().getSerializableExtra(
				RANK_SCHOOLLIST_FLAG);
		this.rank_id = getIntent().getStringExtra(RANK_ID_FLAG);
	}

	private void initLayout() {
		this.src_list = ((PullToRefreshListView) findViewById(R.id.src_list));
		// BOTH enables pull-down, which reloads from offset 0, and pull-up, which fetches the next
		// page; initLitener wires both.
		this.src_list.setMode(PullToRefreshBase.Mode.BOTH);
	}

	private void initLitener() {
		findViewById(R.id.llNoData).setOnClickListener(this);
		findViewById(R.id.ivNoData).setOnClickListener(this);
		findViewById(R.id.tvNoDataLavel).setOnClickListener(this);
		findViewById(R.id.tvNoData).setOnClickListener(this);

		this.src_list
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (!IndexSchoolRankListActivity.this.isLoading) {
							IndexSchoolRankListActivity.this.loadData(true);
						}
					}

					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (!IndexSchoolRankListActivity.this.isLoading) {
							IndexSchoolRankListActivity.this.loadData(false);
						}
					}
				});
		this.src_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				MobclickAgent.onEvent(getApplicationContext(), "college_detail");
				Intent intent = new Intent(IndexSchoolRankListActivity.this, SchoolInfoActivity.class);
				// The refreshable ListView's header occupies position 0, so a tapped position n
				// maps to entry n-1 of mSchool_list.
				intent.putExtra("UNI_ID_FLAG", ((SchoolInfo) IndexSchoolRankListActivity.this.mSchool_list
						.get(position - 1)).uni_id);
				IndexSchoolRankListActivity.this.startActivity(intent);
			}
		});
	}

	/**
	 * With reset, the list is cleared and the adapter is notified at once, so it never draws rows
	 * that are gone, and the offset stays 0. Otherwise the offset is the current row count: with
	 * 20 rows loaded, a pull-up requests from offset 20.
	 */
	final void loadData(final boolean reset) {
		int s = 0;
		if (reset) {
			this.mSchool_list.clear();
			this.schoolListAdapter.notifyDataSetChanged();
		} else {
			s = this.mSchool_list.size();
		}
		// The format arguments are the rank id first, then the offset.
		String url = String.format(ApiUrls.rankSchoolListUrl, this.rank_id, s);
		HttpRequestManager.getString(url, new HttpResponseCallback() {
			public void onErrorResponse(VolleyError error) {
				ToastUtil.show(getApplicationContext(),R.string.connect_server_fail, 1000);
			}

			// Ends the pull-to-refresh animation whether the request succeeded or not.
			public void onFinsh() {
				src_list.onRefreshComplete();
				getStatusTip().c();		
			}

			public void onResponse(String response) {
				InterfaceResponseBase model = null;
				try {
					// The reply is first parsed only as the base model so errcode can be checked
					// before the full parse. A null result is treated as a JSON error.
					model = gson.fromJson(response, InterfaceResponseBase.class);
					if (model == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(),R.string.info_json_error, 1000);
					return;
				}

				// Only errcode "0" goes on to setResponse; any other code shows the server's
				// errmsg and leaves the list as it is.
				if ("0".equals(model.errcode)) {
					try {
						setResponse(response, reset);
					} catch (Exception e) {
						ToastUtil.show(getApplicationContext(),R.string.info_loaddata_error, 1000);
						// Failures inside setResponse end up here, such as a missing res or a
						// non-numeric total, and switch the screen to the no-data layout.
						onError();
					}
				} else
					ToastUtil.show(getApplicationContext(),model.errmsg, 1000);
			}

			@Override
			public void onStart() {
				// The status tip call is skipped when a pull gesture started the load, because
				// that gesture already shows its own indicator.
				if (src_list.getState() != State.REFRESHING)
					getStatusTip().b();
			}

		});

	}

	/**
	 * Swaps the list for the no-data layout, whose views reload on tap; view lookup errors are
	 * ignored.
	 */
	final void onError() {
		try {
			src_list.setVisibility(View.GONE);
			findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	/**
	 * Appends one page of rows to mSchool_list and then shows either the list or the no-data
	 * layout depending on whether any rows remain.
	 */
	final void setResponse(String response, boolean reset) {
		SchoolRankListResponseModel model = null;

		try {
			model = gson.fromJson(response, SchoolRankListResponseModel.class);
		} catch (Exception e) {
			ToastUtil.show(getApplicationContext(),R.string.info_json_error, 1000);
			return;
		}
		mSchool_list.addAll(model.res.school_list);

		schoolListAdapter.notifyDataSetChanged();

		// Example: if total is "45" and the list holds 45 rows after this append, the no-more
		// toast is shown. A non-numeric total makes parseInt throw, and that exception is handled
		// in loadData.
		if (mSchool_list.size() >= Integer.parseInt(model.res.total))
			ToastUtil.show(getApplicationContext(),R.string.info_nomore_string, 1000);

		// An empty result, after a reset for example, hides the list and shows the no-data layout.
		if (schoolListAdapter.getCount() == 0) {
			src_list.setVisibility(View.GONE);
			findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
		} else {
			src_list.setVisibility(View.VISIBLE);
			findViewById(R.id.layoutNoData).setVisibility(View.GONE);
		}
	}

	/**
	 * Removes the click listeners set in initLitener.
	 */
	private void unRegisterListener() {
		findViewById(R.id.llNoData).setOnClickListener(null);
		findViewById(R.id.ivNoData).setOnClickListener(null);
		findViewById(R.id.tvNoDataLavel).setOnClickListener(null);
		findViewById(R.id.tvNoData).setOnClickListener(null);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The release of BACK is consumed here and passed straight to onBackPressed.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_UP)) {
			onBackPressed();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onBackPressed() {
		// Back closes this screen directly.
		finish();
	}

	@Override
	public void onClick(View view) {
		// Each of the four no-data views triggers the same full reload.
		switch (view.getId()) {
		case R.id.llNoData:
		case R.id.ivNoData:
		case R.id.tvNoData:
		case R.id.tvNoDataLavel: {
			// 重新加载
			loadData(true);
			break;
		}
		default :
			break;
		}
	}

	/**
	 * Reads the activity's list directly. getItem returns null and getItemId returns 0, so callers
	 * must index mSchool_list by position, as the item click listener does.
	 */
	class SchoolListAdapter extends BaseAdapter {
		final IndexSchoolRankListActivity activity;

		SchoolListAdapter(IndexSchoolRankListActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.mSchool_list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final SchoolInfo schoolInfo = activity.mSchool_list
					.get(position);
			SchoolListViewHolder viewholder = null;
			// Inflates a row and caches its text views in a holder the first time; recycled rows
			// reuse that holder through the view tag.
			if (convertView == null) {
				convertView = View.inflate(activity.getApplicationContext(),
						R.layout.view_index_schoolrank_list_item, null);
				viewholder = new SchoolListViewHolder(this);
				viewholder.tvRank = (TextView) convertView
						.findViewById(R.id.tvRank);
				viewholder.tvUni_name = (TextView) convertView
						.findViewById(R.id.tvUni_name);
				viewholder.tvUni_intro = (TextView) convertView
						.findViewById(R.id.tvUni_intro);
				convertView.setTag(viewholder);
			} else {
				viewholder = (SchoolListViewHolder) convertView.getTag();
			}
			// Positions 0 to 2 show the three medal icons with empty text, and later rows show
			// uni_rank on a plain background. Each branch sets both the text and the background,
			// so a recycled row never keeps a stale icon or number.
			switch(position){
			case 0:
				viewholder.tvRank.setText("");
				viewholder.tvRank.setBackgroundResource(R.drawable.school_rank1_icon);
				break;
			case 1:
				viewholder.tvRank.setText("");
				viewholder.tvRank.setBackgroundResource(R.drawable.school_rank2_icon);
				break;
			case 2:
				viewholder.tvRank.setText("");
				viewholder.tvRank.setBackgroundResource(R.drawable.school_rank3_icon);
				break;
			default:
				viewholder.tvRank.setText(schoolInfo.uni_rank);
				viewholder.tvRank.setBackgroundResource(R.drawable.bg_rank_text);
				break;
			}
			viewholder.tvUni_name.setText(schoolInfo.uni_name);
			viewholder.tvUni_intro.setText(schoolInfo.uni_intro);
			return convertView;
		}

		@Override
		public void unregisterDataSetObserver(
				DataSetObserver observer) {
			// A null observer is ignored instead of being passed to the base class.
			if (observer != null)
				super.unregisterDataSetObserver(observer);
		}
	}

	/**
	 * Holds the three text views of one row so getView does not repeat findViewById.
	 */
	class SchoolListViewHolder {
		final SchoolListAdapter adapter;
		TextView tvUni_name;
		TextView tvUni_intro;
		TextView tvRank;

		SchoolListViewHolder(SchoolListAdapter adapter) {
			this.adapter = adapter;
		}
	}

}

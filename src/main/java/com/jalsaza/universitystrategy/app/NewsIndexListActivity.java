/*
 * Shows a paged news list for one tab in a pull-to-refresh list that can be pulled at either end.
 * onCreate finds the views and sets the listeners, reads the tab ID from the launching intent,
 * then builds the animated adapter and starts the first load. loadData builds the request URL from
 * the tab ID and the number of items already held. setResponse appends the parsed page to
 * mNews_list, which backs the adapter, and switches between the list and the no-data layout.
 * Tapping any part of the no-data layout starts a fresh load from offset zero.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.jalsaza.universitystrategy.R;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.model.interfaceModel.NewsListResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.NewsItemModel;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsIndexListActivity extends mBaseActivity implements View.OnClickListener {

    public static String NEWSTABID_FLAG = "NEWSTABID_FLAG";

    PullToRefreshListView src_list;
    List<NewsItemModel> mNews_list;
    private NewsIndexListAdapter dataAdapter;

    /**
     * Put into every request URL; it becomes null if the intent carries no NEWSTABID_FLAG extra.
     */
    private String thisNewsTabID = "";

    private void initData() {
        mNews_list = new ArrayList<NewsItemModel>();
        dataAdapter = new NewsIndexListAdapter(this);
        //为listview设置一个延时加载的动画
        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(
                new SwingBottomInAnimationAdapter(dataAdapter));
        // The scale-in adapter wraps the swing adapter, which wraps dataAdapter, and it is told
        // which list view it animates.
        scaleInAnimationAdapter.setAbsListView(src_list.getRefreshableView());
        src_list.setAdapter(scaleInAnimationAdapter);
        //为列表设置数据源
        loadData(true);
    }

    private void initIntentData() {
        thisNewsTabID = this.getIntent().getStringExtra(NEWSTABID_FLAG);
    }

    private void initLayout() {
        src_list = (PullToRefreshListView) findViewById(R.id.src_list);

        ((PullToRefreshListView) src_list).setMode(PullToRefreshBase.Mode.BOTH);

    }

    private void initListener() {
        findViewById(R.id.llNoData).setOnClickListener(this);
        findViewById(R.id.ivNoData).setOnClickListener(this);
        findViewById(R.id.tvNoDataLavel).setOnClickListener(this);
        findViewById(R.id.tvNoData).setOnClickListener(this);

        //当用户下拉刷新或者上拉加载时的回调
        src_list.setOnRefreshListener(new NewsIndexListRefreshListener(this));
    }

    /**
     * Checked at the start of loadData; while it is true, every load call returns without sending
     * a request.
     */
    boolean isLoading = false;

    final void loadData(boolean isRefresh) {
        if (isLoading) {
            return;
        }
        int skip;
        // A refresh clears the rows at once and asks from offset zero, so old news is gone before
        // the new page arrives. A load-more uses the held count as the offset: with 20 items held,
        // skip is 20.
        if (isRefresh) {
            mNews_list.clear();
            dataAdapter.notifyDataSetChanged();
            skip = 0;
        } else {
            skip = mNews_list.size();
        }
        // The URL pattern takes the tab ID first and the offset second.
        HttpRequestManager.getString(String.format(ApiUrls.newsListUrl, thisNewsTabID, skip), new NewsIndexListCallback(this));
    }

    //处理错误信息方法
    final void onError() {
        try {
            src_list.setVisibility(View.GONE);
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    private NewsListResponseModel response;

    //填充数据
    final void setResponse(String Response) {
        try {
            // If parsing fails, a toast is shown and the list and views stay as they were.
            response = gson.fromJson(Response, NewsListResponseModel.class);
        } catch (Exception ex) {
            ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
            return;
        }
        mNews_list.addAll(response.res.news_list);
        dataAdapter.notifyDataSetChanged();
        // total arrives as a string. The page is appended first, so with 35 items held and total
        // "35" the user is told there is nothing more to load.
        if (mNews_list.size() >= Integer.parseInt(response.res.total)) {
            ToastUtil.showToast(getApplicationContext(), R.string.info_nomore_string, 1000);
        }

        // An empty result shows the no-data layout, whose taps call loadData(true).
        if (mNews_list.size() == 0) {
            src_list.setVisibility(View.GONE);
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
        } else {
            src_list.setVisibility(View.VISIBLE);
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        }
    }

    //去掉监听器方法
    private void unRegisterListener() {
        findViewById(R.id.llNoData).setOnClickListener(null);
        findViewById(R.id.ivNoData).setOnClickListener(null);
        findViewById(R.id.tvNoDataLavel).setOnClickListener(null);
        findViewById(R.id.tvNoData).setOnClickListener(null);
    }

    //android系统监听器方法
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning false without calling super stops the back-key release from reaching the
        // activity's default key handling; all other keys pass on normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    //android系统监听器方法
    @Override
    public void onBackPressed() {
        this.finish();
    }

    //点击监听器方法
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llNoData:
            case R.id.ivNoData:
            case R.id.tvNoDataLavel:
            case R.id.tvNoData: {
                loadData(true);
                break;
            }
        }
    }

    //Activity生命周期方法
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // initLayout must run before initListener and initData, because both use src_list.
        // initIntentData must come before initData, because the first load puts the tab ID into
        // the URL.
        setContentView(R.layout.activity_news_list);
        super.onCreate(savedInstanceState);
        initLayout();
        initListener();
        initIntentData();
        initData();

    }

    //Activity生命周期方法
    @Override
    protected void onDestroy() {
        // A failure while detaching the no-data listeners is ignored, so super.onDestroy still
        // runs.
        try {
            unRegisterListener();
        } catch (Exception ex) {
        }

        super.onDestroy();
    }
}

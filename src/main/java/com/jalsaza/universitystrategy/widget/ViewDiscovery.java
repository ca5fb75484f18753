/*
 * Builds the Discovery tab: a pull-to-refresh list whose header shows up to two ranked posts and a
 * hot-activity banner, followed by rows that pair posts two per row. requestData builds a paged
 * URL and either parses a cached response (when offline) or hands the request to
 * DiscoveryRequestCallback. parseResponse is the shared entry point for both paths: it decodes the
 * JSON, rebinds the header on a first-page load, appends posts, updates the paging state in
 * requestState and rebuilds the paired rows for the adapter. The header must be inflated and its
 * views found before initData starts the first request, because bindModel writes into those views.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.app.BrilliantActivitiesActivity;
import com.jalsaza.universitystrategy.app.BrowserActivity;
import com.jalsaza.universitystrategy.app.CommunityHotTopicActivity;
import com.jalsaza.universitystrategy.app.CommunityTop10Activity;
import com.jalsaza.universitystrategy.model.MyInterface.NetRequestStateBean;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityHomeModel;
import com.jalsaza.universitystrategy.model.interfaceModel.FindIndexResModel;
import com.jalsaza.universitystrategy.model.interfaceModel.FindIndexResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.CacheKeys;
import com.jalsaza.universitystrategy.util.DetailClickListener;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LoadingIndicator;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.UserPrefs;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks only from the three header controls wired in bindListeners; the two Top10 views
 * get their own DetailClickListener in bindModel instead.
 */
public class ViewDiscovery extends LinearLayout implements View.OnClickListener {

    /**
     * Inner ListView of the pull-to-refresh wrapper; the header view is added to this, not to the
     * wrapper.
     */
    private ListView refreshableListView;
    PullToRefreshListView listView;

    private ViewDiscoveryTop10 firstTop10;

    private ViewDiscoveryTop10 secondTop10;

    private TextView moreTop10Text;

    private ImageView topPic1;

    private ImageView topPic2;

    private TextView activitiesTitle;

    private TextView activitiesDesc;

    private UserInfoModelNew userInfo;

    /**
     * Paging state: hasData says whether the last page returned posts, and requestCount counts
     * pages loaded after the first.
     */
    NetRequestStateBean requestState;

    /**
     * Flat list of every post loaded so far, in server order; rows is derived from it and rebuilt
     * in full after each parse.
     */
    List<CommunityHomeModel> posts;


    List<DiscoveryItem> rows;


    private DiscoveryAdapter adapter;

    LoadingIndicator contextHelper;

    /**
     * Pixel size of each banner image, filled by calculateImageSize before initHeader uses it.
     */
    private int itemHeight = 0;
    private int itemWidth = 0;
    private Context context;


    public ViewDiscovery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public ViewDiscovery(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }


    private void calculateImageSize() {
        // Two images share the screen width minus 30dp of margins. For example, a 1080 px screen
        // where 30dp is 90 px gives (1080 - 90) / 2 = 495 px.
        itemWidth = (CacheKeys.getScreenWidth() - CacheKeys.dip2px(30.0F)) / 2;
        // Keeps a 345:120 aspect ratio with integer division, so 495 px wide gives 59400 / 345 =
        // 172 px high.
        itemHeight = (itemWidth * 120) / 345;
    }

    /**
     * Order matters: sizes must exist before the header sets layout params, and views and
     * listeners must exist before initData fires the first request.
     */
    private void initView(Context context) {
        contextHelper = new LoadingIndicator(context);
        inflate(context, R.layout.view_discovery, this);
        calculateImageSize();
        initHeader();
        bindListeners();
        initData();
    }

    private void initHeader() {
        listView = (PullToRefreshListView) findViewById(R.id.src_data);
        refreshableListView = listView.getRefreshableView();


        // Inflated with no parent because it is attached later through addHeaderView.
        View headview = LayoutInflater.from(getContext()).inflate(R.layout.view_discovery_header, null);

        secondTop10 = (ViewDiscoveryTop10) headview.findViewById(R.id.mViewDiscoveryTop2);
        firstTop10 = (ViewDiscoveryTop10) headview.findViewById(R.id.mViewDiscoveryTop1);
        moreTop10Text = (TextView) headview.findViewById(R.id.tvMoreTop10);

        topPic1 = (ImageView) headview.findViewById(R.id.ivTopPic1);
        topPic2 = (ImageView) headview.findViewById(R.id.ivTopPic2);

        // One LayoutParams object is shared by both banner images, so both get the same width and
        // height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        topPic1.setLayoutParams(params);
        topPic1.setScaleType(ImageView.ScaleType.FIT_XY);

        topPic2.setLayoutParams(params);
        topPic2.setScaleType(ImageView.ScaleType.FIT_XY);

        activitiesTitle = (TextView) headview.findViewById(R.id.tvActivitiesTitle);

        activitiesDesc = (TextView) headview.findViewById(R.id.tvActivitiesDesc);
        refreshableListView.addHeaderView(headview);
    }

    private void bindListeners() {
        moreTop10Text.setOnClickListener(this);
        topPic1.setOnClickListener(this);
        topPic2.setOnClickListener(this);
        // Pull gestures are forwarded to DiscoveryRefreshListener, which holds a reference back to
        // this view.
        listView.setOnRefreshListener(new DiscoveryRefreshListener(this));
    }

    private void initData() {
        userInfo = new UserPrefs(getContext().getApplicationContext()).getUserInfo();
        // BOTH enables pull-down (reload) and pull-up (next page) gestures.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        posts = new ArrayList<CommunityHomeModel>();
        rows = new ArrayList<DiscoveryItem>();
        requestState = new NetRequestStateBean();
        adapter = new DiscoveryAdapter(this);
        listView.setAdapter(adapter);
        // Loads the first page (startRow 0) as a first-page load with the progress indicator
        // requested.
        requestData(true, true, 0);
    }

    /**
     * When true, requestData does nothing, so a second request cannot start while one is in
     * flight.
     */
    boolean loading = false;

    final void requestData(final boolean isFirstPage, final boolean showProgress, int startRow) {
        if (!loading) {

            // The format receives the start row, a page size of 30, the user id and its signature.
            // The same string doubles as the cache key in loadCache.
            String findIndexUrl = String.format(ApiUrls.findIndexUrl, startRow, 30, userInfo.user_id, AppUtils.getUserSign(userInfo.user_id));
            LogUtils.log(findIndexUrl);


            // When offline, the cached body for this exact URL is parsed instead, and no network
            // request is made.
            if (!AppUtils.isNetworkAvailable(getContext().getApplicationContext())) {// 从缓存加载
                loadCache(findIndexUrl, isFirstPage);
                return;
            }

            // The callback is given the URL and both flags, so the response can be routed back
            // through parseResponse with the right clearData value.
            HttpRequestManager.getString(findIndexUrl, new DiscoveryRequestCallback(this, showProgress, isFirstPage, findIndexUrl));

        }

    }

    /**
     * A missing or empty cache entry leaves the list untouched; a parse failure shows an error
     * toast instead of throwing.
     */
    private void loadCache(String url, boolean clearData) {

        String json = GaokaoDatabaseHelper.getInstance(getContext().getApplicationContext()).getCache(url);
        if (!TextUtils.isEmpty(json)) {
            try {
                parseResponse(json, clearData);
            } catch (Exception e) {
                ToastUtil.show(getContext().getApplicationContext(), R.string.info_loaddata_error, 1000);
            }
        }

        // Runs whether or not a cache entry was found, after a 1000 ms delay, so the refresh
        // gesture still gets a completion step when offline.
        listView.postDelayed(new DiscoveryRefreshCompleteTask(this), 1000);
    }

    /**
     * clearData marks a first-page load: it empties posts and rebinds the header. Otherwise the
     * new page's posts are appended. A JSON error shows a toast and returns before any state
     * changes.
     */
    final void parseResponse(String res, boolean clearData) {
        FindIndexResponseModel model = null;
        try {
            Gson gson = new GsonBuilder().create();
            model = gson.fromJson(res, FindIndexResponseModel.class);
        } catch (Exception e) {
            ToastUtil.show(getContext().getApplicationContext(), R.string.info_json_error, 1000);
            return;
        }

        // An empty body or one without res is ignored silently, with no toast and no list update.
        if (model == null || model.res == null) {
            return;
        }

        if (clearData) {
            posts.clear();
            bindModel(model.res);
        }

        // Without a post_tag list, the method returns before paging state, rows or the adapter are
        // touched.
        if (model.res.post_tag == null) {
            return;
        }

        if (model.res.post_tag.size() > 0) {
            posts.addAll(model.res.post_tag);
        }

        // On a first page the counter resets to 0; each later page adds 1. hasData becomes false
        // once a page returns no posts.
        if (clearData) {
            if (model.res != null) {
                requestState.hasData = model.res.post_tag.size() > 0;
                requestState.requestCount = 0;
            }

        } else {
            if (model.res != null) {
                requestState.hasData = model.res.post_tag.size() > 0;
                requestState.requestCount++;
            }
        }
        buildRows();
        adapter.notifyDataSetChanged();
    }


    /**
     * Pairs consecutive posts into rows. For example, 5 posts give 3 rows: (0,1), (2,3) and (4,
     * null).
     */
    private void buildRows() {
        rows.clear();
        for (int i = 0; i < posts.size(); i += 2) {
            DiscoveryItem di = new DiscoveryItem(this);
            di.homeModel = posts.get(i);
            // ViewDiscoveryItem hides the right column when hotModel is null.
            if (i + 1 == posts.size()) {// 帖子数为奇数时，最后一行右侧为空
                di.hotModel = null;
            } else {
                di.hotModel = posts.get(i + 1);
            }
            rows.add(di);
        }
    }


    /**
     * Fills the header from the first-page response. Only the first two top10 entries and the
     * first hot_activity entry are used.
     */
    private void bindModel(FindIndexResModel mFindIndexResModel) {
        if (mFindIndexResModel != null) {
            if (mFindIndexResModel.top10 != null && mFindIndexResModel.top10.size() > 0) {
                // With a single ranked post, the second slot is INVISIBLE rather than GONE, so the
                // header keeps its layout.
                if (mFindIndexResModel.top10.size() == 1) {
                    firstTop10.setVisibility(View.VISIBLE);
                    secondTop10.setVisibility(View.INVISIBLE);
                    firstTop10.setData(mFindIndexResModel.top10.get(0));
                    firstTop10.setOnClickListener(new DetailClickListener(getContext(), mFindIndexResModel.top10.get(0).id, mFindIndexResModel.top10.get(0).title, mFindIndexResModel.top10.get(0).type));
                } else if (mFindIndexResModel.top10.size() > 1) {
                    firstTop10.setVisibility(View.VISIBLE);
                    secondTop10.setVisibility(View.VISIBLE);
                    firstTop10.setData(mFindIndexResModel.top10.get(0));
                    firstTop10.setOnClickListener(new DetailClickListener(getContext(), mFindIndexResModel.top10.get(0).id, mFindIndexResModel.top10.get(0).title, mFindIndexResModel.top10.get(0).type));
                    secondTop10.setData(mFindIndexResModel.top10.get(1));
                    secondTop10.setOnClickListener(new DetailClickListener(getContext(), mFindIndexResModel.top10.get(1).id, mFindIndexResModel.top10.get(1).title, mFindIndexResModel.top10.get(1).type));

                }
            } else {
                // With no top10 data, both slots stay visible and keep whatever they showed
                // before.
                firstTop10.setVisibility(View.VISIBLE);
                secondTop10.setVisibility(View.VISIBLE);
            }
            // The activity URL is stored as topPic1's tag and read back in onClick. If there is no
            // hot_activity, the tag keeps its earlier value.
            if (mFindIndexResModel.hot_activity != null && mFindIndexResModel.hot_activity.size() > 0) {
                topPic1.setTag(mFindIndexResModel.hot_activity.get(0).url);
                activitiesTitle.setText(mFindIndexResModel.hot_activity.get(0).title);
                activitiesDesc.setText(mFindIndexResModel.hot_activity.get(0).desc);
            }

        }
    }


    /**
     * Returns false, after printing the stack trace, when the context is not a
     * CommunityHotTopicActivity or the call throws.
     */
    boolean isCurrentIndex(int currentIndex) {
        try {
            if (((CommunityHotTopicActivity) context).getCurrentIndex() == currentIndex) {// 表示当前
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;

    }


    /**
     * Each branch first logs an analytics event, then opens its screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvMoreTop10:
                MobclickAgent.onEvent(getContext().getApplicationContext(), "day_select_top");
                getContext().startActivity(new Intent(getContext(), CommunityTop10Activity.class));
                break;
            case R.id.ivTopPic1:
                MobclickAgent.onEvent(getContext().getApplicationContext(), "day_select_hot");
                // The browser opens only once bindModel has stored a non-empty URL; before that, a
                // tap only logs the event.
                if (!TextUtils.isEmpty((String) topPic1.getTag())) {
                    Intent intent = new Intent(getContext(), BrowserActivity.class);
                    intent.putExtra("BROWSER_URL_INFO", (String) topPic1.getTag());
                    intent.putExtra("SHARE_OPT_TYPE", 0);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.ivTopPic2:
                MobclickAgent.onEvent(getContext().getApplicationContext(), "day_select_more");
                getContext().startActivity(new Intent(getContext(), BrilliantActivitiesActivity.class));
                break;
        }
    }
}

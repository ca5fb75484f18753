/*
 * Drives a home screen with a grid of eight tool shortcuts, a list of universities loaded from an
 * API, and a top-news headline. It supports pull-down refresh and a button that swaps in a random
 * set of universities. onCreate only measures the screen; the host must call InitIndexData(1),
 * which binds the views, attaches the listeners, fills the grid and sends the first request.
 * initNetData picks the endpoint and either renders the locally cached body when offline or sends
 * a request, and both paths end in setResponse, which rebuilds the list rows. The isLoading flag
 * is shared by the refresh listener, the request callbacks and the back key, so a new load is
 * skipped while it is set.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import de.greenrobot.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.IIndexViewPagerInitData;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.SchoolIndex20ResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.ProvInfoModel;
import com.jalsaza.universitystrategy.model.usuallyModel.SchoolInfo;
import com.jalsaza.universitystrategy.model.usuallyModel.SchoolTopNewModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.UserPrefs;
import com.jalsaza.universitystrategy.widget.CustomPullToRefreshScrollView;
import com.jalsaza.universitystrategy.widget.RoundedImageView;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VolunteerActivity extends mBaseActivity implements OnClickListener, OnItemClickListener,
        IIndexViewPagerInitData {
    /**
     * Set in the request's onStart and cleared in onFinsh, in onBackPressed while the status tip
     * is showing, and in InitIndexData; initNetData does nothing while it is true.
     */
    boolean isLoading = false;
    CustomPullToRefreshScrollView src_data;
    /**
     * Spin animation for ivChangeData, loaded by initLoading. startLoading skips it while it is
     * null, which is the case until InitIndexData has run.
     */
    private Animation rotateAnim;

    private LinearLayout llSchoolList;
    private GridView gvTools;

    private TextView tvTopNewsTitle;

    private ImageView ivChangeData;
    // 当前接口地址，也用作缓存键
    String urlStr;

    /**
     * Last model parsed by setResponse. InitIndexData treats null here as "not yet initialised",
     * so it stays null until some payload parses.
     */
    private SchoolIndex20ResponseModel response;

    /**
     * Set in init to a quarter of the screen width; for example, 1080 px gives 270 px. Every tool
     * cell's root gets this height in getView.
     */
    int toolItemHeight;// 工具item高度

    /**
     * Filled by initData in a fixed order, and onItemClick switches on the same positions, so
     * names, icons and case labels must stay aligned.
     */
    List<ToolBean> tools;

    /**
     * One grid cell: icon resource, label, and whether a tap does anything. onItemClick ignores
     * cells with toolOpen false, and the adapter shows the ivToolOpen marker for them.
     */
    class ToolBean {
        public int ResId;
        public String toolName;
        public boolean toolOpen;

    }

    /**
     * A pull-down reloads the index endpoint when nothing is loading. A pull-up is accepted but
     * does nothing.
     */
    private OnRefreshListener2 onrpListener = new OnRefreshListener2() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            if (!isLoading) {
                // showProgress is false because the pull header is already spinning; onStart would
                // also skip the tip while the state is REFRESHING.
                initNetData(true, false, false);
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        }
    };

    private void init() {
        // Only the cell height is computed here; view lookups wait for initLayout, which
        // InitIndexData triggers.
        toolItemHeight = AppUtils.getScreenWidth(this) / 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_volunteer);
        // Registers this activity with MainActivity before any data setup; loading itself waits
        // for InitIndexData.
        MainActivity.addMonitort(this);
        init();
    }

    /**
     * Reads the tools list directly. getItem returns the position, not a ToolBean, so callers look
     * beans up in tools by position.
     */
    class MyToolAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tools.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell is inflated only when there is no recycled view. Otherwise the ViewHolder
            // stored in the tag saves the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.adapter_index_tool, null);
                holder.ivToolImg = (ImageView) convertView.findViewById(R.id.ivToolImg);
                holder.tvToolName = (TextView) convertView.findViewById(R.id.tvToolName);
                holder.ivToolOpen = (ImageView) convertView.findViewById(R.id.ivToolOpen);
                holder.rlToolRoot = (RelativeLayout) convertView.findViewById(R.id.rlToolRoot);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ToolBean bean = tools.get(position);
            holder.ivToolImg.setImageResource(bean.ResId);
            holder.tvToolName.setText(bean.toolName);

            // 设置状态
            holder.ivToolOpen.setVisibility(View.INVISIBLE);
            // Open tools hide the marker; closed tools show it.
            if (bean.toolOpen) {
                holder.ivToolOpen.setVisibility(View.INVISIBLE);
            } else {
                holder.ivToolOpen.setVisibility(View.VISIBLE);
            }
            // 设置item高度
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, toolItemHeight);
            // The height is reset on every bind, recycled cells included, so each cell is full
            // width and toolItemHeight tall.
            holder.rlToolRoot.setLayoutParams(params);
            return convertView;
        }

        class ViewHolder {
            public ImageView ivToolImg;
            public TextView tvToolName;
            public ImageView ivToolOpen;
            public RelativeLayout rlToolRoot;
        }
    }

    /**
     * Needs gvTools from initLayout, so it must run after it. After setting the adapter it starts
     * the first index load with the status tip allowed.
     */
    private void initData() {
        tools = new ArrayList<ToolBean>();
        String[] toolNames = {"选大学", "选专业", "大学排行", "分数线", "按分数选校", "同分去向", "各地院校", "报考工具"};
        int[] toolIcons = {R.drawable.icon_volunteer_select_college,
                R.drawable.icon_volunteer_select_major,
                R.drawable.icon_volunteer_ranking_college,
                R.drawable.icon_volunteer_scoresline,
                R.drawable.icon_volunteer_source_college,
                R.drawable.icon_volunteer_same_source_go, R.drawable.icon_volunteer_area_college,
                R.drawable.icon_volunteer_tool};
        // The count is fixed at 8 and must not exceed either array's length, or indexing throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) {
            ToolBean bean = new ToolBean();
            bean.ResId = toolIcons[i];
            bean.toolName = toolNames[i];
            // Every tool starts open, so no marker shows and every cell is clickable.
            bean.toolOpen = true;
            tools.add(bean);
        }
        gvTools.setAdapter(new MyToolAdapter());
        initNetData(true, true, false);

    }

    /**
     * Until this runs, src_data, gvTools, llSchoolList and ivChangeData are null, so the listeners
     * and request callbacks depend on InitIndexData having run first.
     */
    private void initLayout() {
        src_data = (CustomPullToRefreshScrollView) findViewById(R.id.src_data);
        llSchoolList = (LinearLayout) findViewById(R.id.llSchoolList);

        gvTools = (GridView) findViewById(R.id.mGvTools);

        tvTopNewsTitle = (TextView) findViewById(R.id.tvTopNewsTitle);
        // 换数据
        ivChangeData = (ImageView) findViewById(R.id.ivChangeData);
    }

    /**
     * Hooks up the same four sources that unRegisterListener later detaches; the views must
     * already be bound.
     */
    private void initListener() {
        findViewById(R.id.tvFreeUse).setOnClickListener(this);
        ivChangeData.setOnClickListener(this);
        findViewById(R.id.llChickenSoup).setOnClickListener(this);
        gvTools.setOnItemClickListener(this);
        src_data.setOnRefreshListener(onrpListener);

    }

    private void initLoading() {
        rotateAnim = AppUtils.loadRotateAnimation(getApplicationContext().getApplicationContext());
    }

    /**
     * isChange selects the random-university endpoint and the ivChangeData spinner instead of the
     * index endpoint. showProgress allows the status tip. The whole call is skipped while
     * isLoading is set.
     */
    final void initNetData(boolean refresh, final boolean showProgress, final boolean isChange) {
        if (!isLoading) {
            if (!isChange) {
                urlStr = ApiUrls.zhiyuanIndexUrl;
            } else {
                urlStr = ApiUrls.randomUniversityUrl;
            }

            LogUtils.log("志愿接口：" + urlStr);
            // Offline, nothing is requested. The cached body for urlStr is rendered if present,
            // otherwise the list stays as it was, and the header is closed immediately.
            if (!AppUtils.isNetworkConnected(getApplicationContext())) {
                loadDataByCache(urlStr, isChange);
                src_data.onRefreshComplete();
            } else {
                HttpRequestManager.getString(urlStr, new HttpResponseCallback() {

                    @Override
                    public void onStart() {
                        // The tip appears only for showProgress calls when the header isn't
                        // already refreshing. The first load from initData shows it; a pull
                        // refresh does not.
                        if (src_data.getState() != State.REFRESHING && showProgress)
                            getStatusTip().show();
                        if (isChange) {
                            startLoading();
                        }
                        // The flag is raised only when the request starts, not when initNetData
                        // queues it.
                        isLoading = true;
                    }

                    @Override
                    public void onResponse(String response) {

                        InterfaceResponseBase rb;
                        try {
                            // The body is parsed first into the common envelope. Malformed JSON or
                            // a null result shows the JSON error toast and returns, so nothing is
                            // rendered or cached.
                            rb = gson.fromJson(response, InterfaceResponseBase.class);
                            if (rb == null) throw new IllegalStateException();
                        } catch (Exception e) {
                            ToastUtil.show(getApplicationContext(), R.string.info_json_error,
                                    1000);
                            return;
                        }
                        // Only errcode "0" is success. Any other value, including a missing
                        // errcode (since "0".equals(null) is false), shows errmsg instead.
                        if (!"0".equals(rb.errcode)) {
                            // 0代表操作成功
                            // 其他为出错信息
                            ToastUtil.show(getApplicationContext(), rb.errmsg,
                                    1000);
                        } else {
                            try {
                                // A rendering failure shows a load-error toast but does not stop
                                // the body being cached below.
                                setResponse(response, isChange);
                            } catch (Exception e) {
                                ToastUtil.show(getApplicationContext(),
                                        R.string.info_loaddata_error, 1000);
                            }
                            // 设置缓存
                            try {
                                // The cache is keyed by urlStr, so the index and random endpoints
                                // keep separate copies for loadDataByCache. Write errors are
                                // swallowed so the screen isn't affected.
                                GaokaoDatabaseHelper.getInstance(getApplicationContext())
                                        .saveInterfaceCache(urlStr, response);
                            } catch (Exception e) {

                            }
                        }

                    }

                    @Override
                    public void onFinsh() {
                        // Closes the pull header, hides the tip and clears isLoading, whichever
                        // path the response took.
                        src_data.onRefreshComplete();
                        getStatusTip().hide();
                        isLoading = false;
                        if (isChange) {
                            // stopLoading is posted to run 100 ms later through the list view's
                            // message queue rather than being called at once.
                            src_data.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    stopLoading();
                                }
                            }, 100);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closes the header, hides the tip and stops the spinner like onFinsh, but
                        // does not itself clear isLoading.
                        ToastUtil.show(getApplicationContext(), R.string.connect_server_fail,
                                1000);

                        if (isChange) {
                            src_data.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    stopLoading();
                                }
                            }, 100);
                        }
                        src_data.onRefreshComplete();
                        getStatusTip().hide();
                    }

                });

            }

        }

    }

    /**
     * An empty or null cached body renders nothing. Exceptions from setResponse become a
     * load-error toast instead of propagating.
     */
    private void loadDataByCache(String urlStr, boolean isChange) {
        String response = GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(
                urlStr);
        if (!TextUtils.isEmpty(response)) {
            try {
                setResponse(response, isChange);
            } catch (Exception e) {
                ToastUtil.show(getApplicationContext(),
                        R.string.info_loaddata_error, 1000);
            }
        }
    }

    /**
     * Parses into the response field, then replaces the list rows with one inflated row per
     * university. The headline is updated only when isChange is false, so a random swap keeps the
     * current top news.
     */
    final void setResponse(String response1, boolean isChange) {
        try {
            response = gson.fromJson(response1, SchoolIndex20ResponseModel.class);
        } catch (Exception e) {
            ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
            // On a parse failure the previous response field value is kept, because the assignment
            // above never completed.
            return;
        }
        // Only response itself is null-checked here; a missing res or university_list throws. From
        // the network and cache paths that exception is caught by the caller.
        if (response != null) {
            // Existing rows are removed first, so a refresh replaces the list instead of appending
            // to it.
            if (llSchoolList != null && llSchoolList.getChildCount() > 0)
                llSchoolList.removeAllViews();

            int len = response.res.university_list.size();
            for (int i = 0; i < len; i++) {
                SchoolInfo obj = response.res.university_list.get(i);
                // A final copy of the id is captured so each row's click handler opens its own
                // university.
                final String uni_id = obj.uni_id;
                View view = View.inflate(getApplicationContext(),
                        R.layout.view_schoolindex_schoolitem, null);
                RoundedImageView ivSchoolPic = (RoundedImageView) view.findViewById(R.id.riSlogo);
                TextView tvUni_name = (TextView) view.findViewById(R.id.tvUni_name);
                ImageView ivSch_img = (ImageView) view.findViewById(R.id.ivSch_img);
                TextView tvUni_intro = (TextView) view.findViewById(R.id.tvUni_introt);

                // The logo size is 25 dp and the picture size is 70 and 90 dp; each is converted
                // to pixels for the loaders.
                AppUtils.loadSchoolImage(ivSchoolPic, obj.uni_id, AppUtils.dpToPx(25, getApplicationContext()));
                tvUni_name.setText(obj.uni_name);

                AppUtils.loadSquareImage(ivSch_img, obj.uni_id, AppUtils.dpToPx(70, getApplicationContext()),
                        AppUtils.dpToPx(90, getApplicationContext()));
                // The intro goes through toEmojiSpannable rather than being set as plain text.
                tvUni_intro.setText(AppUtils.toEmojiSpannable(this, obj.uni_intro, true));
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Logs the college_detail event before opening SchoolInfoActivity with the
                        // id under UNI_ID_FLAG.
                        MobclickAgent.onEvent(getApplicationContext(), "college_detail");
                        Intent intent = new Intent(VolunteerActivity.this, SchoolInfoActivity.class);
                        intent.putExtra("UNI_ID_FLAG", uni_id);
                        startActivity(intent);
                    }
                });
                llSchoolList.addView(view);
            }


			/*
             * 顶部新闻
			 */
            if (!isChange && response != null && response.res != null
                    && response.res.top_news != null && response.res.top_news.size() > 0) {
                // Only the first news item is used. Its title is wrapped in Chinese curly quotes,
                // and an empty or missing list leaves the previous title.
                SchoolTopNewModel model = response.res.top_news.get(0);
                tvTopNewsTitle.setText("“" + model.title + "”");
            }

        }
    }

    /**
     * Stopping the spin only clears the animation on ivChangeData; it is guarded for the case
     * where the view was never bound.
     */
    final void stopLoading() {
        if (ivChangeData != null) {
            ivChangeData.clearAnimation();
        }
    }

    /**
     * The spin starts only when both the view and the animation exist, so it never runs before
     * InitIndexData.
     */
    final void startLoading() {
        if (ivChangeData != null && rotateAnim != null) {
            ivChangeData.startAnimation(rotateAnim);
        }

    }

    /**
     * Undoes initListener's hookups, so the views no longer call back into this activity once it
     * is destroyed.
     */
    private void unRegisterListener() {
        findViewById(R.id.tvFreeUse).setOnClickListener(null);
        if (ivChangeData != null) {
            ivChangeData.setOnClickListener(null);
        }
        findViewById(R.id.llChickenSoup).setOnClickListener(null);
        if (gvTools != null) {
            gvTools.setOnItemClickListener(null);
        }

    }

    @Override
    protected void onDestroy() {
        try {
            // Cleanup runs inside try, so an exception from any step is printed and
            // super.onDestroy still runs.
            unRegisterListener();
            HttpRequestManager.resetRequestQueue();
            EventBus.getDefault().unregister(this);

        } catch (Exception e) {

            e.printStackTrace();
        }
        // 释放内存
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the status tip is visible, the first press cancels loading: it hides the tip,
        // resets the request queue and clears isLoading without leaving the screen.
        if (getStatusTip().isShowing()) {
            getStatusTip().hide();
            HttpRequestManager.resetRequestQueue();
            isLoading = false;
        } else {
            // Otherwise the header is closed and the press goes to the parent MainActivity when
            // hosted inside it, or the activity finishes.
            src_data.onRefreshComplete();
            if (getParent() instanceof MainActivity) {
                MainActivity mhome = (MainActivity) getParent();
                mhome.onBackPressed();
            } else {
                finish();
            }
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.tvFreeUse:
                // Requires login; checkLogin shows the login popup and the click stops here when
                // the user is logged out.
                if (checkLogin()) {
                    MobclickAgent.onEvent(getApplicationContext(), "recommend_school");
                    intent = new Intent(VolunteerActivity.this, ToolSearchVolunteerActivity.class);

                } else {
                    return;
                }
                break;
            case R.id.ivChangeData:
                MobclickAgent.onEvent(getApplicationContext(), "refresh");
                // Reloads with isChange true: random endpoint, spinner on ivChangeData, and no
                // status tip.
                initNetData(true, false, true);
                break;
            case R.id.llChickenSoup:
                MobclickAgent.onEvent(getApplicationContext(), "discover_heart");
                intent = new Intent(VolunteerActivity.this, SchoolInfoEverydayActivity.class);
                break;
            default:
                break;
        }
        // ivChangeData leaves intent null, so only the other two branches start an activity.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void InitIndexData(int index) {
        // Runs only for index 1 while no payload has parsed. If the first load never produces a
        // model, a later call repeats the whole setup, including a new adapter and listeners.
        if (response == null && index == 1) {
            initLayout();
            initListener();
            // Cleared before initData so its first request is not skipped.
            isLoading = false;
            initData();
            initLoading();

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions outside tools and closed tools; positions follow the order built in
        // initData.
        if (tools != null && position < tools.size()) {
            if (tools.get(position).toolOpen) {
                Intent intent = null;
                switch (position) {
                    case 0:// 选大学
                        MobclickAgent.onEvent(getApplicationContext(), "college_list");
                        intent = new Intent(VolunteerActivity.this, SchoolSelectActivity.class);
                        break;
                    case 1:// 选专业
                        MobclickAgent.onEvent(getApplicationContext(), "search_as_major");
                        intent = new Intent(VolunteerActivity.this, MajorQueryActivity.class);
                        intent.putExtra("BROWSER_URL_INFO", ApiUrls.majorAppUrl);
                        intent.putExtra("SHARE_OPT_TYPE", 0);
                        break;
                    case 2:// 大学排行
                        MobclickAgent.onEvent(getApplicationContext(), "college_rank");
                        intent = new Intent(VolunteerActivity.this, IndexSchoolRankActivity.class);
                        break;
                    case 3:// 分数线
                        MobclickAgent.onEvent(getApplicationContext(), "discover_province");
                        intent = new Intent(VolunteerActivity.this, ProvinceLineSearch.class);
                        break;
                    case 4:// 按分数选校
                        // Score-based search requires login, like tvFreeUse.
                        if (checkLogin()) {
                            MobclickAgent.onEvent(getApplicationContext(), "search_as_score");
                            intent = new Intent(VolunteerActivity.this, ScoresFinduniversityActivity.class).putExtra("type", 0);
                        } else {
                            return;
                        }
                        break;
                    case 5:// 同分去向
                        MobclickAgent.onEvent(getApplicationContext(), "tongfen");
                        intent = new Intent(VolunteerActivity.this, BrowserActivity.class);
                        // The URL template is filled with getCityId, which prefers the GPS
                        // province.
                        intent.putExtra("BROWSER_URL_INFO", String.format(ApiUrls.tongfenIndexUrl, getCityId()));
                        intent.putExtra("SHARE_OPT_TYPE", 0);
                        break;
                    case 6:// 各地院校
                        MobclickAgent.onEvent(getApplicationContext(), "search_as_area");
                        // openByArea starts its own activity, so intent stays null for this case.
                        openByArea();
                        break;
                    case 7:// 报考工具
                        MobclickAgent.onEvent(getApplicationContext(), "risk_tab");
                        intent = new Intent(VolunteerActivity.this, ToolActivity.class);
                        break;

                    default:
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * 检察是否登录
     */
    private boolean checkLogin() {
        // 先查询用户是否登录
        if (TextUtils.isEmpty(mUserInfo.user_id)) {
            // An empty or null user_id counts as logged out: the login popup is centred over
            // llMyContent and false is returned.
            PopupWindow mPopupWindow = getLoginPop(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);
            mPopupWindow.showAtLocation(findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
            mPopupWindow.update();
            return false;
        }
        return true;
    }

    private void openByArea() {
        // 根据用户的定位或手动选择的地区而定
        if (getUserInfo() != null) {
            String prov_id = null;
            String prov_name = null;
            // "0" means unset. The manually chosen province wins, then the GPS province, then the
            // hard-coded id "11" with its paired name.
            if (!getUserInfo().prov_id.equals("0")) {
                prov_id = getUserInfo().prov_id;
                prov_name = getUserInfo().prov_name;
            } else if (!getUserInfo().gps_prov_id.equals("0")) {
                prov_id = getUserInfo().gps_prov_id;
                prov_name = getUserInfo().gps_prov_name;
            } else {
                //默认北京
                prov_id = "11";
                prov_name = "北京";
            }
            // Both the id and name go in as extras, so the search screen needs no lookup of its
            // own.
            Intent intent = new Intent(VolunteerActivity.this, SearchSchoolByArea.class);
            intent.putExtra("SEARCHSCHOOLBYAREA_PROV_ID_FLAG", prov_id);
            intent.putExtra("SEARCHSCHOOLBYAREA_PROV_NAME_FLAG", prov_name);
            startActivity(intent);
        }
    }

    /**
     * 跳转搜索页面
     */
    private void openSearch() {
        // Logs search_college, then opens SearchSchool with no extras.
        MobclickAgent.onEvent(getApplicationContext(), "search_college");
        Intent intent = new Intent(VolunteerActivity.this, SearchSchool.class);
        startActivity(intent);
    }

    /**
     * Uses only the GPS province from UserPrefs, ignoring any manual choice, and falls back to
     * "11" when none is stored or its id is empty.
     */
    private String getCityId() {
        UserPrefs prefsHelper = new UserPrefs(getApplicationContext());
        ProvInfoModel provModel = prefsHelper.getGpsProvince();
        if (provModel != null && !TextUtils.isEmpty(provModel.prov_id)) {
            return provModel.prov_id;
        }
        return "11";
    }

}

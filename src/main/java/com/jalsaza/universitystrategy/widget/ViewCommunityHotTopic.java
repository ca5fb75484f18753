/*
 * Shows featured topics: the first three returned topics become clickable banner images, the rest
 * fill a pull-to-refresh list, and a search box opens a search screen. Construction inflates the
 * layout, finds the views, binds listeners and requests page 0 at once. requestTopics builds a
 * page URL. Online, it hands that URL to HttpRequestManager with a HotTopicRequestCallback.
 * Offline, it reads the cached JSON stored under the same URL and passes it to parseTopics, which
 * rebuilds or extends topics and updates requestState. The search listeners are removed on detach
 * and added back on attach.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalsaza.universitystrategy.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.app.CommunityHotTopicActivity;
import com.jalsaza.universitystrategy.app.CommunityHotTopicSearchActivity;
import com.jalsaza.universitystrategy.app.CommunityTopicDetailActivity;
import com.jalsaza.universitystrategy.model.MyInterface.NetRequestStateBean;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySelectTopicModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySelectTopicResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LoadingIndicator;
import com.jalsaza.universitystrategy.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选话题标签
 */
public class ViewCommunityHotTopic extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    LoadingIndicator                                                               loadingHelper;
    private Context                                                                hostContext;
    PullToRefreshListView                                                          listView;
    private HotTopicAdapter                                                        adapter;
    /**
     * All loaded topics in page order. Indexes 0 to 2 feed the banners, and list position p opens
     * index p + 2.
     */
    List<CommunitySelectTopicModel>                                                topics;
    /**
     * hasData tells whether the last parsed page had topics; requestCount is 0 after a first page
     * and counts each later page.
     */
    NetRequestStateBean                                                            requestState;
    private ImageView                                                              tab1View;
    private ImageView                                                              tab2View;
    private ImageView                                                              tab3View;
    private EditText                                                               searchEdit;
    private String                                                                 searchHint  = "";
    private UserInfoModelNew                                                       user;
    private SearchTextWatcher                                                      searchWatcher;

    /**
     * While true, requestTopics returns without requesting; this class only reads it.
     */
    boolean                                                                        requesting  = false;

    public ViewCommunityHotTopic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init(context);
    }

    public ViewCommunityHotTopic(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewCommunityHotTopic(Context context) {
        this(context, null);
    }

    private void findViews() {
        searchEdit = (EditText) findViewById(R.id.etKeyWord);
        listView = (PullToRefreshListView) findViewById(R.id.lvHotTopic);
        tab1View = (ImageView) findViewById(R.id.tab1);
        tab2View = (ImageView) findViewById(R.id.tab2);
        tab3View = (ImageView) findViewById(R.id.tab3);
    }

    /**
     * Order matters: inflate must come before findViews. The views found there are used by
     * bindListeners and by initData, which starts the first request.
     */
    private void init(Context context) {
        hostContext = context;
        loadingHelper = new LoadingIndicator(context);
        inflate(context, R.layout.activity_community_hottopic, this);
        findViews();
        bindListeners();
        initData();
    }

    /**
     * 查询数据库缓存，如果有则显示
     * 
     * @param cacheUrl
     * @param isFirstPage
     */
    private void loadTopics(String cacheUrl, boolean isFirstPage) {
        // The cache is keyed by the full request URL, so each page and user has its own entry.
        GaokaoDatabaseHelper db = GaokaoDatabaseHelper.getInstance(getContext().getApplicationContext());
        String cache = db.getInterfaceCache(cacheUrl);
        if (!TextUtils.isEmpty(cache)) {
            try {
                parseTopics(cache, isFirstPage);
            } catch (Exception e) {
                // Catches errors parseTopics lets through; JSON errors are already handled inside
                // it with their own toast.
                ToastUtil.show(getContext().getApplicationContext(), R.string.info_loaddata_error, 1000);
            }
        } else {
            // Only an empty first page calls onEmptyResult, whose body is empty.
            if (isFirstPage) {
                onEmptyResult();
            }
        }
        // Runs after either branch, whether or not a cache entry existed.
        new RefreshHolder(this).start();
    }

    private void updateSearchHint(List<CommunitySelectTopicModel> res) {
        // Needs at least five topics. The fifth title becomes the hint, which onClick also passes
        // to the search screen.
        if (res != null && res.size() >= 5 && res.get(4) != null) {
            searchHint = res.get(4).title;
            searchEdit.setHint(searchHint);
        }
    }

    /**
     * 执行精选话题请求
     * 
     * @param isFirstPage
     *            是否为首页
     * @param isShowDialog
     * @param page
     *            页码
     */
    final void requestTopics(final boolean isFirstPage, final boolean isShowDialog, int page) {
        if (requesting)
            return;

        // Fills ApiUrls.subjectCategoryUrl with the page, 30, 1, the user id and a token built
        // from that id. user must be non-null, which initData ensures before the first call.
        String url = String.format(ApiUrls.subjectCategoryUrl, page, 30, 1,
                user.user_id, AppUtils.buildGkpToken(user.user_id));

        if (!AppUtils.isNetworkConnected(getContext().getApplicationContext())) {
            // Offline, the URL serves as the cache key, so only pages cached under that exact URL
            // can be shown.
            loadTopics(url, isFirstPage);
        } else {
            HttpRequestManager.getString(url, new HotTopicRequestCallback(this, isShowDialog,isFirstPage,url));
        }
    }

    boolean isCurrentTab(int index) {
        try {
            // If the host context is not a CommunityHotTopicActivity, the cast throws, the
            // exception is printed and false is returned.
            if (((CommunityHotTopicActivity) hostContext).getCurrentIndex() == index) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void bindListeners() {
        searchEdit.setOnClickListener(this);
        listView.setOnRefreshListener(new HotTopicRefreshListener(this));
        // Kept in a field so unbindListeners and onAttachedToWindow remove this same instance.
        searchWatcher = new SearchTextWatcher(this);
        searchEdit.addTextChangedListener(searchWatcher);
    }

    /**
     * 解析精选话题数据
     * 
     * @param cache
     *            Json字符串
     * @param isFirstPage
     *            是否首页
     */
    final void parseTopics(String cache, boolean isFirstPage) {
        CommunitySelectTopicResponseModel info = null;
        try {
            GsonBuilder gb = new GsonBuilder();
            Gson gson = gb.create();
            info = gson.fromJson(cache, CommunitySelectTopicResponseModel.class);
        } catch (Exception e) {
            // On a Gson failure the toast shows, and topics, banners and requestState stay
            // untouched.
            ToastUtil.showToast(getContext().getApplicationContext(), R.string.info_json_error, 1000);
            return;
        }
        if (info != null && info.res != null) {
            // An empty page changes no topics, even when it is the first page. Earlier topics stay
            // listed while hasData becomes false.
            if (info.res.size() > 0) {
                if (isFirstPage) {
                    // A non-empty first page replaces the list and refreshes the banners and hint
                    // before appending, so a refresh returning 30 topics leaves exactly those 30.
                    topics.clear();
                    bindBanners(info.res);
                    updateSearchHint(info.res);
                }
                topics.addAll(info.res);
            }
            if (isFirstPage) {
                if (info.res != null) {
                    requestState.hasData = info.res.size() > 0;
                    // After page 0 and two later pages, requestCount is 2; a new first page resets
                    // it to 0.
                    requestState.requestCount = 0;
                }
            } else {
                if (info.res != null) {
                    requestState.hasData = info.res.size() > 0;
                    requestState.requestCount++;
                }
            }
            // Reached only when res is non-null; a response without res leaves the list
            // unrefreshed.
            adapter.notifyDataSetChanged();
        }
    }

    private void bindBanners(List<CommunitySelectTopicModel> res) {
        // Needs at least three topics. Each of the first three with a non-empty img sets that
        // tab's image and click listener. An empty img leaves the tab's previous image and
        // listener in place.
        if (res != null && res.size() >= 3) {
            for (int i = 0; i < 3; i++) {
                CommunitySelectTopicModel model = res.get(i);
                if (!TextUtils.isEmpty(model.img)) {
                    switch (i) {
                    case 0:
                        AppUtils.loadAvatar(tab1View, model.img);
                        tab1View.setOnClickListener(new HotTopicClickListener(this, model, 0));
                        break;
                    case 1:
                        AppUtils.loadAvatar(tab2View, model.img);
                        tab2View.setOnClickListener(new HotTopicClickListener(this, model, 1));
                        break;
                    case 2:
                        AppUtils.loadAvatar(tab3View, model.img);
                        tab3View.setOnClickListener(new HotTopicClickListener(this, model, 2));
                        break;
                    }
                }
            }
        }
    }

    private void initData() {
        UserPrefs up = new UserPrefs(getContext().getApplicationContext());
        user = up.getUserInfo();
        // The state, list and adapter must exist before requestTopics, because parseTopics writes
        // to all three.
        requestState = new NetRequestStateBean();
        topics = new ArrayList<CommunitySelectTopicModel>();
        adapter = new HotTopicAdapter(this);
        // BOTH allows pulling the list from the top and from the bottom.
        listView.setMode(Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // First request: the first page, with a dialog, page number 0.
        requestTopics(true, true, 0);
    }

    /* 处理空数据网络请求结果 */
    final void onEmptyResult() {

    }

    private void unbindListeners() {
        if (searchEdit != null) {
            searchEdit.setOnClickListener(null);
            // Removal needs the stored watcher instance; a new instance would not match.
            searchEdit.removeTextChangedListener(searchWatcher);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.etKeyWord:
            Intent i = new Intent(getContext(), CommunityHotTopicSearchActivity.class);
            i.putExtra("seachHint", searchHint);
            // The ArrayList cast holds because initData creates topics as an ArrayList.
            i.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) topics);
            getContext().startActivity(i);
            break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (searchEdit != null && searchWatcher != null) {
            // Removing before adding keeps exactly one registration, even if the watcher is still
            // attached.
            searchEdit.removeTextChangedListener(searchWatcher);
            searchEdit.addTextChangedListener(searchWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // An exception from either call is printed, so super.onDetachedFromWindow still runs. If
        // resetRequestQueue throws, the listeners stay bound.
        try {
            HttpRequestManager.resetRequestQueue();
            unbindListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        super.onDetachedFromWindow();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (topics != null) {
            // 前三个话题显示在顶部图片中，列表从第四个开始
            int index = position - 1 + 3;
            // Positions past the end of the loaded topics are ignored.
            if (index < topics.size()) {
                CommunitySelectTopicModel model = (CommunitySelectTopicModel) topics.get(index);
                if (model != null) {
                    Intent i = new Intent(this.getContext(), CommunityTopicDetailActivity.class);
                    i.putExtra("subject_id", model.id);
                    i.putExtra("subject_title", model.title);
                    this.getContext().startActivity(i);
                }
            }
        }
    }
    
}

/*
 * Shows a pull-to-refresh list of ranked community users, loaded in batches of 30, and opens a
 * user's profile screen when a row is tapped. setRankArgs stores the rank type, page and keyword,
 * then calls requestRanking. requestRanking builds the URL from those values. With no network it
 * reads the cached response for that URL; otherwise it hands the URL to HttpRequestManager with a
 * RankingResponseCallback. Parsed entries go through applyResponse into the shared rankings list,
 * which RankingListAdapter reads behind two animation adapters, and pull gestures go to
 * RankingRefreshListener.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.jalsaza.universitystrategy.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.app.CommunityTeacherUserCenterActivity;
import com.jalsaza.universitystrategy.app.CommunityUserCenterActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.UserCommunityGoodRankModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserCommunityGoodRankResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LoadingIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ViewRankingList extends LinearLayout implements AdapterView.OnItemClickListener {
    Context context;
    PullToRefreshListView listView;
    /**
     * Backing list for the adapter, created once in initAdapter; later loads only clear or append
     * to this same instance.
     */
    List<UserCommunityGoodRankModel> rankings;
    private RankingListAdapter adapter;
    
    LoadingIndicator helper;
    /**
     * While true, requestRanking returns without building a URL or issuing any request.
     */
    boolean loading = false;
    String requestUrl = "";

    /**
     * Passed as the last format argument of both ranking URLs.
     */
    private int page = 1;
    /**
     * 0 selects the good-rank URL and 1 the post-rank URL; any other value leaves requestUrl as it
     * was.
     */
    int rankType = 0;
    String keyword;
    
    public ViewRankingList(Context context) {
        super(context);
        init(context);
    }
    
    private void initAdapter() {
        rankings = new ArrayList<UserCommunityGoodRankModel>();

        adapter = new RankingListAdapter(this);
        // The scale-in adapter wraps the swing-bottom adapter, which wraps the real adapter;
        // setAbsListView gives the animations the ListView inside the pull-to-refresh wrapper.
        ScaleInAnimationAdapter mAnimAdapter = new ScaleInAnimationAdapter(new SwingBottomInAnimationAdapter(adapter));
        mAnimAdapter.setAbsListView(listView.getRefreshableView());
        listView.setAdapter(mAnimAdapter);
        listView.setOnItemClickListener(this);
    }
    
    /**
     * findViews must run before initRefresh and initAdapter, because both attach listeners and
     * adapters to listView.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_user_ranking_list, this);
        findViews();
        initRefresh();
        initAdapter();
        helper = new LoadingIndicator(this.context);
    }
    
    /**
     * Applies the cached JSON for this URL only when it is non-empty, then starts
     * RankingLoadThread whether or not a cache entry was found.
     */
    private void loadFromCache(String url, boolean isFresh) {
        String json = GaokaoDatabaseHelper.getInstance(context).getInterfaceCache(url);
        if (!TextUtils.isEmpty(json)) {
            applyResponse(json, isFresh);
        }
        new RankingLoadThread(this).start();
    }
    
    /**
     * The start offset is 0 for a fresh load and the current list size for a load-more. For
     * example, with 30 entries shown, a load-more asks for items from offset 30 with a batch size
     * of 30.
     */
    void requestRanking(boolean isFresh, boolean isShowLoading) {
        if (!loading) {
            int start = 0;
            if (isFresh)
                start = 0;
            else if (rankings != null) {
                start = rankings.size();
            }
            if (rankType == 0) {
                requestUrl = String.format(ApiUrls.rankGoodUrl, keyword, AppUtils.buildGkpToken(keyword), start, 30, page);
                System.out.println("红人榜urlStr：" + requestUrl);
            } else if (rankType == 1) {
                requestUrl = String.format(ApiUrls.rankPostUrl, keyword, AppUtils.buildGkpToken(keyword), start, 30, page);
                System.out.println("水王榜urlStr："+requestUrl);
            }
            // When offline, the cached body for the exact same URL is used, so a cache hit needs
            // identical keyword, start and page values.
            if (!AppUtils.isNetworkConnected(context)) {
                loadFromCache(requestUrl, isFresh);
            } else {
                HttpRequestManager.getString(requestUrl, new RankingResponseCallback(this, isShowLoading, isFresh));
            }
        }
    }
    
    private void initRefresh() {
        listView.setOnRefreshListener(new RankingRefreshListener(this));
    }

    /**
     * A fresh response replaces the list and any other response appends to it. JSON that Gson
     * cannot parse only shows a toast, and a null model or null res leaves the list unchanged.
     */
    final void applyResponse(String data, boolean isFresh) {
        UserCommunityGoodRankResponseModel task = null;
        try {
            Gson gson = new GsonBuilder().create();
            task = gson.fromJson(data, UserCommunityGoodRankResponseModel.class);
        } catch (Exception e) {
            ToastUtil.show(context, R.string.info_json_error, 1000);
            return;
        }
        if (task != null && task.res != null) {
            if (isFresh) {
                rankings.clear();
                rankings.addAll(task.res);
            } else {
                rankings.addAll(task.res);
            }
            // The adapter reads rankings directly, so it must be told to redraw after every change
            // to the list.
            adapter.notifyDataSetChanged();
        }
    }
    
    private void findViews() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_mypost_list);
        // BOTH enables pull-down to refresh and pull-up to load more.
        listView.setMode(Mode.BOTH);
    }
    
    /**
     * Always requests in append mode with the loading indicator. On the initial empty list the
     * start offset works out to 0.
     */
    public void setRankArgs(int rankType, int page,String keyword) {
        this.rankType = rankType;
        this.page = page;
        this.keyword = keyword;
        requestRanking(false, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String myId = "";
        String userName = "";
        // Adapter positions are one ahead of list indices, so position 1 maps to rankings.get(0).
        if(rankings!=null&&(position-1)<rankings.size()&&(position-1)< rankings.size()){
            UserCommunityGoodRankModel obj = rankings.get(position-1);
            // Only the first user of the entry is used; an empty user list ignores the click.
            if(obj!=null&&obj.user!=null&&!obj.user.isEmpty()&&obj.user.get(0)!=null){
                myId = obj.user.get(0).user_id;
                userName = obj.user.get(0).avatar;
            }else return;
            
            // Role "2" opens the teacher profile screen with only the user id. Every other role
            // records a "homepage" analytics event and opens the general user center, passing the
            // id and the avatar.
            if("2".equals(obj.user.get(0).role)){//老师
                Intent intent = new Intent(context, CommunityTeacherUserCenterActivity.class);
                intent.putExtra("user_id", obj.user.get(0).user_id);
                context.startActivity(intent);
            }else {
                MobclickAgent.onEvent(context, "homepage"); //友盟统计
                Intent i = new Intent(context, CommunityUserCenterActivity.class);
                i.putExtra("user_id", myId);
                i.putExtra("user_pic", userName);
                context.startActivity(i);
            }
        }
    }
}

/*
 * Shows the current user's own posts or replies in a pull-to-refresh list and opens the matching
 * post screen on tap. setArguments picks posts (type 0) or replies (type 1) for a user id and
 * starts a fresh load. requestPosts builds the URL and either parses the cached body when offline
 * or hands the request to HttpRequestManager with a UserPostResponseHandler. Both parse methods
 * write into the shared posts list and requestState, toggle the empty-message layout, and refresh
 * UserPostAdapter.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.app.CommunityPostDetailActivity;
import com.jalsaza.universitystrategy.app.HandleQuestionActivity;
import com.jalsaza.universitystrategy.model.MyInterface.NetRequestStateBean;
import com.jalsaza.universitystrategy.model.interfaceModel.UserMyPostModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserMyPostResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserMyReplyResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LoadingIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ViewUserMyPostList extends LinearLayout implements AdapterView.OnItemClickListener {
    Context context;
    PullToRefreshListView listView;
    List <UserMyPostModel> posts;
    /**
     * Tracks whether the last parsed batch had items and how many load-more batches were applied
     * since the last fresh load.
     */
    NetRequestStateBean requestState;
    
    LoadingIndicator helper;
    
    String requestUrl;
    
    private LinearLayout emptyLayout;
    
    private UserPostAdapter adapter;
    
    int postType = 0;
    
    private String userId;
    
    int pageIndex = 0;
    
    public ViewUserMyPostList(Context context) {
        super(context);
        init(context);
    }
    
    private void findViews() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_mypost_list);
        listView.setMode(Mode.BOTH);
        emptyLayout = (LinearLayout) findViewById(R.id.llEmptyMessageLayout);
    }
    
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_user_mypost_list, this);
        findViews();
        initRefresh();
        initAdapter();
        helper = new LoadingIndicator(this.context);
    }
    
    /**
     * Offline path parses as replies when postType is 1, otherwise as posts.
     */
    private void loadFromCache(String url, boolean isFresh) {
        String json = GaokaoDatabaseHelper.getInstance(context).getInterfaceCache(url);
        if (!TextUtils.isEmpty(json)) {
            try {
                if (postType == 1) {
                    parseReplyResponse(json, isFresh);
                } else {
                    parsePostResponse(json,isFresh);
                }
            } catch (Exception e) {
                ToastUtil.show(context, R.string.info_loaddata_error, 1000);
            }
        }
    }
    
    /**
     * A blank user id is replaced by an empty string before it goes into the URL and the token.
     * Each request asks for 30 items from the given start offset.
     */
    void requestPosts(boolean isFresh, int start, boolean isShowLoading) {
        if(TextUtils.isEmpty(userId.trim())){
            userId ="";
        }
        if(postType ==0){//发帖
            requestUrl = String.format(ApiUrls.myPostUrl, userId, AppUtils.buildGkpToken(userId), start, 30);
            System.out.println("我的帖子-发帖 urlStr："+requestUrl);
        }else if(postType==1){//回复
            requestUrl = String.format(ApiUrls.myReplyUrl, userId, AppUtils.buildGkpToken(userId), start, 30);
            System.out.println("我的帖子-回复 urlStr："+requestUrl);
        }
        if (!AppUtils.isNetworkConnected(context)) {
            loadFromCache(requestUrl, isFresh);
            // The refresh indicator is closed through a posted Runnable, so it completes after the
            // current UI pass instead of inside the refresh callback.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            });
        } else {
            HttpRequestManager.getString(requestUrl, new UserPostResponseHandler(this, isShowLoading, isFresh));
        }
    }
    
    private void initRefresh() {
        listView.setOnRefreshListener(new PostListRefreshListener(this));
    }
    
    /**
     * A batch is applied only when it holds at least one post; an empty batch leaves the list,
     * requestState and the empty layout unchanged.
     */
    final void parsePostResponse(String data, boolean isFresh) {
        UserMyPostResponseModel task = null;
        try {
            Gson gson = new GsonBuilder().create();
            task = gson.fromJson(data, UserMyPostResponseModel.class);
        } catch (Exception e) {
            ToastUtil.show(context, R.string.info_json_error, 1000);
            return;
        }
        if (task != null && task.res.post.size()>0) {
            // A fresh load replaces the list, resets requestCount to 0 and hides the empty
            // message, because the list now has items.
            if (isFresh) {
                if(posts!=null)
                    posts.clear();
                posts.addAll(task.res.post);
                requestState.hasData = task.res.post.size() > 0;
                requestState.requestCount = 0;
                if (posts == null) {
                    setEmptyPageState(true);
                } else {
                    if (posts.size() > 0) {
                        setEmptyPageState(false);
                    } else {
                        setEmptyPageState(true);
                    }
                }
            } else {
                // A load-more batch appends its items and increments requestCount, so requestCount
                // counts the pages added since the last refresh.
                posts.addAll(task.res.post);
                requestState.hasData = task.res.post.size() > 0;
                requestState.requestCount++;
            }
            adapter.notifyDataSetChanged();
        }
    }
    
    private void initAdapter() {
        requestState = new NetRequestStateBean();
        posts = new ArrayList<UserMyPostModel>();
        adapter = new UserPostAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Works like parsePostResponse, but reads the reply array. Reply items share the posts list,
     * and onItemClick reads their nested post field.
     */
    final void parseReplyResponse(String data, boolean isFresh) {
        UserMyReplyResponseModel task = null;
        try {
            Gson gson = new GsonBuilder().create();
            task = gson.fromJson(data, UserMyReplyResponseModel.class);
        } catch (Exception e) {
            ToastUtil.show(context, R.string.info_json_error, 1000);
            return;
        }
        if (task != null && task.res.reply.size()>0) {
            if (isFresh) {
                if(posts!=null)
                    posts.clear();
                posts.addAll(task.res.reply);
                requestState.hasData = task.res.reply.size() > 0;
                requestState.requestCount = 0;
                if (posts == null) {
                    setEmptyPageState(true);
                } else {
                    if (posts.size() > 0) {
                        setEmptyPageState(false);
                    } else {
                        setEmptyPageState(true);
                    }
                }
            } else {
                posts.addAll(task.res.reply);
                requestState.hasData = task.res.reply.size() > 0;
                requestState.requestCount++;
            }
            adapter.notifyDataSetChanged();
        }
    }
    
    private void setEmptyPageState(boolean visible) {
        if (visible) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The load runs only when user_id is non-empty; pageIndex is stored but does not enter the
     * URL.
     */
    public void setArguments(int postType,String user_id,int pageIndex){
        this.postType = postType;
        this.userId = user_id;
        this.pageIndex = pageIndex;
        if(!TextUtils.isEmpty(user_id))
            requestPosts(true, 0, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 maps to posts.get(0); position 0 is skipped.
        if(posts!=null&&(position-1)>=0){
            String postId = "";
            String postTitle = "";
            String postType ="";
            // The local postType hides the field, so this.postType picks the list kind while the
            // local holds the item's post type string.
            if(this.postType==0){
                postId = posts.get(position-1).id;
                postTitle = posts.get(position-1).content;
                postType = posts.get(position-1).type;
            }else if(this.postType==1){
                postId = posts.get(position-1).post.id;
                postTitle =posts.get(position-1).post.content;
                postType =posts.get(position-1).post.type;
            }
            if (!TextUtils.isEmpty(postId)) {
                MobclickAgent.onEvent(context, "detail_thread");// 友盟统计
                // Type "1" opens the question screen and type "0" opens the discussion detail
                // screen; both receive "zero" for the two reply ids.
                if ("1".equals(postType)) {// 跳转问答
                    Intent intent = new Intent(context, HandleQuestionActivity.class);
                    intent.putExtra("post_id", postId);
                    intent.putExtra("post_title", postTitle);
                    intent.putExtra("intentReplyId", "zero");
                    intent.putExtra("intentReplyReplyId", "zero");
                    context.startActivity(intent);
                } else if ("0".equals(postType)) {// 跳转讨论
                    Intent intent = new Intent(context, CommunityPostDetailActivity.class);
                    intent.putExtra("post_id", postId);
                    intent.putExtra("post_title", postTitle);
                    intent.putExtra("intentReplyId", "zero");
                    intent.putExtra("intentReplyReplyId", "zero");
                    context.startActivity(intent);
                } else {// unsupported post type
                    // Any failure while showing the notice dialog, including an Error, is only
                    // printed, so a tap never crashes the list.
                    try {
                        new NoticeDialog(context,R.style.mydialog_dialog).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Error e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

/*
 * Shows a pull-to-refresh list of a user's forecast questions for one subject, and opens a
 * question screen when a row is tapped. setSubjectId starts a refreshing load. loadQuestions
 * builds the request URL from userId, subjectId and how many questions are already held. When
 * offline it parses the cached response stored under that exact URL; otherwise it passes the URL
 * to HttpRequestManager with a callback that holds this view and the refresh flag. parseResponse
 * fills the shared questions list that the adapter displays. Call setUserId before setSubjectId,
 * because the load starts at once and reads userId.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalsaza.universitystrategy.R;

import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.app.ForecastTestPointQuestionActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastMyQuestionModel;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastMyQuestionResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LoadingIndicator;
import com.jalsaza.universitystrategy.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ViewForecastMyQuestionList extends LinearLayout
    implements AdapterView.OnItemClickListener {
     PullToRefreshListView listView;
     private String subjectId;
     private ForecastQuestionAdapter adapter;
     /**
      * Backing list for the adapter, created in initAdapter. parseResponse clears it or appends to
      * it, and onItemClick reads it by index.
      */
     List<ForecastMyQuestionModel> questions;
     LoadingIndicator helper;

     private String userId;
     Context context;
     private RelativeLayout emptyLayout;

    public ViewForecastMyQuestionList(final Context context) {
        super(context);
        init(context);
    }

    // timestamp is in seconds
    private String formatDate(String dateFormat, Long timestamp) {
        return new SimpleDateFormat(dateFormat).format(new Date(timestamp.longValue() * 1000L));
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_forecast_list);
        // BOTH lets the list be pulled from the top and from the bottom. Both gestures go to the
        // refresh listener set in setListeners.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyLayout = (RelativeLayout) findViewById(R.id.rlEmptyLayout);
    }

    /**
     * The order is required: the layout must be inflated before initViews can find its children,
     * and initViews must set listView before setListeners and initAdapter use it.
     */
    private void init(final Context context) {
        this.context = context;
        LayoutInflater.from(context)
                .inflate(R.layout.view_myforecast_subject_list, this);
        initViews();
        setListeners();
        initAdapter();
        helper = new LoadingIndicator(this.context);
    }

    /**
     * The cache is looked up by the full URL string, so it only hits when userId, subjectId and
     * the count all match an earlier request. An empty or missing entry does nothing.
     */
    private void loadCache(final String realUrl, boolean isRefresh) {
        final GaokaoDatabaseHelper dbHelper = GaokaoDatabaseHelper.getInstance(context);
        final String cache = dbHelper.getInterfaceCache(realUrl);
        if (!TextUtils.isEmpty(cache)) {
            try {
                parseResponse(cache, isRefresh);
            } catch (Exception e) {
                ToastUtil.show(context, R.string.info_loaddata_error, 1000);
            }
        }
    }

    void loadQuestions(boolean isRefresh) {
        // A null or blank userId becomes "", so String.format does not insert the text "null" into
        // the URL.
        if (userId == null || TextUtils.isEmpty(userId.trim())) {
            userId = "";
        }
        // A refresh passes 0; otherwise it passes the number already loaded. For example, with 40
        // questions held, the format arguments are 40 and 20.
        int currentCount = isRefresh ? 0 : questions.size();
        String urlStr = String
            .format(ApiUrls.tikuCollectionListUrl, userId,
                     subjectId, currentCount, 20);
        LogUtils.log("urlStr:" + urlStr);
        if (!AppUtils.isNetworkConnected(context)) {
            loadCache(urlStr, isRefresh);
            // onRefreshComplete is posted to the view's queue, so the pull indicator is reset
            // after this call returns rather than during it.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            });
        } else {
            HttpRequestManager
                    .getString(urlStr, new MyQuestionRequestCallback(this, isRefresh, urlStr));
        }
    }

    private void setListeners() {
        findViewById(R.id.tvGoGrabQuestion).setOnClickListener(new MyQuestionClickListener(this));
        listView.setOnRefreshListener(new MyQuestionRefreshListener(this));
    }
     /**
      * Gson failure shows a toast and returns with the list untouched. A response with an empty
      * res list also changes nothing, even on refresh, so the old rows and the empty-state
      * visibility stay as they were.
      */
     final void parseResponse(String response,
                        boolean isRefresh) {
        ForecastMyQuestionResponseModel entity = null;
        try {
            entity = new GsonBuilder().create()
                    .fromJson(response, ForecastMyQuestionResponseModel.class);
        } catch (final Exception e) {
            ToastUtil.show(context, R.string.info_json_error, 1000);
            return;
        }
        if (entity != null && entity.res.size() > 0) {
            emptyLayout.setVisibility(GONE);
            // A refresh replaces the current rows; a page load appends the new rows after them.
            if (isRefresh) {
                questions.clear();
                questions.addAll(entity.res);
            } else {
                questions.addAll(entity.res);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        questions = new ArrayList<>();
        adapter = new ForecastQuestionAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override public void onItemClick(final AdapterView<?> parent, final View view, int position,
                                      final long id) {

        // Shifts the list position down by one to index into questions, so the first data row maps
        // to index 0.
        --position;
        if (questions != null && position < questions.size()) {
            final Intent intent = new Intent(context, ForecastTestPointQuestionActivity.class);
            // All extras are passed as strings. kp_id and completed_num are fixed at "0", while
            // total_num and date come from the tapped question.
            intent.putExtra("kp_id", "0");
            intent.putExtra("completed_num", "0");
            intent.putExtra("total_num", questions.get(position).num);
            intent.putExtra("showType", "myQuestionList");
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("date", questions.get(position).date);
            context.startActivity(intent);
        }
    }

    /**
     * Setting the subject immediately reloads from offset 0.
     */
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
        loadQuestions(true);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Lists the user's saved volunteer tables in a pull-to-refresh list that is paged by the offset
 * breakCount. initNetData builds the wishListUrl request: a pull down (refresh true) resets the
 * offset to 0 and replaces the list, and a pull up adds 30 to it and appends. A successful first
 * page is cached in GaokaoDatabaseHelper under its URL, and when there is no network on a refresh
 * that cached copy is shown instead and paging is turned off. setResponse handles both sources,
 * filling the shared lists that MyListAdapter is built on once and then notified about.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.BaseInfo.HolderBaseAdapter;
import com.jalsaza.universitystrategy.BaseInfo.ViewHolder;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.model.interfaceModel.MyVolunteers;
import com.jalsaza.universitystrategy.model.interfaceModel.MyVolunteers.Volunteer;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.GsonHelper;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.JsonResponseListener;
import com.jalsaza.universitystrategy.util.LoadingIndicator;
import com.jalsaza.universitystrategy.util.UiUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyVolunteerActivity extends mBaseActivity implements
        OnItemClickListener, OnRefreshListener2<ListView> {
    private MyAppTitle mNewAppTitle;
    private List<Volunteer> lists;
    /**
     * Row offset sent to the server: 0 on refresh, plus 30 on each pull up, and minus 30 again
     * when a page reports total "0".
     */
    private int breakCount;
    private MyListAdapter myListAdapter;
    PullToRefreshListView lv_my_volunteers;
    View view_no_data;
    /**
     * Shown only during the first load; changeState uses it to tell that load apart from later
     * pulls.
     */
    LoadingIndicator statusTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_volunteers);
        initLayout();
        setMyAppTitle();
        initData();
    }

    private void initData() {
        lists = new ArrayList<Volunteer>();
        statusTip = getStatusTip();
        statusTip.show();
        initNetData(true);
    }

    private void initLayout() {
        mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
        lv_my_volunteers = (PullToRefreshListView) findViewById(R.id.lv_my_volunteers);
        lv_my_volunteers.setOnRefreshListener(this);
        lv_my_volunteers.setMode(Mode.BOTH);
        view_no_data = findViewById(R.id.view_no_data);
        view_no_data.setVisibility(View.GONE);

    }

    private void initNetData(final boolean refresh) {
        // For example, successive pull ups send offsets 0, 30, 60; a pull down goes back to 0.
        breakCount = refresh ? 0 : (breakCount + 30);
        final String url = String.format(ApiUrls.wishListUrl, mUserInfo.user_id,
                AppUtils.buildGkpToken(mUserInfo.user_id), breakCount, ApiUrls.defaultPageSize);
        // offline on first load: show the cached list and disable paging
        if (!AppUtils.isNetWorkUseable(this) && refresh) {
            loadCache(url, refresh);
            statusTip.hide();
            // onRefreshComplete is posted to run after the current call returns, so a pull gesture
            // in progress is ended and does not stay in the refreshing state.
            lv_my_volunteers.post(new Runnable() {
                @Override
                public void run() {
                    lv_my_volunteers.onRefreshComplete();
                }
            });
            // Set after loadCache, so it overrides any mode setResponse chose; offline, no further
            // pulls are possible until this mode is changed.
            lv_my_volunteers.setMode(Mode.DISABLED);
        } else {
            GsonHelper.getInstance().request(url, new JsonResponseListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    // On failure the spinner or pull indicator is cleared. Only a failed refresh
                    // swaps the list for the no-data view; a failed pull up keeps the rows already
                    // shown.
                    changeState();
                    if (refresh) {
                        view_no_data.setVisibility(View.VISIBLE);
                        lv_my_volunteers.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onResponse(String response) {
                    changeState();
                    setResponse(response, refresh);
                    if (refresh) {
                        // Only refreshes are cached. Their URL always has offset 0, which is the
                        // same key loadCache looks up offline.
                        GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(url, response);
                    }
                }

                // Hides the first-load spinner if it is showing, and otherwise ends an active
                // pull, so only one indicator is cleared per response.
                private void changeState() {
                    if (statusTip.isShowing()) {
                        statusTip.hide();
                    } else if (lv_my_volunteers.isRefreshing()) {
                        lv_my_volunteers.onRefreshComplete();
                    }
                }

            }).setTag(this);
        }
    }

    private void loadCache(String url, boolean refresh) {
        String cache = GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(url);
        // If the cache is empty nothing is drawn and the no-data view stays hidden.
        if (!TextUtils.isEmpty(cache)) {
            setResponse(cache, refresh);
        }
    }

    private void setMyAppTitle() {
        mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
        mNewAppTitle.initViewsVisible(Boolean.valueOf(false),
                Boolean.valueOf(true),
                Boolean.valueOf(true),
                Boolean.valueOf(false),
                Boolean.valueOf(true));

        mNewAppTitle.setAppTitle(getString(R.string.toptitle_myvolunteer_list));
        mNewAppTitle.setLeftButton(-1, -1, "返回");
        mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
            @Override
            public void onLeftButton2Click(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is treated as a non-data row, so position i maps to lists[i-1]; for example,
        // tapping position 3 opens lists[2].
        if (i != 0) {
            final Volunteer volunteer = lists.get(i - 1);
            MobclickAgent.onEvent(getApplicationContext(), "detail_zhiyuan");
            startActivity(new Intent(this, RobotRecommendResultActivity.class).putExtra("volunteer_id", volunteer.id));
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        initNetData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        initNetData(false);
    }

    /**
     * With setLists true the list is replaced, and otherwise the new rows are appended.
     */
    protected void setResponse(String response, boolean setLists) {
        MyVolunteers volunteers = GsonHelper.getInstance().fromJson(response, MyVolunteers.class);
        if (volunteers != null && volunteers.res != null) {
            if ("0".equals(volunteers.errcode)) {
                // A total of "0" limits the list to pull down and undoes the offset step; for
                // example, an empty page at offset 60 sets breakCount back to 30.
                if ("0".equals(volunteers.res.total)) {
                    lv_my_volunteers.setMode(Mode.PULL_FROM_START);
                    breakCount = breakCount - 30;
                }
                if (setLists) {
                    lists.clear();
                    // An empty first page shows the no-data view and returns before any adapter is
                    // created.
                    if (volunteers.res.list == null || volunteers.res.list.size() == 0) {
                        view_no_data.setVisibility(View.VISIBLE);
                        lv_my_volunteers.setVisibility(View.GONE);
                        return;
                    }
                }
                // On append, res.list is added only when present.
                if (volunteers.res.list != null) {
                    lists.addAll(volunteers.res.list);
                }
                // The adapter is created once and keeps the same lists instance, so later clear
                // and addAll calls only need a notify.
                if (myListAdapter == null) {
                    myListAdapter = new MyListAdapter(lists, R.layout.adapter_my_volunteer);
                    lv_my_volunteers.getRefreshableView().setAdapter(myListAdapter);
                    lv_my_volunteers.getRefreshableView().setOnItemClickListener(this);
                } else {
                    myListAdapter.notifyDataSetChanged();
                }
            } else {
                // A server error hides the list even during a pull up, which also drops the rows
                // already loaded from view.
                UiUtils.showToast(volunteers.errmsg);
                view_no_data.setVisibility(View.VISIBLE);
                lv_my_volunteers.setVisibility(View.GONE);
            }
        } else {
            // Reached when parsing yields null or res is missing.
            view_no_data.setVisibility(View.VISIBLE);
            lv_my_volunteers.setVisibility(View.GONE);
            UiUtils.showToast(R.string.info_json_error);
        }
    }

    static class MyListAdapter extends HolderBaseAdapter<Volunteer> {

        public MyListAdapter(List<Volunteer> list, int layoutId) {
            super(list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, Volunteer item) {
            holder.setText2(R.id.tv_time, item.date);
            holder.setText2(R.id.tv_source, item.score + "分");
            // Tables are numbered from 1, so position 0 is labelled as table 1.
            holder.setText2(R.id.tv_index, "志愿表" + (position + 1));
            StringBuilder builder = new StringBuilder();
            // School names are joined with a space after each name, so the text ends with a
            // trailing space.
            for (String school : item.school) {
                builder.append(school + " ");
            }
            holder.setText2(R.id.tv_datas, builder.toString());
        }
    }
}

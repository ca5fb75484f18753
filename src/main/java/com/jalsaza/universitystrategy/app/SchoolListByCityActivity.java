/*
 * Lists the universities of one city with pull-to-refresh paging. onCreate reads the city id and
 * name from the Intent, sets up the list, requests the first page and builds the title bar.
 * loadData asks ApiUrls.areaSchoolUrl for rows from an offset, and setResponse either replaces or
 * extends mSchool_list, which SchoolListAdapter reads directly. setResponse also switches between
 * the list and an empty placeholder. isLoading is set in onStart and cleared in onFinsh or by
 * back, and loadData and the pull handlers start nothing while it is set.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.SchoolRankListResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.SchoolInfo;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SchoolListByCityActivity extends mBaseActivity {


    /**
     * Keys of the Intent extras read in initIntent.
     */
    private String SCHOOL_CITY_ID = "SCHOOL_CITY_ID";
    private String city_id = "";

    private String SCHOOL_CITY_NAME = "SCHOOL_CITY_NAME";
    private String city_name = "";


    private LinearLayout llEmpty;
    PullToRefreshListView src_data;
    private SchoolListAdapter mSchoolListAdapter;
    /**
     * Shared with SchoolListAdapter, which reads its size and rows; it is created in initData
     * before the first load.
     */
    List<SchoolInfo> mSchool_list;
    private SchoolRankListResponseModel response;
    boolean isLoading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_schoollist_bycity);
        super.onCreate(savedInstanceState);
        // initIntent runs first because loadData formats the request with city_id and
        // setMyAppTitle shows city_name. initLayout must come before initListener and initData,
        // which both use src_data.
        initIntent();
        initLayout();
        initListener();
        initData();
        setMyAppTitle();
    }

    /**
     * initIntent
     */
    private void initIntent() {
        city_id = getIntent().getStringExtra(SCHOOL_CITY_ID);
        city_name = getIntent().getStringExtra(SCHOOL_CITY_NAME);
    }

    /**
     * initLayout
     */
    private void initLayout() {
        src_data = (PullToRefreshListView) findViewById(R.id.src_data);
        // BOTH enables pulling down to reload from the start and pulling up to fetch the next
        // page.
        src_data.setMode(PullToRefreshBase.Mode.BOTH);
        llEmpty = (LinearLayout) findViewById(R.id.llEmpty);
    }

    /**
     * initListener
     */
    private void initListener() {
        src_data.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                if (!isLoading) {
                    loadData(true);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                if (!isLoading) {
                    loadData(false);
                }
            }
        });

    }


    /**
     * initData
     */
    private void initData() {
        mSchool_list = new ArrayList<>();
        mSchoolListAdapter = new SchoolListAdapter(SchoolListByCityActivity.this);
        // The row adapter is wrapped twice for entry animations. The outer wrapper is given the
        // inner ListView it animates and is then set on the pull-to-refresh view.
        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(new SwingBottomInAnimationAdapter(mSchoolListAdapter));
        scaleInAnimationAdapter.setAbsListView(src_data.getRefreshableView());
        src_data.setAdapter(scaleInAnimationAdapter);

        loadData(true);

    }

    /**
     * loadData
     */
    final void loadData(final boolean bLoadBegin) {

        if (!isLoading) {

            // A reload starts at offset 0, and a next-page load starts at the current row count;
            // with 20 rows held, the request asks from index 20.
            final int loadindex = bLoadBegin ? 0 : mSchool_list.size();
            // The URL pattern is filled with the city id first and the offset second.
            HttpRequestManager.getString(String.format(ApiUrls.areaSchoolUrl, city_id, loadindex), new HttpResponseCallback() {
                @Override
                public void onStart() {
                    // A pull gesture has already put the list in REFRESHING state, so the status
                    // tip is shown only for loads not started by a pull.
                    if (src_data.getState() != PullToRefreshBase.State.REFRESHING) {
                        getStatusTip().show();
                    }
                    isLoading = true;
                }

                @Override
                public void onResponse(String jsonString) {

                    InterfaceResponseBase base = null;
                    try {
                        // The reply is parsed once into InterfaceResponseBase to check errcode,
                        // and in full only inside setResponse.
                        base = gson.fromJson(jsonString, InterfaceResponseBase.class);
                        if (base == null) throw new IllegalStateException();
                    } catch (Exception e) {
                        ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
                        return;
                    }

                    // Only errcode "0" counts as success; any other code shows the server's
                    // errmsg.
                    if ("0".equals(base.errcode)) {
                        try {
                            setResponse(jsonString, bLoadBegin);
                        } catch (Exception e) {
                            // This also catches a non-numeric total parsed in setResponse, which
                            // then shows the load-data error toast.
                            ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
                        }
                    } else {
                        ToastUtil.show(getApplicationContext(), base.errmsg, 1000);
                    }

                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
                }

                @Override
                public void onFinsh() {
                    // Ends the pull indicator and clears the flag so the next pull can load.
                    src_data.onRefreshComplete();
                    getStatusTip().hide();
                    isLoading = false;
                }
            });
        }
    }


    /**
     * setMyAppTitle
     */
    private void setMyAppTitle() {
        MyAppTitle myNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
        myNewAppTitle.setViewsVisibility(false, true, true, false, true);
        myNewAppTitle.setAppTitle(city_name);
        myNewAppTitle.setRightButton(true, ApiUrls.indentSpaces, 0);
        myNewAppTitle.setLeftButton(-1, -1, "返回");
        // The left button goes through onBackPressed, so while a load runs it cancels the load
        // instead of closing the screen.
        myNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
            @Override
            public void onLeftButton2Click(View leftButton2) {
                onBackPressed();
            }
        });
    }


    /**
     * setResponse
     */

    final void setResponse(String jsonString, boolean bLoadBegin) {
        try {
            response = gson.fromJson(jsonString, SchoolRankListResponseModel.class);
        } catch (Exception e) {
            ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
            return;
        }

        if (response != null) {

            // A reload replaces the rows already held; a page-up appends after them.
            if (bLoadBegin) {
                mSchool_list.clear();
            }
            // After a reload, the rows held are exactly the new page; an empty reload result
            // therefore leaves the list empty.
            mSchool_list.addAll(response.res.school_list);

            // The list view and the empty placeholder are shown in turn, never together.
            if (mSchool_list.size() > 0) {
                src_data.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                mSchoolListAdapter.notifyDataSetChanged();

                // After a page-up, a no-more toast appears once the rows held reach the server's
                // total; for example, 40 held against a total of "40" shows it. The rows are
                // already appended and the list refreshed before this check.
                if (!bLoadBegin && mSchool_list.size() >= Integer.parseInt(response.res.total)) {
                    ToastUtil.show(getApplicationContext(), R.string.info_nomore_string, 1000);
                }

            } else {
                src_data.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
     * override default method
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
     */
    @Override
    public void onBackPressed() {
        // While loading, back cancels instead of leaving: it ends the pull indicator, hides the
        // tip, clears the flag and calls HttpRequestManager.resetRequestQueue. A second back then
        // finishes.
        if (isLoading) {
            src_data.onRefreshComplete();
            getStatusTip().hide();
            isLoading = false;
            HttpRequestManager.resetRequestQueue();
        } else {
            finish();
        }
    }


}

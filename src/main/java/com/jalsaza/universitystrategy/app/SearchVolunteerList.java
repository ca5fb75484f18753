/*
 * Shows a paged list of search results fetched from a URL built from three intent strings plus a
 * row offset, in a pull-to-refresh list where pulling down reloads from the start and pulling up
 * appends the next page. searchData builds the request; its callback sets isLoading in onStart and
 * clears it in onFinsh, so a pull made while a request runs is ignored. A reply is first checked
 * through errcode and errmsg, then handed to setResponse, which appends rows to mVolunteerList and
 * switches between the list and the empty view. onCreate must read the intent and bind views
 * before initData starts the first load.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import de.greenrobot.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onUserLoginEvent;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.SearchVolunteerResponseModel;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchVolunteerList extends mBaseActivity {

    private MyAppTitle mNewAppTitle;
    PullToRefreshListView src_data;
    private ListView lvList;
    /**
     * 内容为空的提示view
     **/
    private LinearLayout llEmpty;

    private String SCOREID_FLAG = "SCOREID_FLAG";
    private String scoreID = "";
    private String SUBTYPE_FLAG = "SUBTYPE_FLAG";
    private String subType = "";
    private String PROID_FLAG = "PROID_FLAG";
    private String proid = "";

    /**
     * Set true in the request's onStart and false in onFinsh; both refresh listeners and
     * searchData check it so only one request is in flight.
     */
    boolean isLoading = false;

    /**
     * Rows gathered across all loaded pages; its size is the offset sent for the next page.
     */
    List<SearchVolunteerResponseModel.SearchSchoolModel> mVolunteerList;
    private SearchVolunteerListAdapter mDataAdapter;
    private SearchVolunteerResponseModel response;

    private void initIntentData() {
        scoreID = getIntent().getStringExtra(SCOREID_FLAG);
        subType = getIntent().getStringExtra(SUBTYPE_FLAG);
        proid = getIntent().getStringExtra(PROID_FLAG);
    }

    private void initLayout() {
        lvList = (ListView) findViewById(R.id.lvList);
        src_data = (PullToRefreshListView) findViewById(R.id.src_data);
        // BOTH enables pull-down and pull-up, which initListener maps to reload-from-zero and
        // load-more.
        src_data.setMode(PullToRefreshBase.Mode.BOTH);

        llEmpty = (LinearLayout) findViewById(R.id.llEmpty);
    }

    private void initListener() {
        src_data.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                if (!isLoading) {
                    searchData(true);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {

                if (!isLoading) {
                    searchData(false);
                }

            }
        });
    }

    private void initData() {
        mVolunteerList = new ArrayList<SearchVolunteerResponseModel.SearchSchoolModel>();
        mDataAdapter = new SearchVolunteerListAdapter(this);
        src_data.setAdapter(mDataAdapter);
        searchData(true);
    }

    /**
     * Falls back to the empty view; any exception while switching views is swallowed.
     */
    final void onError() {
        try {
            lvList.setVisibility(View.GONE);
            findViewById(R.id.llEmpty).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * A refresh clears the rows and notifies the adapter before the reply arrives, and requests
     * offset 0. A load-more uses the current row count as offset, so with 20 rows held startIndex
     * is 20.
     */
    final void searchData(boolean isFromRefresh) {
        if (!isLoading) {
            int startIndex = 0;
            if (isFromRefresh) {
                mVolunteerList.clear();
                mDataAdapter.notifyDataSetChanged();
                startIndex = 0;
            } else {
                startIndex = mVolunteerList.size();
            }
            // Argument order must match the placeholders in ApiUrls.wishUrl.
            String url = String.format(ApiUrls.wishUrl, scoreID, subType, proid, startIndex);

            HttpRequestManager.getString(url, new HttpResponseCallback() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
                }

                @Override
                public void onFinsh() {
                    // Resets the pull header and status tip and clears isLoading so the next pull
                    // can start a request.
                    src_data.onRefreshComplete();
                    getStatusTip().hide();
                    isLoading = false;
                }

                @Override
                public void onResponse(String response) {

                    InterfaceResponseBase interfaceBaseModel;
                    try {
                        // Parsed into the base model only to read errcode and errmsg; a null
                        // result is thrown so it takes the same JSON-error path as a parse
                        // failure.
                        interfaceBaseModel = gson.fromJson(response, InterfaceResponseBase.class);
                        if (interfaceBaseModel == null) throw new IllegalStateException();
                    } catch (Exception e) {
                        ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
                        return;
                    }

                    // Success needs errcode "0" and an empty errmsg; any other reply shows errmsg
                    // as a toast and leaves the list unchanged.
                    if ("0".equals(interfaceBaseModel.errcode) && TextUtils.isEmpty(interfaceBaseModel.errmsg)) {
                        try {
                            // Exceptions from setResponse, such as a missing res, show a load
                            // error and switch to the empty view.
                            setResponse(response);
                        } catch (Exception e) {
                            ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
                            onError();
                        }
                    } else {
                        ToastUtil.show(getApplicationContext(), interfaceBaseModel.errmsg, 1000);
                    }
                }

                @Override
                public void onStart() {

                    // A pull already shows progress in the list header, so the status tip appears
                    // only for loads not started by a gesture, such as the first one from
                    // initData.
                    if (src_data.getState() != PullToRefreshBase.State.REFRESHING) {
                        getStatusTip().show();
                    }
                    isLoading = true;
                }
            });
        }
    }

    private void setMyAppTitle() {
        mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
        mNewAppTitle.setTitleButtons(false, true, true, false, true);

        mNewAppTitle.setAppTitle(getString(R.string.topt_searchvolunteer_title));
        mNewAppTitle.setLeftButton2(-1, -1, "返回");
        mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
            @Override
            public void onLeftButton2Click(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Appends the page's school_list to the held rows. If any rows are held, the list is shown and
     * the adapter is notified only when this page added rows; an empty page with held rows at or
     * above total shows a no-more toast, e.g. 40 rows held, total "40", empty page. With no rows
     * at all the empty view is shown.
     */
    final void setResponse(String response) {
        try {
            this.response = gson.fromJson(response, SearchVolunteerResponseModel.class);
        } catch (Exception e) {
            ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
            return;
        }

        if (this.response != null) {
            // res and school_list are dereferenced directly; a NullPointerException here reaches
            // the catch in onResponse.
            mVolunteerList.addAll(this.response.res.school_list);
            if (mVolunteerList.size() > 0) {
                if (src_data.getVisibility() != View.VISIBLE) {
                    src_data.setVisibility(View.VISIBLE);
                }

                if (llEmpty.getVisibility() != View.GONE) {
                    llEmpty.setVisibility(View.GONE);
                }
                if (this.response.res.school_list.size() > 0) {
                    mDataAdapter.notifyDataSetChanged();
                } else {
                    // total is a string; a non-numeric value throws NumberFormatException, also
                    // caught by onResponse.
                    if (mVolunteerList.size() >= Integer.parseInt(this.response.res.total)) {
                        ToastUtil.show(getApplicationContext(), R.string.info_nomore_string, 1000);
                    }
                }
            } else {
                src_data.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initEventBus() {
        try {
            // Registers by handler method name; a failure to register is ignored.
            EventBus.getDefault().register(this, "onUserLoginEvent");
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onCreate(Bundle save) {
        setContentView(R.layout.activity_index_searchvolunteer_list);
        super.onCreate(save);
        // Intent values are read before initData, since the first searchData formats them into the
        // URL; initLayout precedes initListener and initData, which use src_data.
        initIntentData();
        initLayout();
        initListener();
        initData();
        setMyAppTitle();
        initEventBus();
    }

    @Override
    protected void onDestroy() {
        try {
            // Exceptions are only printed so super.onDestroy still runs.
            HttpRequestManager.resetRequestQueue();
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Login-event handler with an empty body, so the event has no effect here.
     */
    public void onUserLoginEvent(onUserLoginEvent event) {

    }
}

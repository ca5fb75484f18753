/*
 * Shows the signed-in user's followed schools in a grid, loaded from ApiUrls.myFocusUrl with the
 * user id and a token built from it. LoadData sends the request, its callback checks errcode and
 * hands the body to setResponse, which parses it into the shared response field and either
 * installs a fresh mAdapter or shows the empty panel. The title's right button flips isEditSchool,
 * which the adapter reads on every getView to show delete badges and hide the trailing add cell. A
 * delete goes through AppUtils.changeSchool and then removes the school from response locally, and
 * an onSignSchoolEvent from the EventBus triggers a full reload.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.model.EventBusModel.onSignSchoolEvent;
import com.jalsaza.universitystrategy.model.MyInterface.ChangeSchoolStat;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.SchoolRankListResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.SchoolInfo;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.RightButtonClickListener;
import com.jalsaza.universitystrategy.widget.RoundedImageView;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class MySchoolListActivity extends mBaseActivity implements OnClickListener {

    /**
     * Shown instead of the grid when the list is empty or loading failed; tapping it opens the
     * school search.
     */
    private RelativeLayout rlEmpty;
    mAdapter adapter;
    /**
     * The adapter reads response.res.school_list directly on every call, and deleteLocalData
     * removes entries from that list, so the adapter and this field must refer to the same loaded
     * data.
     */
    SchoolRankListResponseModel response;
    /**
     * Set true in onStart and false in onFinsh; while it is true LoadData does nothing, so an
     * event that arrives during a load does not start a second one.
     */
    boolean isLoading = false;
    boolean isEditSchool = false;
    MyAppTitle mNewAppTitle;
    private GridView gvList;
    /**
     * Only ever hidden here, when edit mode is left.
     */
    View viewShade;

    /**
     * Builds the URL from the user id and a token derived from it, and does nothing if a request
     * is already in flight.
     */
    private void LoadData() {
        if (!isLoading) {
            HttpRequestManager.getString(String.format(ApiUrls.myFocusUrl, mUserInfo.user_id, AppUtils.buildGkpToken(mUserInfo.user_id)), new HttpResponseCallback() {

                @Override
                public void onFinsh() {
                    getStatusTip().hide();
                    isLoading = false;
                }

                @Override
                public void onStart() {
                    getStatusTip().show();
                    isLoading = true;
                }

                @Override
                public void onResponse(String result) {
                    InterfaceResponseBase responseBase = null;
                    try {
                        responseBase = gson.fromJson(result, InterfaceResponseBase.class);
                        // Gson returns null for an empty body; throwing here sends that case to
                        // the same parse-error toast as malformed JSON.
                        if (responseBase == null) throw new IllegalStateException();
                    } catch (Exception e) {
                        ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
                        return;
                    }
                    // Only errcode "0" counts as success; any other value, including a missing
                    // one, shows the server's errmsg and leaves the grid unchanged.
                    if (!"0".equals(responseBase.errcode)) {
                        ToastUtil.show(getApplicationContext(), responseBase.errmsg, 1000);
                    } else {
                        try {
                            setResponse(result);
                        } catch (Exception e) {
                            ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
                            // Reached when setResponse throws, for example when res or school_list
                            // is absent from the parsed body, so the empty panel is shown instead
                            // of a stale grid.
                            onError();

                        }
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure only shows a toast; whatever the grid showed before stays
                    // on screen.
                    ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist when the base
        // class's onCreate runs.
        setContentView(R.layout.activity_myschool_list);
        super.onCreate(savedInstanceState);
        // initLayout must run first because the later steps use gvList, rlEmpty and viewShade.
        initLayout();
        setMyAppTitle();
        initListener();
        initData();
        initEventBus();
    }

    private void initEventBus() {
        try {
            // Registers with the handler method name onSignSchoolEvent; a failure is swallowed,
            // which only means the list will not reload on sign events.
            EventBus.getDefault().register(this, "onSignSchoolEvent");
        } catch (Exception ex) {

        }
    }

    private void initData() {
        LoadData();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void setMyAppTitle() {
        mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
        // Sets which of the title bar's five parts are visible, in the order the title widget
        // expects.
        mNewAppTitle.initViewsVisible(
                Boolean.valueOf(false),
                Boolean.valueOf(true),
                Boolean.valueOf(true),
                Boolean.valueOf(false),
                Boolean.valueOf(true));
        mNewAppTitle.setAppTitle(getString(R.string.toptitle_myschool_list));
        mNewAppTitle.setRightTitle(Boolean.valueOf(true), "编辑", 0);
        mNewAppTitle.setLeftButton(-1, -1, "返回");
        mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
            @Override
            public void onLeftButton2Click(View v) {
                onBackPressed();
            }
        });
        mNewAppTitle.setOnRightButtonClickListener(new RightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {
                // Toggles edit mode and the button label. Both branches end by rebuilding every
                // cell, so delete badges and the add cell follow the new mode. adapter is still
                // null if nothing has loaded yet or the list was empty.
                if (isEditSchool) {
                    isEditSchool = false;
                    mNewAppTitle.setRightTitle(Boolean.valueOf(true), "编辑", 0);
                    viewShade.setVisibility(View.GONE);
                } else {
                    isEditSchool = true;
                    mNewAppTitle.setRightTitle(Boolean.valueOf(true), "完成", 0);
                }
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        });
    }

    private void initLayout() {
        gvList = (GridView) findViewById(R.id.gvList);
        rlEmpty = (RelativeLayout) findViewById(R.id.rlEmpty);
        viewShade = findViewById(R.id.viewShade);
    }

    private void initListener() {
        rlEmpty.setOnClickListener(this);
        findViewById(R.id.ivAdd).setOnClickListener(this);
        findViewById(R.id.tvAdd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlEmpty:
            case R.id.tvAdd:
            case R.id.ivAdd: {
                addSchoolInfo();
                break;
            }
        }
    }

    /**
     * Grid adapter over response.res.school_list, with one extra cell at the end. It keeps no
     * state of its own and reads isEditSchool each time it builds a cell.
     */
    class mAdapter extends BaseAdapter {

        // one extra cell at the end for the "add more" entry
        @Override
        public int getCount() {
            // For example, 3 schools give 4 cells: positions 0 to 2 are schools and position 3 is
            // the add cell.
            return response.res.school_list.size() + 1;
        }

        @Override
        public Object getItem(int arg0) {
            // Neither getItem nor getItemId is used by this activity; getView reads the list
            // itself.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            // A new view is inflated for every call and the recycled view is ignored, so
            // visibility and listeners set below never carry over from another position.
            View myView = View.inflate(getApplicationContext(), R.layout.view_myschool_item, null);
            RoundedImageView rivSlogo = (RoundedImageView) myView.findViewById(R.id.riSlogo);
            TextView tvNAME = (TextView) myView.findViewById(R.id.uni_name);
            ImageView ivDeleteSchool = (ImageView) myView.findViewById(R.id.ivDeleteSchool);
            // The trailing add cell is still counted in edit mode, but it is made GONE so it
            // cannot be tapped.
            if (position == response.res.school_list.size()) {
                if (isEditSchool) {
                    myView.setVisibility(View.GONE);
                    tvNAME.setVisibility(View.INVISIBLE);
                } else {
                    myView.setVisibility(View.VISIBLE);
                    tvNAME.setVisibility(View.VISIBLE);
                    tvNAME.setText("添加更多");
                    myView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            addSchoolInfo();
                        }
                    });
                }
            } else {
                final SchoolInfo schoolInfo = response.res.school_list.get(position);
                // Logo size is 60dp converted to pixels for this device.
                AppUtils.loadSchoolImage(rivSlogo, schoolInfo.uni_id, AppUtils.dpToPx(60.0F, getApplicationContext()));
                tvNAME.setText(schoolInfo.uni_name);
                // In edit mode only the delete badge gets a listener and the cell itself does
                // nothing; otherwise the cell opens the school detail.
                if (isEditSchool) {
                    ivDeleteSchool.setVisibility(View.VISIBLE);
                    ivDeleteSchool.setOnClickListener(new OnDeleteclickListener(schoolInfo));
                } else {
                    ivDeleteSchool.setVisibility(View.GONE);
                    myView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(getApplicationContext(), "college_detail");
                            Intent intent = new Intent(MySchoolListActivity.this, SchoolInfoActivity.class);
                            // The detail screen receives the school id under the "UNI_ID_FLAG"
                            // extra.
                            intent.putExtra("UNI_ID_FLAG", schoolInfo.uni_id);
                            startActivity(intent);
                        }
                    });
                }
            }
            return myView;
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            // Calls the superclass only for a non-null observer.
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }
        }
    }

    /**
     * Holds the school for one delete badge, so the callback acts on that school and not on a grid
     * position that may have shifted.
     */
    class OnDeleteclickListener implements OnClickListener {
        private SchoolInfo schoolInfo;

        public OnDeleteclickListener(SchoolInfo schoolInfo) {
            this.schoolInfo = schoolInfo;
        }

        @Override
        public void onClick(View v) {
            if (schoolInfo != null) {
                // The id is captured so the removal is matched by id after the asynchronous change
                // completes.
                final String uniId = schoolInfo.uni_id;
                AppUtils.changeSchool(MySchoolListActivity.this, schoolInfo.uni_id, false, new ChangeSchoolStat() {

                    @Override
                    public void changedSchoolStatListener(boolean isSign) {
                        // The local entry is removed only when the callback reports false;
                        // otherwise the grid is left as it was.
                        if (!isSign) {
                            deleteLocalData(uniId);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // All three teardown steps share one try block, so if an earlier step throws, the later
        // ones are skipped.
        try {
            HttpRequestManager.resetRequestQueue();
            EventBus.getDefault().unregister(this);
            unRegisterListener();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Found by EventBus through the name given at registration. Any non-null event triggers a
     * reload, which is dropped if a load is already running.
     */
    public void onSignSchoolEvent(onSignSchoolEvent schoolEvent) {
        if (schoolEvent != null)
            LoadData();
    }

    final void addSchoolInfo() {
        startActivity(new Intent(this, SearchSchool.class));
    }

    final void setResponse(String result) {
        try {
            // On a parse failure the previous response is kept and nothing is redrawn.
            response = gson
                    .fromJson(result, SchoolRankListResponseModel.class);
        } catch (Exception e) {
            ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
            return;
        }
        if (response != null) {
            // Every successful non-empty load creates and attaches a new adapter instead of
            // refreshing the old one.
            if (response.res.school_list.size() > 0) {
                gvList.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
                adapter = new mAdapter();
                gvList.setAdapter(adapter);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
                gvList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swallows any exception so that an error path cannot crash the activity.
     */
    final void onError() {
        try {
            rlEmpty.setVisibility(View.VISIBLE);
            gvList.setVisibility(View.GONE);

        } catch (Exception ex) {

        }
    }

    /**
     * Removes the first school whose id matches and redraws the grid; an id that is not found (-1)
     * changes nothing.
     */
    final void deleteLocalData(String uniId) {
        int index = getDeleteModeIndex(uniId);
        if (index != -1) {
            response.res.school_list.remove(index);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan returning the first matching index, or -1 for a null or empty list or an empty
     * id.
     */
    private int getDeleteModeIndex(String uniId) {
        if (response.res.school_list == null)
            return -1;
        if (response.res.school_list.size() <= 0)
            return -1;
        if (!TextUtils.isEmpty(uniId)) {
            for (int index = 0; index < response.res.school_list.size(); index++) {
                if (uniId.equals(response.res.school_list.get(index).uni_id)) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Clears the three click listeners set in initListener.
     */
    private void unRegisterListener() {
        if (rlEmpty != null) {
            rlEmpty.setOnClickListener(null);
        }
        findViewById(R.id.ivAdd).setOnClickListener(null);
        findViewById(R.id.tvAdd).setOnClickListener(null);
    }
}

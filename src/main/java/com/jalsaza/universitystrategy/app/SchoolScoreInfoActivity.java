/*
 * Shows a university's past admission scores for one area and one track (文科 or 理科), grouped into
 * four admission batches. onCreate binds the views, reads the university ID and name from the
 * launching intent, picks a starting area from the user profile and sends one HTTP request. The
 * request's body is checked, parsed into the response field and drawn by resetWenLiInfo. Switching
 * track only redraws that cached response. Choosing a new area goes through SelectAreaActivity and
 * comes back as an EventBus event that sends a new request, which the isLoading flag gates.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onSelectAreaChangedEvent;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.SchoolScoreInfoResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.SchoolScoreInfoBenkeyipiModel;
import com.jalsaza.universitystrategy.model.usuallyModel.SchoolScoreInfoItem;
import com.jalsaza.universitystrategy.model.usuallyModel.SchoolScoreInfoList;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.List;

/**
 * Acts as the click listener for the area label and the two track buttons, and onClick tells them
 * apart by view ID.
 */
public class SchoolScoreInfoActivity extends mBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the university ID. The "0" default below is replaced by whatever
     * getStringExtra returns, which is null when the extra is absent.
     */
    private String UNI_ID_FLAG = "UNI_ID_FLAG";
    private String uni_id = "0";

    /**
     * Intent extra key for the university name, which becomes the title once a response parses.
     */
    private String UNI_NAME_FLAG = "UNI_NAME_FLAG";
    private String uni_name = "";

    /**
     * True from the request's onStart until onFinsh. While it is true, initData returns without
     * sending another request.
     */
    boolean isLoading = false;

    private MyAppTitle mNewAppTitle;
    private TextView tvAreaName;
    private TextView tvWen;
    private TextView tvLi;
    private TextView tvLuquLabel;
    private TextView tvThisAvg;
    private TextView tvScoreNodate;
    private LinearLayout llScroeInfo;
    private LinearLayout llScoreInfoContent;
    private LinearLayout llScoreTopContent;

    /**
     * Area ID that goes into the request URL and is passed to SelectAreaActivity. It stays 0 when
     * mUserInfo is null, because initIntentData then sets nothing.
     */
    private int selectAreaID = 0;
    /**
     * Selected track. The false default selects 理科, so the first render reads the score_list_li
     * lists.
     */
    boolean thisIsWen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_school_scoreinfo);
        super.onCreate(savedInstanceState);
        // initLayout must run before initIntentData, which writes the area label, and before
        // initListener and setMyAppTitle, which use the bound views. initData only starts an
        // asynchronous request, so its callbacks arrive after the rest of onCreate.
        initLayout();
        initIntentData();
        initListener();
        initData();
        setMyAppTitle();
        initEventBus();
    }

    @Override
    protected void onDestroy() {
        // All teardown steps share one try that swallows both Exceptions and Errors, so
        // super.onDestroy is still reached when a step throws. Any steps after the one that throws
        // are skipped.
        try {
            HttpRequestManager.resetRequestQueue();
            EventBus.getDefault().unregister(this);
            unRegisterListener();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
        }
        System.gc();
        super.onDestroy();
    };

    private void initEventBus() {
        // Registers this activity so that onSelectAreaChangedEvent can receive area changes. A
        // registration failure is ignored, and area changes then never reach this screen.
        try {
            // register event
            EventBus.getDefault().register(this, "onSelectAreaChangedEvent");
        } catch (Exception e) {

        }
    }

    private void initIntentData() {
        // getStringExtra returns null for a missing extra, so both fields can become null here
        // despite their defaults.
        uni_id = getIntent().getStringExtra(UNI_ID_FLAG);
        uni_name = getIntent().getStringExtra(UNI_NAME_FLAG);

        try {
            if (mUserInfo != null) {
                // Takes the area from the profile's prov_id. A value other than "0" made only of
                // digits is parsed into selectAreaID, and the profile's province name is shown.
                // "0", null, empty or any non-digit value falls back to ID 11 with the label "北京".
                // For example, "44" gives 44 and "4a" gives 11.
                if (!"0".equals(mUserInfo.prov_id)) {
                    if (!TextUtils.isEmpty(mUserInfo.prov_id) && mUserInfo.prov_id.matches("[0-9]+")) {
                        try {
                            selectAreaID = Integer.parseInt(mUserInfo.prov_id);
                        } catch (NumberFormatException e) {
                            // A digit string too long for an int, such as "99999999999", passes
                            // the regex but fails parseInt, so it also falls back to 11. The label
                            // on the next line is still set from the profile name.
                            selectAreaID = 11;
                        }
                        tvAreaName.setText(mUserInfo.prov_name);
                    } else {
                        selectAreaID = 11;
                        tvAreaName.setText("北京");
                    }
                } else {
                    selectAreaID = 11;
                    tvAreaName.setText("北京");
                }
            }
        } catch (Exception e) {
        }
    }

    private void initLayout() {
        // Binds every view field used by the rest of the class, so it has to run before any method
        // touches them.
        mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
        tvAreaName = (TextView) findViewById(R.id.tvAreaName);
        tvWen = (TextView) findViewById(R.id.tvWen);
        tvLi = (TextView) findViewById(R.id.tvLi);
        tvLuquLabel = (TextView) findViewById(R.id.tvLuquLabel);
        tvThisAvg = (TextView) findViewById(R.id.tvThisAvg);
        tvScoreNodate = (TextView) findViewById(R.id.tvScoreNodate);
        llScroeInfo = (LinearLayout) findViewById(R.id.llScroeInfo);
        llScoreInfoContent = (LinearLayout) findViewById(R.id.llScoreInfoContent);
        llScoreTopContent = (LinearLayout) findViewById(R.id.llScoreTopContent);

    }

    private void setMyAppTitle() {
        // Passes visibility flags to MyAppTitle and sets a "返回" left button. Its handler calls
        // onBackPressed, which finishes this activity.
        mNewAppTitle.setButtonsVisible(false, true, true, false, true);
        mNewAppTitle.setLeftButton(-1, -1, "返回");

        mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {

            @Override
            public void onLeftButton2Click(View v) {
                onBackPressed();

            }
        });

    }

    private void initListener() {
        // Only these three views take clicks. unRegisterListener clears the same three.
        tvAreaName.setOnClickListener(this);
        tvWen.setOnClickListener(this);
        tvLi.setOnClickListener(this);

    }

    private void initData() {
        // Drops the call while an earlier request is between onStart and onFinsh.
        if (isLoading) {
            return;
        }

        // The URL template is filled with the university ID, then the current area ID.
        String url = String.format(ApiUrls.schoolScoreListUrl, uni_id, selectAreaID);
        LogUtils.log(url);
        HttpRequestManager.getString(url, new HttpResponseCallback() {

            @Override
            public void onStart() {
                // Shows the loading indicator and raises isLoading. onFinsh undoes both.
                getStatusTip().showLoading();
                isLoading = true;
            }

            @Override
            public void onFinsh() {
                getStatusTip().hideLoading();
                isLoading = false;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure only a toast is shown, and the response field and the list
                // on screen stay as they were.
                ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
            }

            @Override
            public void onResponse(String response) {

                InterfaceResponseBase ResponseBase = null;
                try {
                    ResponseBase = gson.fromJson(response, InterfaceResponseBase.class);
                } catch (Exception e) {
                    ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
                    return;
                }

                // The body is parsed twice. It is parsed first as the base envelope to check
                // errcode, and only an errcode of "0" leads on to the full model. If the envelope
                // parses to null, for example from an empty body, a parse error is shown
                // instead.
                if (ResponseBase == null) {
                    ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
                    return;
                }
                if (!"0".equals(ResponseBase.errcode)) {
                    ToastUtil.show(getApplicationContext(), ResponseBase.errmsg, 1000);
                    return;
                }

                // setResponse handles its own parse errors with a toast. This catch covers
                // anything else that escapes from it.
                try {
                    setResponse(response);
                } catch (Exception e) {
                    ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
                }

            }

        });

    }

    private void selectArea() {
        Intent intent = new Intent(this, SelectAreaActivity.class);
        // Passes the current area ID so the picker can start on it. The new choice arrives later
        // through onSelectAreaChangedEvent, since this uses startActivity and not a result
        // request.
        intent.putExtra(IndexActivity.SELECT_AREA_SELECTID, selectAreaID);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The track buttons only flip thisIsWen and redraw the cached response, with no new
        // request. The area label opens the picker.
        switch (view.getId()) {
            case R.id.tvAreaName:
                selectArea();
                break;
            case R.id.tvWen:
                thisIsWen = true;
                resetWenLiInfo();
                break;
            case R.id.tvLi:
                thisIsWen = false;
                resetWenLiInfo();
                break;

            default:
                break;
        }

    }

    /**
     * The last parsed model. Every track switch reuses it until the next response replaces it.
     */
    SchoolScoreInfoResponseModel response;

    final void setResponse(String response) {
        try {
            // If parsing throws, the field keeps the earlier model and nothing is redrawn. If gson
            // returns null, the field becomes null but nothing is redrawn until the next track
            // switch, which then shows the no-data state.
            this.response = gson.fromJson(response, SchoolScoreInfoResponseModel.class);
        } catch (Exception e) {
            ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
            return;
        }
        if (this.response != null) {
            // The title becomes the university name only after a non-null parse.
            mNewAppTitle.setAppTitle(uni_name);

            resetWenLiInfo();
        }

    }

    /**
     * Switches between the no-data message and the score content, and needClearList also removes
     * the batch cards built earlier. The message is built from the current track and the area
     * label's text, for example "该校理科在北京暂无招生或暂无数据".
     */
    private void SetNoDataState(boolean isNoData, boolean needClearList) {
        if (isNoData) {
            tvLuquLabel.setVisibility(View.GONE);
            tvThisAvg.setVisibility(View.GONE);
            String wenli = thisIsWen ? "文科" : "理科";
            tvScoreNodate.setText("该校" + wenli + "在" + tvAreaName.getText().toString() + "暂无招生或暂无数据");
            tvScoreNodate.setVisibility(View.VISIBLE);
            llScoreInfoContent.setVisibility(View.GONE);
        } else {
            tvLuquLabel.setVisibility(View.VISIBLE);
            tvThisAvg.setVisibility(View.VISIBLE);
            tvScoreNodate.setVisibility(View.GONE);
            llScoreInfoContent.setVisibility(View.VISIBLE);
        }
        if (needClearList && llScroeInfo != null) {
            llScroeInfo.removeAllViews();
        }
    }

    /**
     * Restyles the two track buttons first, so the selection shows even when there is no data,
     * then rebuilds the list. A null response, a null res, or all four batches null go straight to
     * the no-data state with the list cleared.
     */
    private void resetWenLiInfo() {
        try {
            if (thisIsWen) {
                tvWen.setTextColor(getResources().getColor(R.color.score_line_text_select));
                tvWen.setBackgroundResource(R.drawable.bg_schoolinfo_score_button_select);
                tvLi.setTextColor(getResources().getColor(R.color.score_line_text_unselect));
                tvLi.setBackgroundResource(R.drawable.bg_schoolinfo_score_button_unselect);
            } else {
                tvWen.setTextColor(getResources().getColor(R.color.score_line_text_unselect));
                tvWen.setBackgroundResource(R.drawable.bg_schoolinfo_score_button_unselect);
                tvLi.setTextColor(getResources().getColor(R.color.score_line_text_select));
                tvLi.setBackgroundResource(R.drawable.bg_schoolinfo_score_button_select);
            }

            if (response == null) {
                SetNoDataState(true, true);
                return;
            }
            if (response.res == null) {
                SetNoDataState(true, true);
                return;
            }
            // Getting past this check needs at least one non-null batch. That batch may still have
            // no list for the chosen track, and hasMHasSubData checks for that case.
            if ((response.res.benkeyipi == null && response.res.benkeerpi == null && response.res.benkesanpi == null && response.res.zhuankepi == null)) {
                SetNoDataState(true, true);
                return;
            } else {
                llScoreInfoContent.setVisibility(View.VISIBLE);
                llScoreTopContent.setVisibility(View.VISIBLE);
            }

            // Clearing here before rebuilding keeps repeated track switches from stacking
            // duplicate cards. That is why SetNoDataState below is called with needClearList
            // false.
            if (llScroeInfo != null) {
                llScroeInfo.removeAllViews();
            }
            boolean hasMHasSubData = hasMHasSubData(response.res, thisIsWen);
            SetNoDataState(!hasMHasSubData, false);
            // This placeholder stays when no row is drawn. The first row drawn overwrites it.
            tvThisAvg.setText("-");

            List<SchoolScoreInfoItem> mData = null;
            SchoolScoreInfoList mDataList = null;
            String pici = "";
            // isFirst makes the header label and average come from the first row of the first
            // batch, in loop order, whose list for the chosen track is not empty. For example, if
            // 本科一批's 理科 list is empty and 本科二批's first row has avg "520", the header shows that
            // row's year plus "年理科" and 520.
            boolean isFirst = true;
            // The fixed order 0 to 3 pairs each batch with its label and sets the order of the
            // cards on screen.
            for (int i = 0; i < 4; i++) {
                mData = null;
                mDataList = null;
                pici = "";
                if (i == 0) {
                    mDataList = response.res.benkeyipi;
                    pici = "本科一批";
                } else if (i == 1) {
                    mDataList = response.res.benkeerpi;
                    pici = "本科二批";
                } else if (i == 2) {
                    mDataList = response.res.benkesanpi;
                    pici = "本科三批";
                } else if (i == 3) {
                    mDataList = response.res.zhuankepi;
                    pici = "专科一批";
                }

                // Null batches, and below them null or empty lists for the chosen track, are
                // skipped without a card.
                if (mDataList == null) {
                    continue;
                }

                String wenliStr = "理科";
                if (thisIsWen) {
                    wenliStr = "文科";
                    if (mDataList != null) {
                        mData = mDataList.score_list_wen;
                    }
                } else {
                    wenliStr = "理科";
                    if (mDataList != null) {
                        mData = mDataList.score_list_li;
                    }
                }

                if (mData == null) {
                    continue;
                } else if (mData.size() <= 0) {
                    continue;
                } else {

                    View view = View.inflate(getApplicationContext(), R.layout.view_schoolinfo_scorelist_item,
                            null);

                    LinearLayout llScoreList = (LinearLayout) view.findViewById(R.id.llScoreList);

                    TextView tvPiciLabel = (TextView) view.findViewById(R.id.tvPiciLabel);
                    tvPiciLabel.setText("往年 " + pici + " 录取分数");
                    int msize = mData.size();

                    for (int j = 0; j < msize; j++) {
                        View mitem = View.inflate(getApplicationContext(),
                                R.layout.view_school_scoreinfo_item, null);

                        TextView tvYear = (TextView) mitem.findViewById(R.id.tvYear);
                        TextView tvAvg = (TextView) mitem.findViewById(R.id.tvAvg);
                        TextView tvWeici = (TextView) mitem.findViewById(R.id.tvWeici);
                        TextView tvShengKong = (TextView) mitem.findViewById(R.id.tvShengKong);
                        TextView tvLuqurenshu = (TextView) mitem.findViewById(R.id.tvLuqurenshu);

                        SchoolScoreInfoItem mmitemmmm = mData.get(j);

                        // These five fields are rewritten in the model itself, with empty or "0"
                        // becoming "-". Because the cached response changes in place, later
                        // redraws already see "-" and keep it.
                        if (TextUtils.isEmpty(mmitemmmm.year) || mmitemmmm.year.equals("0")) {
                            mmitemmmm.year = "-";
                        }
                        if (TextUtils.isEmpty(mmitemmmm.avg) || mmitemmmm.avg.equals("0")) {
                            mmitemmmm.avg = "-";
                        }
                        if (TextUtils.isEmpty(mmitemmmm.weici) || mmitemmmm.weici.equals("0")) {
                            mmitemmmm.weici = "-";
                        }
                        if (TextUtils.isEmpty(mmitemmmm.shengkong) || mmitemmmm.shengkong.equals("0")) {
                            mmitemmmm.shengkong = "-";
                        }
                        if (TextUtils.isEmpty(mmitemmmm.luqurenshu) || mmitemmmm.luqurenshu.equals("0")) {
                            mmitemmmm.luqurenshu = "-";
                        }

                        tvYear.setText(mmitemmmm.year);
                        tvAvg.setText(mmitemmmm.avg);
                        tvWeici.setText(mmitemmmm.weici);
                        tvShengKong.setText(mmitemmmm.shengkong);
                        tvLuqurenshu.setText(mmitemmmm.luqurenshu);

                        if (isFirst) {
                            isFirst = false;
                            tvLuquLabel.setText(mmitemmmm.year + "年" + wenliStr);
                            // forMatNum applies the same empty-or-"0" rule, and avg was already
                            // normalized above, so the value passes through unchanged.
                            tvThisAvg.setText(forMatNum(mmitemmmm.avg));
                        }

                        llScoreList.addView(mitem);
                    }
                    // Each card is added only after all its rows are in it.
                    if (llScroeInfo != null) {
                        llScroeInfo.addView(view);
                    }
                }

            }

        } catch (Exception e) {
            // Exceptions and Errors thrown while drawing are printed and swallowed, so a failure
            // partway can leave a partly built list on screen.
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true when at least one of the four batches is non-null and holds a non-empty list
     * for the chosen track. Each pass of the loop checks exactly one batch, so it amounts to four
     * independent checks joined with OR at the end.
     */
    private boolean hasMHasSubData(SchoolScoreInfoBenkeyipiModel response, boolean thiswen) {
        boolean hasChildData0 = false;
        boolean hasChildData1 = false;
        boolean hasChildData2 = false;
        boolean hasChildData3 = false;
        boolean hasData = false;
        for (int index = 0; index < 4; index++) {
            if (index == 0) {
                if (response.benkeyipi == null) {
                    hasChildData0 = false;
                } else {
                    if (thiswen) {
                        if (response.benkeyipi.score_list_wen == null) {
                            hasChildData0 = false;
                        } else if (response.benkeyipi.score_list_wen.size() <= 0) {
                            hasChildData0 = false;
                        } else {
                            hasChildData0 = true;
                        }
                    } else {
                        if (response.benkeyipi.score_list_li == null) {
                            hasChildData0 = false;
                        } else if (response.benkeyipi.score_list_li.size() <= 0) {
                            hasChildData0 = false;
                        } else {
                            hasChildData0 = true;
                        }
                    }
                }
            } else if (index == 1) {
                if (response.benkeerpi == null) {
                    hasChildData1 = false;
                } else {
                    if (thiswen) {
                        if (response.benkeerpi.score_list_wen == null) {
                            hasChildData1 = false;
                        } else if (response.benkeerpi.score_list_wen.size() <= 0) {
                            hasChildData1 = false;
                        } else {
                            hasChildData1 = true;
                        }
                    } else {
                        if (response.benkeerpi.score_list_li == null) {
                            hasChildData1 = false;
                        } else if (response.benkeerpi.score_list_li.size() <= 0) {
                            hasChildData1 = false;
                        } else {
                            hasChildData1 = true;
                        }
                    }
                }
            } else if (index == 2) {
                if (response.benkesanpi == null) {
                    hasChildData2 = false;
                } else {
                    if (thiswen) {
                        if (response.benkesanpi.score_list_wen == null) {
                            hasChildData2 = false;
                        } else if (response.benkesanpi.score_list_wen.size() <= 0) {
                            hasChildData2 = false;
                        } else {
                            hasChildData2 = true;
                        }
                    } else {
                        if (response.benkesanpi.score_list_li == null) {
                            hasChildData2 = false;
                        } else if (response.benkesanpi.score_list_li.size() <= 0) {
                            hasChildData2 = false;
                        } else {
                            hasChildData2 = true;
                        }
                    }
                }
            } else if (index == 3) {
                if (response.zhuankepi == null) {
                    hasChildData3 = false;
                } else {
                    if (thiswen) {
                        if (response.zhuankepi.score_list_wen == null) {
                            hasChildData3 = false;
                        } else if (response.zhuankepi.score_list_wen.size() <= 0) {
                            hasChildData3 = false;
                        } else {
                            hasChildData3 = true;
                        }
                    } else {
                        if (response.zhuankepi.score_list_li == null) {
                            hasChildData3 = false;
                        } else if (response.zhuankepi.score_list_li.size() <= 0) {
                            hasChildData3 = false;
                        } else {
                            hasChildData3 = true;
                        }
                    }
                }
            }

        }
        if (hasChildData0 || hasChildData1 || hasChildData2 || hasChildData3) {
            hasData = true;
        }
        return hasData;
    }

    /**
     * 检查批次是否暂无数据
     */
    private boolean getSubNoData44(SchoolScoreInfoBenkeyipiModel response, boolean thiswen) {
        if (response == null) {
            return true;
        }
        if (response.benkeyipi == null && response.benkeerpi == null &&
                response.benkesanpi == null && response.zhuankepi == null) {
            return true;
        }
        // Both tests join the four lists with &&, so true is returned only when every list for the
        // chosen track is null, or when every one is empty.
        if (thiswen) {
            if (response.benkeyipi.score_list_wen == null
                    && response.benkeerpi.score_list_wen == null
                    && response.benkesanpi.score_list_wen == null
                    && response.zhuankepi.score_list_wen == null) {
                return true;
            }
            if (response.benkeyipi.score_list_wen.size() <= 0
                    && response.benkeerpi.score_list_wen.size() <= 0
                    && response.benkesanpi.score_list_wen.size() <= 0
                    && response.zhuankepi.score_list_wen.size() <= 0) {
                return true;
            }
        } else {
            if (response.benkeyipi.score_list_li == null
                    && response.benkeerpi.score_list_li == null
                    && response.benkesanpi.score_list_li == null
                    && response.zhuankepi.score_list_li == null) {
                return true;
            }
            if (response.benkeyipi.score_list_li.size() <= 0
                    && response.benkeerpi.score_list_li.size() <= 0
                    && response.benkesanpi.score_list_li.size() <= 0
                    && response.zhuankepi.score_list_li.size() <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps an empty string or "0" to "-" and returns any other value unchanged. For example, "0"
     * gives "-" and "512" gives "512".
     */
    private String forMatNum(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "-";
        } else if ("0".equals(str)) {
            str = "-";
        }
        return str;

    }

    /**
     * Detaches the three click listeners set in initListener and removes the built cards.
     * onDestroy calls this.
     */
    private void unRegisterListener() {
        if (tvAreaName != null) {
            tvAreaName.setOnClickListener(null);
        }
        if (tvWen != null) {
            tvWen.setOnClickListener(null);
        }
        if (tvLi != null) {
            tvLi.setOnClickListener(null);
        }
        if (llScroeInfo != null) {
            llScroeInfo.removeAllViews();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, and the title bar's left button also ends up here.
        finish();
    }

    public void onSelectAreaChangedEvent(onSelectAreaChangedEvent event) {
        // Null events are ignored. Otherwise the new area ID and name are stored and data is
        // requested again through initData, subject to its isLoading check.
        if (event != null) {
            selectAreaID = event.areaID;
            tvAreaName.setText(event.areaName);
            initData();
        }

    }

}

/*
 * Looks up one province's yearly batch lines for either the Wen or the Li subject type and lays
 * them out as striped rows inside a scroll view. initData takes the user's default province and
 * draws a random flag. selectArea sends both to SelectAreaActivity, and the chosen area comes back
 * through EventBus to onSelectAreaChangedEvent, which accepts it only when the flag matches. The
 * Wen and Li buttons only restyle themselves and set isWen. Nothing is fetched until the search
 * button calls loadData, which puts the area ID and the type code into the URL. setResponse then
 * rebuilds the rows or shows the empty view.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.model.EventBusModel.onSelectAreaChangedEvent;
import com.jalsaza.universitystrategy.model.interfaceModel.ProvinceLineListResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.ProvinceLineModel;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

public class ProvinceLineSearch extends mBaseActivity implements View.OnClickListener {

    ScrollView svData;
    private TextView tvSelectArea;
    private TextView tvWen;
    private TextView tvLi;
    private LinearLayout llListHeader;
    private LinearLayout llList;
    private RelativeLayout rlEmpty;
    ImageView ivBackTop;
    boolean isLoading = false;

    /**
     * A random tag that is sent to the area picker and compared with each event's fromFlag, so
     * events carrying any other flag are ignored. It is 0 until initData runs.
     */
    private double selectAreaFromFlag = 0;
    private int selectAreaID = 0;
    /**
     * false sends type code "2" in the request and true sends "1". Only selectSubTypeWen and
     * selectSubTypeLi change it.
     */
    private boolean isWen = false;

    private void initData() {
        //设置选择城市绑定事件使用的ID
        selectAreaFromFlag = Math.random();
        //获取默认地区
        selectAreaID = Integer.parseInt(mUserInfo.getDefaultProvID());
        tvSelectArea.setText(mUserInfo.getDefaultProvName());
    }

    private void initEventBus() {
        try {
            // Registers under a named handler method rather than the library's default one. A
            // failed registration is swallowed, and in that case an area picked later would not
            // reach this screen.
            EventBus.getDefault().register(this, "onSelectAreaChangedEvent");
        } catch (Exception ex) {
        }
    }

    private void initLayout() {
        svData = (ScrollView) findViewById(R.id.svData);

        tvSelectArea = (TextView) findViewById(R.id.tvSelectArea);
        tvWen = (TextView) findViewById(R.id.tvWen);
        tvLi = (TextView) findViewById(R.id.tvLi);

        llListHeader = (LinearLayout) findViewById(R.id.llListHeader);
        llList = (LinearLayout) findViewById(R.id.llList);
        rlEmpty = (RelativeLayout) findViewById(R.id.rlEmpty);
        ivBackTop = (ImageView) findViewById(R.id.ivBackTop);
    }


    private void initListener() {
        //点击事件
        findViewById(R.id.llSelectArea).setOnClickListener(this);
        tvWen.setOnClickListener(this);
        tvLi.setOnClickListener(this);
        findViewById(R.id.tvSearch).setOnClickListener(this);
        ivBackTop.setOnClickListener(this);
        //滑动时如果滚动距离不小于10像素则显示回到顶部按钮，否则隐去
        svData.setOnTouchListener(new ProvinceLineSearchTouchListener(this));
    }

    //获取数据
    private void loadData() {
        // Returns without a request while isLoading is true. selectAreaID and isWen are read at
        // call time, so whatever was chosen since the last search applies to this one.
        if (isLoading) return;
        HttpRequestManager.getString(String.format(ApiUrls.batchLineUrl, selectAreaID, isWen ? "1" : "2"), new ProvinceLineSearchCallback(this));
    }

    private ProvinceLineListResponseModel response;

    //填充数据
    final void setResponse(String Response) {
        try {
            response = gson.fromJson(Response, ProvinceLineListResponseModel.class);
        } catch (Exception ex) {
            ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
            return;
        }
        // Gson returns null for empty input, which is why the result is checked before use.
        if (response != null) {
            int count = response.res.list.size();
            // With no rows, the header and the list are hidden and only the empty view shows.
            if (count == 0) {
                llListHeader.setVisibility(View.GONE);
                llList.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
            } else {
                // The header is shown on the first non-empty result and again after an empty one
                // has hidden it.
                if (llListHeader.getVisibility() != View.VISIBLE) {
                    llListHeader.setVisibility(View.VISIBLE);
                }
                llList.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);

                // The old rows are removed first, so each search replaces the previous result
                // instead of appending to it.
                llList.removeAllViews();
                for (int i = 0; i < count; i++) {
                    ProvinceLineModel it = response.res.list.get(i);
                    View v = View.inflate(getApplicationContext(), R.layout.view_tool_shengkong_item, null);
                    TextView tvYear = (TextView) v.findViewById(R.id.tvYear);
                    TextView tvBatch = (TextView) v.findViewById(R.id.tvBatch);
                    TextView tvShengKong = (TextView) v.findViewById(R.id.tvShengKong);

                    tvYear.setText(it.year);
                    tvBatch.setText(it.batch);
                    tvShengKong.setText(it.shengkong);
                    // Colours alternate by index: rows 0, 2 and 4 get the singel colour, and rows
                    // 1, 3 and 5 get the double one.
                    if (i % 2 == 0) {
                        v.setBackgroundResource(R.color.tool_gkcf_luqu_singel);
                    } else {
                        v.setBackgroundResource(R.color.tool_gkcf_luqu_double);
                    }
                    llList.addView(v);
                }
            }
        }

    }

    //选择地区方法，选择完成后通过EventBus回调
    private void selectArea() {
        Intent i = new Intent(this, SelectAreaActivity.class);
        // Passes the current area ID and this screen's flag; the choice comes back as an
        // onSelectAreaChangedEvent.
        i.putExtra(IndexActivity.SELECT_AREA_SELECTID, selectAreaID);
        i.putExtra("SELECT_AREA_FROM_LONG_FLAG", selectAreaFromFlag);
        startActivity(i);
    }

    //设置搜索分类文理分科方法
    private void selectSubTypeLi() {
        // Mirror image of selectSubTypeWen. The two must keep isWen matched to whichever button is
        // highlighted, because loadData reads only the flag.
        tvLi.setBackgroundResource(com.jalsaza.universitystrategy.R.drawable.bg_index_search_area_wen_select);
        ColorStateList csl = getResources().getColorStateList(R.color.index_button_wenli_textcolor_select);
        tvLi.setTextColor(csl);

        tvWen.setBackgroundResource(com.jalsaza.universitystrategy.R.drawable.bg_index_search_area_wen_unselect);
        csl = getResources().getColorStateList(R.color.index_button_wenli_textcolor_unselect);
        tvWen.setTextColor(csl);

        isWen = false;
    }

    //设置搜索分类文理分科方法
    private void selectSubTypeWen() {
        tvWen.setBackgroundResource(com.jalsaza.universitystrategy.R.drawable.bg_index_search_area_wen_select);
        ColorStateList csl = getResources().getColorStateList(R.color.index_button_wenli_textcolor_select);
        tvWen.setTextColor(csl);

        tvLi.setBackgroundResource(com.jalsaza.universitystrategy.R.drawable.bg_index_search_area_wen_unselect);
        csl = getResources().getColorStateList(R.color.index_button_wenli_textcolor_unselect);
        tvLi.setTextColor(csl);

        isWen = true;
    }

    //选择地区完成消息回调方法
    public void onSelectAreaChangedEvent(onSelectAreaChangedEvent event) {
        if (event != null) {
            // The double flag is compared exactly. On a match, only the stored ID and its label
            // change; no search runs until tvSearch is tapped.
            if (event.fromFlag == (selectAreaFromFlag)) {
                selectAreaID = event.areaID;
                tvSelectArea.setText(event.areaName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackTop:
                // Jumps to the top and hides the back-to-top button at once.
                svData.scrollTo(0, 0);
                ivBackTop.setVisibility(View.GONE);
                break;
            case R.id.llSelectArea:
                selectArea();
                break;
            case R.id.tvSearch:
                loadData();
                break;
            case R.id.tvWen:
                selectSubTypeWen();
                break;
            case R.id.tvLi:
                selectSubTypeLi();
                break;
            default:

                break;
        }
    }

    //去掉监听器方法
    private void unRegisterListener() {
        findViewById(R.id.llSelectArea).setOnClickListener(null);
        if (tvWen != null) tvWen.setOnClickListener(null);
        if (tvLi != null) tvLi.setOnClickListener(null);
        findViewById(R.id.tvSearch).setOnClickListener(null);
        if (ivBackTop != null) ivBackTop.setOnClickListener(this);
        if (svData != null) svData.setOnTouchListener(null);
    }

    @Override
    public void onBackPressed() {
        // While the status tip is showing, back hides it and drops the queued requests instead of
        // leaving the screen; a second back then goes through super.onBackPressed.
        if (getStatusTip().isShowing()) {
            getStatusTip().hide();
            HttpRequestManager.resetRequestQueue();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // initLayout must run before initListener, initData and setMyAppTitle, all of which use
        // views found or set up after the layout exists; initData must set the flag before any
        // area pick.
        setContentView(R.layout.activity_provinceline_search);
        super.onCreate(savedInstanceState);
        initLayout();
        initListener();
        initData();
        initEventBus();
        setMyAppTitle();
    }

    @Override
    protected void onDestroy() {
        try {
            // Queued requests are dropped and the EventBus registration is removed before the
            // listeners go. All three steps share one try, so a failure skips the steps after it,
            // but super.onDestroy still runs.
            HttpRequestManager.resetRequestQueue();
            EventBus.getDefault().unregister(this);
            unRegisterListener();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.gc();
        super.onDestroy();
    }

    private void setMyAppTitle() {
        MyAppTitle bar = (MyAppTitle) findViewById(R.id.myNewAppTitle);
        bar.setFlags(false, true, true, false, true);
        bar.setAppTitle(getString(R.string.toptitle_tool_ProvinceLineSearch));
        bar.setRightButton(true, ApiUrls.indentSpaces, 0);
        bar.setLeftButton2(-1, -1, "返回");
        // The left title button is wired to a listener built on this activity.
        bar.setOnLeftButton2ClickListener(new ProvinceLineSearchBackClickListener(this));
    }
}

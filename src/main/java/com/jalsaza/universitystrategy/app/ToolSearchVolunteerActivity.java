/*
 * A three-step volunteer search hosted in a LazyViewPager. initLayout installs three pager pages
 * and listens for page changes, and onPageSelected updates the dot-and-line progress indicator.
 * The public changePage methods switch pages, and one overload also stores a source and location.
 * Subject type and selected bean are held here behind getters and setters. initData tags this
 * instance with a random flag, so an area-change event is applied only when it carries the same
 * flag. Back dismisses a showing status tip and resets the HTTP queue instead of finishing.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.PageViewsAdapter;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onSelectAreaChangedEvent;
import com.jalsaza.universitystrategy.util.UiUtils;
import com.jalsaza.universitystrategy.BaseInfo.BasePage;
import com.jalsaza.universitystrategy.widget.CustomPullToRefreshScrollView;
import com.jalsaza.universitystrategy.widget.LazyViewPager;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

//搜索志愿列表
public class ToolSearchVolunteerActivity extends mBaseActivity implements View.OnClickListener, OnPageChangeListener {


    /**
     * Never assigned in this class, so the dismiss branch of onBackPressed checks it for null
     * before use.
     */
    private CustomPullToRefreshScrollView src_data;


    /**
     * Step dots; a dot is selected once its step has been reached.
     */
    private View iv_dot1;
    private View iv_dot2;
    private View iv_dot3;

    /**
     * Connectors between dots: black once passed, dark grey otherwise.
     */
    private View iv_line1;
    private View iv_line2;

    private LazyViewPager nvp_content;


    /**
     * Location and source stay null until the three-argument changePage sets them.
     */
    private String mLocation;
    private String mSource;

    private Volunteer2Pager.Bean bean;

    private String mSubjectType;

    private TextView tvSelectArea;
    /**
     * Starts at 0 and is replaced in initData by the user's default province id.
     */
    private int selectAreaID = 0;
    private double selectAreaFromFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tool_searchvolunteer);
        super.onCreate(savedInstanceState);

        // initLayout runs first so the pager exists, and the title is configured last.
        initLayout();
        initListener();
        initData();
        setMyAppTitle();
    }

    private void initData() {
        // Math.random gives a value in [0,1) that identifies this screen's area request.
        selectAreaFromFlag = Math.random();
        // parseInt throws NumberFormatException unless the default province id is a decimal
        // integer; for example "11" becomes 11.
        selectAreaID = Integer.parseInt(mUserInfo.getDefaultProvID());
    }

    private void initLayout() {
        iv_dot1 = findViewById(R.id.iv_dot1);
        iv_dot1.setSelected(true);
        iv_dot2 = findViewById(R.id.iv_dot2);
        iv_dot3 = findViewById(R.id.iv_dot3);
        iv_line1 = findViewById(R.id.iv_line1);
        iv_line2 = findViewById(R.id.iv_line2);
        nvp_content = (LazyViewPager) findViewById(R.id.nvp_content);
        // The order in which pages are added fixes indices 0, 1 and 2, which changePage and
        // onPageSelected rely on.
        List<BasePage> datas = new ArrayList<BasePage>();
        datas.add(new Volunteer1Pager(this));
        datas.add(new Volunteer2Pager(this));
        datas.add(new Volunteer3Pager(this));
        nvp_content.setAdapter(new PageViewsAdapter(datas));
        nvp_content.setOnPageChangeListener(this);
    }

    private void initListener() {

    }

    public void changePage(int item) {
        nvp_content.setCurrentItem(item);
    }

    /**
     * Source and location are stored before the switch so they are already set when the page
     * change fires.
     */
    public void changePage(int item, String source, String location) {
        this.mSource = source;
        this.mLocation = location;
        nvp_content.setCurrentItem(item);
    }


    //选择地区的点击事件
    private void selectArea() {
        Intent intent = new Intent(ToolSearchVolunteerActivity.this, SelectAreaActivity.class);
        // The current area id and this screen's flag travel as extras; the flag returns in
        // onSelectAreaChangedEvent and is matched there.
        intent.putExtra(IndexActivity.SELECT_AREA_SELECTID, selectAreaID);
        intent.putExtra("SELECT_AREA_FROM_LONG_FLAG", selectAreaFromFlag);
        startActivity(intent);
    }


    private void setMyAppTitle() {
        MyAppTitle mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
        mNewAppTitle.initViewsVisible(false, true, true, false, true);
        mNewAppTitle.setAppTitle(getString(R.string.toptitle_tool_toolsearchvolunteer));
        mNewAppTitle.setLeftTitle(true, ApiUrls.indentSpaces, 0);
        mNewAppTitle.setLeftButton(-1, -1, "返回");
        mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {

            @Override
            public void onLeftButton2Click(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the status tip is showing, back cancels the pending work instead of leaving the
        // screen.
        if (getStatusTip().isShowing()) {
            getStatusTip().dismiss();
            HttpRequestManager.resetRequestQueue();
            if (src_data != null) {
                src_data.onRefreshComplete();
            }
        } else {
            finish();
        }
    }


    //切换地区的通知
    public void onSelectAreaChangedEvent(onSelectAreaChangedEvent e) {
        // An exact double match is required; if the flag sent was 0.42, only an event carrying
        // 0.42 updates the area, and events with any other flag are ignored.
        if (e != null && e.fromFlag == selectAreaFromFlag) {
            selectAreaID = e.areaID;
            tvSelectArea.setText(e.areaName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSearch:
                selectArea();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            iv_dot1.setSelected(true);
            iv_dot2.setSelected(false);
            iv_line1.setBackgroundColor(UiUtils.getColor2(R.color.text_darkgrey));
            iv_line2.setBackgroundColor(UiUtils.getColor2(R.color.text_darkgrey));
        } else if (position == 1) {
            iv_dot1.setSelected(true);
            iv_dot2.setSelected(true);
            iv_dot3.setSelected(false);
            iv_line1.setBackgroundColor(Color.BLACK);
            iv_line2.setBackgroundColor(UiUtils.getColor2(R.color.text_darkgrey));
        } else {
            iv_dot2.setSelected(true);
            iv_dot3.setSelected(true);
            iv_line1.setBackgroundColor(Color.BLACK);
            iv_line2.setBackgroundColor(Color.BLACK);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Null until setSubjectType is called.
     */
    public String getSubjectType() {
        return mSubjectType;
    }

    public void setSubjectType(String subjectType) {
        this.mSubjectType = subjectType;
    }

    /**
     * Returns whatever setSelectBean last stored, or null if it was never called.
     */
    public Volunteer2Pager.Bean getSelectBean() {
        return bean;
    }

    public void setSelectBean(Volunteer2Pager.Bean mbean) {
        this.bean = mbean;
    }


    public String getLocation() {
        return mLocation;
    }


    public String getSource() {
        return mSource;
    }
}

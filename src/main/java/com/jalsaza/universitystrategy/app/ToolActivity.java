/*
 * A hub screen of admissions lookup tools. onCreate sets the layout and runs InitIndexData, which
 * builds the title bar and makes this activity the click handler for every tool row. onClick maps
 * each row id to the activity it starts, adding a tag id and name for the two school-tag rows.
 * onDestroy resets the shared HTTP request queue, unregisters from the default EventBus and
 * detaches the row listeners before the base class is torn down.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalsaza.universitystrategy.R;

import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.IIndexViewPagerInitData;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;

public class ToolActivity extends mBaseActivity implements View.OnClickListener, IIndexViewPagerInitData {

    private MyAppTitle mNewAppTitle;

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout is inflated before super.onCreate, and InitIndexData then looks up the title
        // and rows inside it; its index argument is not read.
        setContentView(R.layout.activity_tool);
        super.onCreate(bundle);
        InitIndexData(0);
    }

    private void initLayout() {
    }

    private void setMyAppTitle() {
        mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
        mNewAppTitle.initViewsVisible(false, true, true, false, true);
        mNewAppTitle.setAppTitle("报考工具");
        mNewAppTitle.setLeftTitle(true, ApiUrls.indentSpaces, 0);
        mNewAppTitle.setLeftButton(-1, -1, "返回");
        // The title's left button goes through onBackPressed, so it behaves like the hardware back
        // key.
        mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {

            @Override
            public void onLeftButton2Click(View v) {
                onBackPressed();
            }

        });
    }

    private void initListener() {
        findViewById(R.id.rlgkcf).setOnClickListener(this);
        findViewById(R.id.rlgslqx).setOnClickListener(this);
        findViewById(R.id.rlyxlqx).setOnClickListener(this);
        findViewById(R.id.rlzylqx).setOnClickListener(this);
        findViewById(R.id.rlyxzj).setOnClickListener(this);
        findViewById(R.id.tv_985).setOnClickListener(this);
        findViewById(R.id.tv_211).setOnClickListener(this);
    }

    private void unRegisterListener() {
        findViewById(R.id.rlgkcf).setOnClickListener(null);
        findViewById(R.id.rlgslqx).setOnClickListener(null);
        findViewById(R.id.rlyxlqx).setOnClickListener(null);
        findViewById(R.id.rlzylqx).setOnClickListener(null);
        findViewById(R.id.rlyxzj).setOnClickListener(null);
    }

    private void initEventBus() {
    }

    /**
     * Runs layout, title, listeners, then the event bus hook in that order; initLayout and
     * initEventBus have empty bodies here.
     */
    @Override
    public void InitIndexData(int curIndex) {
        initLayout();
        setMyAppTitle();
        initListener();
        initEventBus();
    }

    @Override
    public void onClick(View v) {
        // Each known row id starts its own screen; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.rlgkcf:
                //高考查分
                startActivity(new Intent(ToolActivity.this, AstScoreSearch.class));
                break;
            case R.id.rlgslqx:
                //省份录取线
                startActivity(new Intent(ToolActivity.this, ProvinceLineSearch.class));
                break;
            case R.id.rlyxlqx:
                //院校录取线
                startActivity(new Intent(ToolActivity.this, SchoolEnrollActivity.class));
                break;
            case R.id.rlzylqx:
                //专业录取线
                startActivity(new Intent(ToolActivity.this, ToolSpecialtyActivity.class));
                break;
            case R.id.rlyxzj:
                startActivity(new Intent(ToolActivity.this, SchoolRealActivity.class));
                break;
            // The 985 and 211 rows open the same list activity and differ only in the
            // SCHOOL_TAG_ID extra ("1" or "2") and the display name passed with it.
            case R.id.tv_985:
                //985院校
                startActivity(new Intent(ToolActivity.this, SchoolListBySchoolTagActivity.class)
                        .putExtra("SCHOOL_TAG_ID", "1")
                        .putExtra("SCHOOL_TAG_NAME", "985"));
                break;
            case R.id.tv_211:
                //211院校
                startActivity(new Intent(ToolActivity.this, SchoolListBySchoolTagActivity.class)
                        .putExtra("SCHOOL_TAG_ID", "2")
                        .putExtra("SCHOOL_TAG_NAME", "211"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The try block ensures super.onDestroy still runs if cleanup throws, but a throw in an
        // earlier step skips the later ones.
        try {
            HttpRequestManager.resetRequestQueue();
            EventBus.getDefault().unregister(this);
            unRegisterListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // System.gc is only a hint; the runtime may ignore it.
        System.gc();
        super.onDestroy();
    }
}

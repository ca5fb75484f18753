/*
 * Lets the user pick an area from a string-array resource or from a GPS province stored in user
 * prefs, and reports the choice by posting an onSelectAreaChangedEvent on the default EventBus,
 * then closes. Each array entry is "id,name" text split on the comma. fromFlag from the intent is
 * copied unchanged into each posted event. Taps on three "use this area" views share one handler.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalsaza.universitystrategy.R;

import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onSelectAreaChangedEvent;
import com.jalsaza.universitystrategy.model.usuallyModel.ProvInfoModel;
import com.jalsaza.universitystrategy.util.UserPrefs;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

public class SelectAreaActivity extends mBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for fromFlag.
     */
    private String SELECT_AREA_FROM_LONG_FLAG = "SELECT_AREA_FROM_LONG_FLAG";

    /**
     * Defaults to 0 when the extra is absent.
     */
    double fromFlag = 0;
    String[] arrAreaList;
    private ListView lvList;
    /**
     * Read from IndexActivity.SELECT_AREA_SELECTID, default 0.
     */
    int selectAreaID = 0;

    private void initIntentData() {
        selectAreaID = getIntent().getIntExtra(IndexActivity.SELECT_AREA_SELECTID, 0);
        fromFlag = getIntent().getDoubleExtra(SELECT_AREA_FROM_LONG_FLAG, 0);
    }

    private void initLayout() {
        lvList = (ListView) findViewById(R.id.lvList);
    }

    private void initListener() {
        findViewById(R.id.llUseThisArea).setOnClickListener(this);
        findViewById(R.id.ivUseThisArea).setOnClickListener(this);
        findViewById(R.id.tvUseThisArea).setOnClickListener(this);

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                onSelectAreaChangedEvent event = new onSelectAreaChangedEvent();
                // For an entry "11,Name", areaID is 11 and areaName "Name"; a non-integer id
                // throws NumberFormatException and an entry without a comma throws an index error.
                event.areaID = Integer.parseInt(arrAreaList[pos].split(",")[0]);
                event.areaName = arrAreaList[pos].split(",")[1];
                event.fromFlag = fromFlag;
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    private void initData() {
        arrAreaList = getResources().getStringArray(R.array.area_info);
        try {
            // If building the adapter fails, a load-error toast is shown and the list stays empty.
            lvList.setAdapter(new SelectAreaAdapter(this));
        } catch (Exception ex) {
            ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
        }
    }

    private void setMyAppTitle() {
        MyAppTitle mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
        mNewAppTitle.setTitleButtons(false, true, true, false, true);
        mNewAppTitle.setAppTitle(getString(R.string.select_area_title));
        mNewAppTitle.setLeftButton2(-1, -1, "返回");
        mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
            @Override
            public void onLeftButton2Click(View btn) {
                onBackPressed();
            }
        });
    }

    /**
     * Detaches the click and item listeners during onDestroy; lvList is null-checked first.
     */
    private void unRegisterListener() {
        findViewById(R.id.llUseThisArea).setOnClickListener(null);
        findViewById(R.id.ivUseThisArea).setOnClickListener(null);
        findViewById(R.id.tvUseThisArea).setOnClickListener(null);

        if (lvList != null) {
            lvList.setOnItemClickListener(null);
        }
    }

    @Override
    protected void onCreate(Bundle save) {
        setContentView(R.layout.activity_select_area_list);
        super.onCreate(save);
        initIntentData();
        initLayout();
        initListener();
        initData();
        setMyAppTitle();
    }

    @Override
    protected void onDestroy() {
        try {
            HttpRequestManager.resetRequestQueue();
            EventBus.getDefault().unregister(this);
            unRegisterListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // All three ids route to useThisArea, so tapping the row, icon or text acts the same.
        switch (v.getId()) {
            case R.id.llUseThisArea:
            case R.id.ivUseThisArea:
            case R.id.tvUseThisArea:
                useThisArea();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without posting any event.
        finish();
    }

    private void useThisArea() {
        UserPrefs prefs = new UserPrefs(getApplicationContext());
        ProvInfoModel provInfo = prefs.getGpsProvince();
        // A prov_id of "0" or empty means no GPS province is stored, so only a toast is shown.
        if (provInfo.prov_id.equals("0") || TextUtils.isEmpty(provInfo.prov_id)) {
            ToastUtil.show(getApplicationContext(), getString(R.string.info_getarea_error_string), 1000);
        } else {
            onSelectAreaChangedEvent event = new onSelectAreaChangedEvent();
            // prov_id must be an integer string, e.g. "32" gives areaID 32.
            event.areaID = Integer.parseInt(provInfo.prov_id);
            event.areaName = provInfo.prov_name;
            event.fromFlag = fromFlag;
            EventBus.getDefault().post(event);
            finish();
        }
    }
}

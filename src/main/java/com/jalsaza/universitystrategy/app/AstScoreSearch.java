/*
 * Shows exam admission-time information for one province and lets the user switch province, open
 * lookup links or dial lookup numbers. onCreate binds the views, attaches listeners, loads data
 * for the user's default province, registers for area-change events and configures the title bar.
 * loadData fetches JSON for selectAreaID and checks the envelope's errcode and errmsg; setResponse
 * then parses the full model, fills the text fields and rebuilds the two dynamic lists. Choosing
 * an area goes through SelectAreaActivity: this screen sends its random flag along and reloads
 * only when a change event carries that same flag back. isLoading and the status tip together
 * track an in-flight request.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.jalsaza.universitystrategy.model.interfaceModel.ToolAstSearchModelResponse;
import com.jalsaza.universitystrategy.model.usuallyModel.ToolAstLuquItem;
import com.jalsaza.universitystrategy.model.usuallyModel.ToolAstWayItem;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * One onClick serves the area selector, both default lookup rows and the back-to-top button, and
 * dispatches on the view id.
 */
public class AstScoreSearch extends mBaseActivity implements OnClickListener
{
    ScrollView svData;
    ImageView ivBackTop;
    /**
     * True from a request's onStart until its onFinsh; while it is true, loadData does nothing, so
     * an area change that arrives mid-load does not trigger a second request.
     */
    boolean isLoading = false;

    private void initLayout()
    {
        // These lookups need the layout set in onCreate; setResponse and the listeners use the
        // fields afterwards.
        svData = (ScrollView) findViewById(R.id.svData);
        tvSelectArea = (TextView) findViewById(R.id.tvSelectArea);
        tvPublish_date = (TextView) findViewById(R.id.tvPublish_date);
        tvLastday = (TextView) findViewById(R.id.tvLastday);
        tvYearTitle = (TextView) findViewById(R.id.tvYearTitle);
        rlUrlSearch = (RelativeLayout) findViewById(R.id.rlUrlSearch);
        tvUrlSearch = (TextView) findViewById(R.id.tvUrlSearch);
        rlPhoneSearch = (RelativeLayout) findViewById(R.id.rlPhoneSearch);
        llOtherSearch = (LinearLayout) findViewById(R.id.llOtherSearch);
        llLuquList = (LinearLayout) findViewById(R.id.llLuquList);
        rlEmpty = (RelativeLayout) findViewById(R.id.rlEmpty);
        ivBackTop = (ImageView) findViewById(R.id.ivBackTop);
    }

    private void initListener()
    {
        findViewById(R.id.llSelectArea).setOnClickListener(this);
        findViewById(R.id.rlUrlSearch).setOnClickListener(this);
        findViewById(R.id.rlPhoneSearch).setOnClickListener(this);

        ivBackTop.setOnClickListener(this);
        // The listener returns false so the ScrollView still consumes the gesture and scrolls
        // normally; it only toggles the back-to-top button.
        svData.setOnTouchListener(new OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                case MotionEvent.ACTION_MOVE:
                    // Visibility is re-evaluated only on move events: at scrollY 5 the button is
                    // hidden, at 200 it is shown.
                    if (svData.getScrollY() < 10)// 滚动到顶部
                    {
                        if (ivBackTop.getVisibility() != View.GONE)
                        {
                            ivBackTop.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        if (ivBackTop.getVisibility() != View.VISIBLE)
                        {
                            ivBackTop.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                default:
                    break;
                }
                return false;
            }
        });
    }

    private void initData()
    {
        // A random double tags this screen instance; selectArea passes it to the picker and
        // onSelectAreaChangedEvent ignores events carrying any other value.
        selectAreaFromFlag = Math.random();
        // The stored default province id must be a decimal integer string, since parseInt throws
        // otherwise and onCreate would fail.
        selectAreaID = Integer.parseInt(mUserInfo.getDefaultProvID());
        tvSelectArea.setText(mUserInfo.getDefaultProvName());
        loadData();
    }

    private void loadData()
    {
        if (isLoading == false)
        {
            // The area id is substituted into scoreQueryUrl with String.format, so each reload
            // asks for the currently selected province.
            HttpRequestManager.getString(String.format(ApiUrls.scoreQueryUrl, selectAreaID), new HttpResponseCallback()
            {

                @Override
                public void onStart()
                {
                    // onBackPressed reads whether this tip is showing to decide between stopping a
                    // load and leaving the screen.
                    getStatusTip().show();
                    isLoading = true;
                }

                @Override
                public void onFinsh()
                {
                    getStatusTip().dismiss();
                    isLoading = false;
                }

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
                }

                @Override
                public void onResponse(String string)
                {
                    // The body is first parsed into the generic envelope only to read errcode and
                    // errmsg; setResponse parses the same string again into the specific model.
                    InterfaceResponseBase info = null;
                    try
                    {
                        info = gson.fromJson(string, InterfaceResponseBase.class);
                    }
                    catch (Exception e)
                    {
                        ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
                        return;
                    }

                    if (info == null)
                    {
                        ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
                        return;
                    }

                    // Success needs errcode exactly "0" and errmsg null or empty, so errcode "0"
                    // with errmsg "busy" is treated as an error and its message is toasted.
                    if ("0".equals(info.errcode) && TextUtils.isEmpty(info.errmsg))
                    {
                        try
                        {
                            // setResponse catches its own parse errors; this catch covers failures
                            // while filling views, such as a NullPointerException when res or a
                            // nested object is absent.
                            setResponse(string);
                        }
                        catch (Exception e)
                        {
                            ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
                        }
                    }
                    else
                    {
                        ToastUtil.show(getApplicationContext(), info.errmsg, 1000);
                    }
                }
            });
        }
    }

    /**
     * The action string equals Intent.ACTION_VIEW; startActivity throws ActivityNotFoundException
     * if no app handles the URI.
     */
    final void openDefaultBrower(String urlDefault)
    {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(urlDefault);
        intent.setData(content_url);
        startActivity(intent);
    }

    final void openDefaultPhone(String phoneDefault)
    {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneDefault));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    final void setResponse(String json)
    {
        try
        {
            // Kept in a field so onClick can read default_url and default_phone later; if parsing
            // throws, the field keeps the previous response.
            this.response = gson.fromJson(json, ToolAstSearchModelResponse.class);
        }
        catch (Exception e)
        {
            ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
            return;
        }
        if (this.response != null)
        {
            tvPublish_date.setText(response.res.publish_date);
            tvLastday.setText(response.res.lastday + "天");
            tvYearTitle.setText(response.res.year + " 高考录取时间");
            tvUrlSearch.setText(response.res.default_url.name);
            // Each default row is hidden when its target is empty; onClick repeats the check
            // before acting.
            rlUrlSearch.setVisibility(TextUtils.isEmpty(response.res.default_url.way) ? View.GONE : View.VISIBLE);
            rlPhoneSearch.setVisibility(TextUtils.isEmpty(response.res.default_phone.way) ? View.GONE : View.VISIBLE);

            // Cleared before rebuilding so that a reload after an area change replaces the rows
            // instead of appending duplicates.
            llOtherSearch.removeAllViews();
            int othercount = response.res.other_list.size();
            for (int i = 0; i < othercount; i++)
            {
                // Declared final so the anonymous click listeners can capture it.
                final ToolAstWayItem item = response.res.other_list.get(i);
                TextView tvSearchType = (TextView) View.inflate(getApplicationContext(), R.layout.view_ast_scoresearch_searchtype_item,
                        null);

                // Type "1" shows the item's name and opens its way as a URL. Type "2" shows the
                // way itself and dials it. Any other type is still added, with the layout's
                // default text and no click handler.
                if ("1".equals(item.type))
                {
                    tvSearchType.setText(item.name);
                    tvSearchType.setOnClickListener(new OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            openDefaultBrower(item.way);
                        }
                    });
                }
                else if ("2".equals(item.type))
                {
                    tvSearchType.setText(item.way);
                    tvSearchType.setOnClickListener(new OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            openDefaultPhone(item.way);
                        }
                    });
                }
                llOtherSearch.addView(tvSearchType);
            }

            llLuquList.removeAllViews();
            int count = response.res.date_list.size();
            for (int i = 0; i < count; i++)
            {
                ToolAstLuquItem item = response.res.date_list.get(i);
                View view = View.inflate(getApplicationContext(), R.layout.view_tool_astsearch_luqu_item, null);
                TextView tvPici = (TextView) view.findViewById(R.id.tvPici);
                TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);

                tvPici.setText(item.batch);
                tvTitle.setText(item.range);
                // Rows alternate backgrounds: indexes 0, 2, 4 use the singel colour and 1, 3 use
                // the double colour.
                if (i % 2 == 0)
                {
                    view.setBackgroundResource(R.color.tool_gkcf_luqu_singel);
                }
                else
                {
                    view.setBackgroundResource(R.color.tool_gkcf_luqu_double);
                }

                llLuquList.addView(view);
            }

            // An empty date list swaps in the rlEmpty placeholder; an empty other_list just leaves
            // llOtherSearch blank.
            if (count == 0)
            {
                llLuquList.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
            }
            else
            {
                llLuquList.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            }
        }
    }

    private void unRegisterListener()
    {
        findViewById(R.id.llSelectArea).setOnClickListener(null);
        findViewById(R.id.rlUrlSearch).setOnClickListener(null);
        findViewById(R.id.rlPhoneSearch).setOnClickListener(null);

        // Detaching the listeners leaves the views holding no references to this activity through
        // them.
        if (ivBackTop != null) ivBackTop.setOnClickListener(null);
        if (svData != null) svData.setOnTouchListener(null);
    }

    private TextView tvSelectArea;
    private TextView tvYearTitle;
    private TextView tvPublish_date;
    private TextView tvLastday;
    private RelativeLayout rlUrlSearch;
    private TextView tvUrlSearch;
    private RelativeLayout rlPhoneSearch;
    private LinearLayout llOtherSearch;
    private LinearLayout llLuquList;
    private RelativeLayout rlEmpty;

    // 选择地区后修改数据的标识
    private double selectAreaFromFlag = 0;
    // 选择地区的id
    private int selectAreaID = 0;

    /**
     * Null until the first successful parse; the click handlers check this before reading it.
     */
    private ToolAstSearchModelResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_astscore_search);

        super.onCreate(savedInstanceState);
        initLayout();
        initListener();
        initData();
        initEventBus();
        setMyAppTitle();
    }

    private void initEventBus()
    {
        try
        {
            // Registers for events delivered to methods named onSelectAreaChangedEvent. Exceptions
            // are swallowed, so if registration fails, picking an area no longer refreshes this
            // screen.
            EventBus.getDefault().register(this, "onSelectAreaChangedEvent");
        }
        catch (Exception e)
        {
        }
    }

    public void onSelectAreaChangedEvent(onSelectAreaChangedEvent event)
    {
        // Exact double equality works here because the event must carry back exactly the value
        // sent in selectArea; events from pickers opened by other screens carry different flags.
        if (event != null && event.fromFlag == selectAreaFromFlag)
        {
            selectAreaID = event.areaID;
            tvSelectArea.setText(event.areaName);
            // If a request is still running, this reload is skipped while the label already shows
            // the new area.
            loadData();
        }
    }

    private void setMyAppTitle()
    {
        MyAppTitle myTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
        myTitle.setViewsVisibility(false, true, true, false, true);
        myTitle.setAppTitle(getString(R.string.toptitle_tool_AstScoreSearch));
        myTitle.setRightButton(true, ApiUrls.indentSpaces, 0);
        myTitle.setLeftButton(-1, -1, "返回");

        myTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener()
        {

            @Override
            public void onLeftButton2Click(View v)
            {
                // Routed through onBackPressed so the title's back button also stops a running
                // load before leaving.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        try
        {
            unRegisterListener();
            EventBus.getDefault().unregister(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // 取消掉原来的请求
        if (getStatusTip().isShowing() == true)
        {
            // While a load is showing its tip, the first back press only dismisses it and resets
            // the request queue; the activity stays open until a second press.
            getStatusTip().dismiss();
            HttpRequestManager.resetRequestQueue();
        }
        else
        {
            super.onBackPressed();
            System.gc();
        }
    }

    private void selectArea()
    {
        Intent intent = new Intent(this, SelectAreaActivity.class);
        // The current id lets the picker mark the selection; the flag is what comes back in the
        // change event and gates the reload.
        intent.putExtra(IndexActivity.SELECT_AREA_SELECTID, selectAreaID);
        intent.putExtra("SELECT_AREA_FROM_LONG_FLAG", selectAreaFromFlag);
        startActivity(intent);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.llSelectArea:
            selectArea();
            break;

        case R.id.rlUrlSearch:
            // response is null before the first successful load; the way check mirrors the
            // visibility rule in setResponse.
            if (response != null && !TextUtils.isEmpty(response.res.default_url.way))
            {
                openDefaultBrower(response.res.default_url.way);
            }
            break;

        case R.id.rlPhoneSearch:
            if (response != null && !TextUtils.isEmpty(response.res.default_phone.way))
            {
                openDefaultPhone(response.res.default_phone.way);
            }
            break;

        case R.id.ivBackTop:
            // Programmatic scrolling does not trigger the touch listener, so the button is hidden
            // here explicitly.
            svData.scrollTo(0, 0);
            ivBackTop.setVisibility(View.GONE);
            break;

        default:
            break;
        }
    }
}

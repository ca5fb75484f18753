/*
 * Lists other users either from the same province (when the intent's "type" extra is missing or
 * 9999) or matched by zodiac sign (any other value), paging through the server with
 * pull-to-refresh. initNetData builds the URL for the current mode. Its response handler sends the
 * parsed reply to setNetResponse or setXingzuoResponse, which fill the shared list shown by the
 * single UserAttentionAdapter. Pull-down reloads from offset 0, while pull-up fetches the next
 * page and appends it. Tapping a row opens CommunityUserCenterActivity, and onAttentionStateEvent
 * updates an entry's focus state by its list index.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import de.greenrobot.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onAttentionStateEvent;
import com.jalsaza.universitystrategy.model.interfaceModel.FindedPersons;
import com.jalsaza.universitystrategy.model.interfaceModel.FindedPersonsByXingZuo;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GsonHelper;
import com.jalsaza.universitystrategy.util.JsonResponseListener;
import com.jalsaza.universitystrategy.util.LoadingIndicator;
import com.jalsaza.universitystrategy.util.UiUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.UserAttentionAdapter;

import java.util.ArrayList;

/**
 * Title:相似的人
 */
public class FindPersonActivity extends mBaseActivity implements OnItemClickListener, OnRefreshListener2<ListView> {
    /**
     * Backing data for mAdapter. The adapter is built over this same list, so the list is cleared
     * and appended in place and never replaced.
     */
    private ArrayList<UserInfoModelNew> list;
    private UserAttentionAdapter mAdapter;
    private MyAppTitle my_title;
    /**
     * Mode read from the intent: 9999 means same-province mode, any other value means zodiac mode.
     * It also decides how row positions map to list indexes.
     */
    int extra;
    PullToRefreshListView lv_datas;
    private ImageView niv_left_xingzuo;
    private ImageView niv_right_xingzuo;
    private TextView tv_left_text;
    private TextView tv_right_text;
    private TextView tv_match_level;

    private int breakCount;
    LoadingIndicator statusTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_find_person);
        // The subscriber method name is given to EventBus, so onAttentionStateEvent receives the
        // posted events.
        EventBus.getDefault().register(this, "onAttentionStateEvent");
        my_title = (MyAppTitle) findViewById(R.id.my_title);
        extra = getIntent().getIntExtra("type", 9999);

        lv_datas = (PullToRefreshListView) findViewById(R.id.lv_datas);
        lv_datas.setMode(Mode.BOTH);
        lv_datas.setOnRefreshListener(this);

        // setAppTitle runs after lv_datas is found because zodiac mode adds a header to its list
        // view.
        setAppTitle();

        statusTip = new LoadingIndicator(this);
        list = new ArrayList<UserInfoModelNew>();
        // The first load is a refresh, and it shows statusTip because no adapter exists yet.
        initNetData(true);
    }

    /**
     * 添加listview头
     */
    private View initHeader(){
        View view = View.inflate(this, R.layout.item_head_xingzuo, null);
        niv_left_xingzuo = (ImageView) view.findViewById(R.id.niv_left_xingzuo);
        niv_right_xingzuo = (ImageView) view.findViewById(R.id.niv_right_xingzuo);
        tv_left_text = (TextView) view.findViewById(R.id.tv_left_text);
        tv_right_text = (TextView) view.findViewById(R.id.tv_right_text);
        tv_match_level = (TextView) view.findViewById(R.id.tv_match_level);

        return view;
    }

    /**解析header数据*/
    private void resolveHeader(FindedPersonsByXingZuo.MatchInfo info){
        // A null info leaves the header unchanged. The left side shows the current user's sign and
        // the right side the matched sign, and the matched name also becomes the screen title.
        if(info!=null){
            niv_left_xingzuo.setImageResource(AppUtils.getZodiacIcon(mUserInfo.xingzuo_id));
            niv_right_xingzuo.setImageResource(AppUtils.getZodiacIcon(info.match_id));
            setHeaderTitle(AppUtils.getZodiacNameById(info.match_id));
            tv_left_text.setText(AppUtils.getZodiacNameById(mUserInfo.xingzuo_id));
            tv_right_text.setText(AppUtils.getZodiacNameById(info.match_id));
            tv_match_level.setText(info.degree);
        }

    }

    /**
     * 初始化标题
     */
    private void setAppTitle() {
        my_title.setButtonVisibility(false, true, true, false, true);
        String prov_name = mUserInfo.getDefaultProvName();
        // Same-province mode gets a plain title right away. Zodiac mode gets the list header
        // instead, and its title is set only once a response supplies the matched sign.
        if (9999 == extra) {
            my_title.setAppTitle(prov_name + "同城");
        } else {
            lv_datas.getRefreshableView().addHeaderView(initHeader());
        }
        my_title.setLeftButtons(-1, -1, "返回");
        my_title.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
            @Override
            public void onLeftButton2Click(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * 设置header标题
     */
    private void setHeaderTitle(String title){
        // Only the trailing title is colored. With a three-character title the string has 5 + 3 =
        // 8 characters, so the span covers 5 to 8.
        SpannableString sp = new SpannableString("TA们都是" + title);
        int length = sp.length();
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(
                        R.color.light_blue)),
                length - title.length(), length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        my_title.setAppTitle(sp);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        //跳转到用户主页
        UserInfoModelNew userInfo;
        if(extra ==9999){
            // Row positions include rows that are not users. In same-province mode position 0 is
            // skipped and users start at 1. Zodiac mode also has the zodiac header, so positions
            // below 2 are ignored and, for example, position 3 maps to list index 1.
            if (0 == position) {
                return;
            }
            userInfo = list.get(position - 1);
        }else{
            if(position < 2){
                return;
            }
            userInfo = list.get(position - 2);
        }


        Intent i = new Intent(this, CommunityUserCenterActivity.class);
        i.putExtra("user_id", userInfo.user_id);
        i.putExtra("user_pic", userInfo.avatar);
        // attentionPosition is a list index of the same kind onAttentionStateEvent uses to pick
        // the entry it updates. indexOf returns the first equal entry.
        i.putExtra("attentionPosition", list.indexOf(userInfo));
        startActivity(i);
    }

    /**
     * 同城/星座用户网络请求
     */
    private void initNetData(final boolean refresh) {
        String provId = mUserInfo.getDefaultProvID();

        //刷新从0开始   加载从当前开始
        breakCount = refresh ? 0 : breakCount + ApiUrls.defaultPageSize;
        //用户同城/星座接口
        String url = null;
        // Both URLs take breakCount as the offset and defaultPageSize as the count, then the user
        // id and its token. After a refresh and two pull-ups the offset is 2 × defaultPageSize.
        if(extra ==9999){
            url = String.format(ApiUrls.findUserCityUrl,provId,breakCount,ApiUrls.defaultPageSize,mUserInfo.user_id,AppUtils.buildGkpToken(mUserInfo.user_id));
        }else{
            url = String.format(ApiUrls.findUserXingzuoUrl,mUserInfo.xingzuo_id,breakCount,ApiUrls.defaultPageSize,mUserInfo.user_id,AppUtils.buildGkpToken(mUserInfo.user_id));
        }

        //设置加载框
        if (refresh && mAdapter==null) {
            // The blocking indicator appears only for a refresh before any data is shown. Later
            // loads use the list's own pull indicator.
            statusTip.show();
        }

        //请求加载数据
        GsonHelper.getInstance().requestJson(url, new JsonResponseListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Whichever indicator is active gets closed: a running pull gesture is completed,
                // otherwise statusTip is hidden.
                if (lv_datas.isRefreshing()) {
                    lv_datas.onRefreshComplete();
                } else {
                    if (statusTip.isShowing())
                        statusTip.hide();
                }
                super.onErrorResponse(error);
            }

            @Override
            public void onResponse(String response) {
                if (lv_datas.isRefreshing()) {
                    lv_datas.onRefreshComplete();
                } else {
                    if (statusTip.isShowing())
                        statusTip.hide();
                }

                if(extra ==9999){
                    FindedPersons findedPersons = GsonHelper.getInstance().fromJson(response, FindedPersons.class);
                    if (findedPersons == null || findedPersons.res == null || findedPersons.res.size() == 0) {
                        // An empty page turns off pull-up loading, leaving only pull-down refresh.
                        // A later page with data sets the mode back to BOTH.
                        lv_datas.setMode(Mode.PULL_FROM_START);
                    } else {
                        lv_datas.setMode(Mode.BOTH);
                    }
                    setNetResponse(findedPersons, refresh);
                }else{
                    FindedPersonsByXingZuo findedPersonsByXingZuo = GsonHelper.getInstance().fromJson(response, FindedPersonsByXingZuo.class);
                    // In zodiac mode the users sit under res.user, so each level is checked for
                    // null before the size is read.
                    if (findedPersonsByXingZuo == null || findedPersonsByXingZuo.res == null || findedPersonsByXingZuo.res.user == null || findedPersonsByXingZuo.res.user.size() == 0) {
                        lv_datas.setMode(Mode.PULL_FROM_START);
                    } else {
                        lv_datas.setMode(Mode.BOTH);
                    }
                    setXingzuoResponse(findedPersonsByXingZuo, refresh);
                }


            }
        }).bindTo(this);

    }

    protected void setNetResponse(FindedPersons data,boolean refresh) {
        if (null != data) {
            // A non-zero errcode shows the server's message and leaves the list untouched.
            if (!"0".equals(data.errcode)) {
                UiUtils.showToast(data.errmsg);
                return;
            }
            // An empty page shows a toast and returns before clearing, so a refresh that finds
            // nothing keeps the old rows on screen.
            if (data.res == null || data.res.size() <= 0) {
                UiUtils.showToast("暂无数据");
                return;
            }

            //清除数据
            if(refresh){
                list.clear();
            }

            list.addAll(data.res);

            // The adapter and the item-click listener are set up once, on the first page with
            // data. Later pages only notify the existing adapter.
            if (mAdapter == null) {
                mAdapter = new UserAttentionAdapter(list, R.layout.item_matched_peoples);
                lv_datas.setOnItemClickListener(this);
                lv_datas.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }

        } else {
            UiUtils.showToast(R.string.info_json_error);
        }

    }

    protected void setXingzuoResponse(FindedPersonsByXingZuo data,boolean refresh) {
        // A reply without res is reported as a JSON error, just like a null reply.
        if (null != data && data.res != null) {
            if (!"0".equals(data.errcode)) {
                UiUtils.showToast(data.errmsg);
                return;
            }
            //解析header
            resolveHeader(data.res.info);

            // The header is resolved before this check, so the matched sign still shows when no
            // users come back.
            if (data.res.user == null || data.res.user.size() <= 0) {
                UiUtils.showToast("暂无数据");
                return;
            }

            //清除数据
            if(refresh){
                list.clear();
            }

            list.addAll(data.res.user);

            if (mAdapter == null) {
                mAdapter = new UserAttentionAdapter(list, R.layout.item_matched_peoples);
                lv_datas.setOnItemClickListener(this);
                lv_datas.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }

        } else {
            UiUtils.showToast(R.string.info_json_error);
        }

    }



    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts from offset 0 and replaces the list contents.
        initNetData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up requests the page after the current offset and appends it.
        initNetData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering happens after super.onDestroy, and any exception it throws is
            // swallowed.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    public void onAttentionStateEvent(onAttentionStateEvent event) {
        if(event != null){
            // Events that arrive before the first page has built the adapter are ignored.
            if(list != null && mAdapter != null){
                // String.valueOf turns the event's value into the string form held in is_focus.
                // The adapter is refreshed only when that value changes.
                String tempFocus = String.valueOf(event.attentionIsFocus);
                if(!list.get(event.attentionPosition).is_focus.equals(tempFocus)){
                    list.get(event.attentionPosition).is_focus = tempFocus;
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

    }
}

/*
 * Shows the Find Person tab: a header summarising the user's constellation and province, then a
 * paged list of suggested users. requestPersons builds a URL with a page size of 30 and hands it
 * to FindPersonResponseListener, which feeds results back through handlePersons. That method
 * updates persons and the paging state in requestState. Pull-down reloads the first page, pull-up
 * requests the next offset, and the change-all action reloads with refreshAll set. Follow-state
 * changes made elsewhere arrive as EventBus events, are applied to the matching list entry, and
 * the subscription is dropped when the view detaches.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import de.greenrobot.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.app.CommunityHotTopicActivity;
import com.jalsaza.universitystrategy.app.CommunityUserCenterActivity;
import com.jalsaza.universitystrategy.app.FindPersonActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onAttentionStateEvent;
import com.jalsaza.universitystrategy.model.MyInterface.NetRequestStateBean;
import com.jalsaza.universitystrategy.model.interfaceModel.FindedPersons;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GsonHelper;
import com.jalsaza.universitystrategy.util.LoadingIndicator;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.UserPrefs;
import com.jalsaza.universitystrategy.util.SimpleLoadingIndicator;
import com.jalsaza.universitystrategy.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Acts as its own click, item-click and two-way refresh listener, so all user input is routed
 * through the methods below.
 */
public class ViewFindPerson extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView listView;

    private UserInfoModelNew userInfo;

    private Context context;

    private ArrayList<UserInfoModelNew> persons;

    private UserAttentionAdapter adapter;
    private NetRequestStateBean requestState;

    public ViewFindPerson(Context context) {
        this(context, null);
    }

    public ViewFindPerson(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Needs userInfo to be loaded already, because the constellation icon, name, description and
     * province text are all read from it.
     */
    private View createHeader() {

        View header = View.inflate(getContext(), R.layout.item_findperson_head, null);
        //设置星座
        ImageView iv_constellation = (ImageView) header.findViewById(R.id.iv_constellation);
        iv_constellation.setImageResource(AppUtils.getConstellationIcon(userInfo.xingzuo_id));
        TextView tv_my_constellation = (TextView) header.findViewById(R.id.tv_my_constellation);
        tv_my_constellation.setText(AppUtils.getConstellationName(userInfo.xingzuo_id));

        TextView tv_został_desc = (TextView) header.findViewById(R.id.tv_my_constellation_desc);
        TextView city_desc = (TextView) header.findViewById(R.id.tv_my_city_desc);

        TextView tvCity = (TextView) header.findViewById(R.id.tv_my_city);
        tvCity.setText(userInfo.getDefaultProvName());


        city_desc.setText(AppUtils.getCityDesc(userInfo.getDefaultProvName()));
        tv_został_desc.setText(AppUtils.getConstellationDesc(userInfo.xingzuo_id));

        // The three header areas are handled in onClick by their view ids.
        header.findViewById(R.id.rl_right_signs).setOnClickListener(this);

        header.findViewById(R.id.rl_left_area).setOnClickListener(this);

        header.findViewById(R.id.tv_changeAll).setOnClickListener(this);

        return header;
    }

    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.view_find_person, this);
        // Registers by method name, so onAttentionStateEvent receives the events;
        // onDetachedFromWindow unregisters.
        EventBus.getDefault().register(this, "onAttentionStateEvent");
        requestState = new NetRequestStateBean();
        persons = new ArrayList<UserInfoModelNew>();
        // Loaded before createHeader runs, which reads from it.
        userInfo = new UserPrefs(getContext()).getUserInfo();
        listView = (PullToRefreshListView) findViewById(R.id.src_data);
        // The header goes on the inner ListView. This shifts item positions, which onItemClick
        // accounts for.
        listView.getRefreshableView().addHeaderView(createHeader());
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        cityHelper = new LoadingIndicator(getContext());
        starHelper = new SimpleLoadingIndicator(getContext());
        adapter = new UserAttentionAdapter(persons, R.layout.item_matched_peoples);
        listView.setAdapter(adapter);
        listView.getRefreshableView().setOnItemClickListener(this);
        // The only call with fromCity true, so the city indicator can appear only on the first
        // load.
        requestPersons(true, true, 0);
    }

    /**
     * Returns false, after printing the stack trace, when the context is not a
     * CommunityHotTopicActivity or the call throws.
     */
    private boolean isCurrentIndex(int currentIndex) {
        try {
            if (((CommunityHotTopicActivity) context).getCurrentIndex() == currentIndex) {// 表示当前
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;

    }

    /**
     * True after a change-all tap and false after a pull-down; it selects the star indicator and
     * the first URL parameter.
     */
    boolean refreshAll;
    boolean loading;
    LoadingIndicator cityHelper;
    SimpleLoadingIndicator starHelper;

    /**
     * Any call made while loading is true is ignored, so overlapping requests are dropped rather
     * than queued.
     */
    private void requestPersons(final boolean init, final boolean fromCity, int startRow) {

        if (!loading) {
            loading = true;
            if (fromCity) {
                //计算加载方式
                if (isCurrentIndex(0)) {// 如果当前是第一个tab，就展示动画
                    // The city indicator is shown only when the first tab of the hosting activity
                    // is current.
                    cityHelper.show();
                }

            } else {
                if (refreshAll) {
                    starHelper.show();
                }
            }
            // Sent as the first format argument: 1 after change-all, 0 otherwise. Start row, page
            // size 30, user id and signature follow.
            int showLuckyUser = refreshAll ? 1 : 0;
            String findIndexUrl = String.format(ApiUrls.findUserIndexUrl, showLuckyUser, startRow, 30, userInfo.user_id, AppUtils.getUserSign(userInfo.user_id));

            GsonHelper.getInstance().get(findIndexUrl, new FindPersonResponseListener(this, init));
        }
    }

    /**
     * A null body shows a JSON error toast and leaves the list and paging state as they were. A
     * non-"0" errcode shows the server's message.
     */
    protected void handlePersons(FindedPersons findedPersons, boolean init, boolean fromCity) {
        if (findedPersons == null) {
            UiUtils.showToast(R.string.info_json_error);
            LogUtils.log("persons 2  null");
        } else {
            if (!"0".equals(findedPersons.errcode)) {
                UiUtils.showToast(findedPersons.errmsg);
            } else {
                // On a first-page load the old list is cleared only when new results arrive, so an
                // empty reply keeps the previous entries on screen.
                if (findedPersons.res != null && findedPersons.res.size() > 0) {
                    if (init) {
                        persons.clear();
                    }
                    persons.addAll(findedPersons.res);
                    adapter.notifyDataSetChanged();
                } else {
                    UiUtils.showToast("暂无数据");
                }
            }
            LogUtils.log("persons 3 not null");
            // Paging state is updated whenever res is present, even after an error code. A first
            // page resets requestCount to 0; each later page adds 1.
            if (init) {
                if (findedPersons.res != null) {
                    requestState.hasData = findedPersons.res.size() > 0;
                    requestState.requestCount = 0;
                }
            } else {
                if (findedPersons.res != null) {
                    requestState.hasData = findedPersons.res.size() > 0;
                    requestState.requestCount++;
                }
            }
        }
    }

    /**
     * attentionPosition must be a valid index into persons; onItemClick passes it as the
     * "attentionPosition" extra. For example, true becomes "true", and the adapter is refreshed
     * only when that differs from the stored is_focus.
     */
    public void onAttentionStateEvent(onAttentionStateEvent eventArg0) {
        if (eventArg0 != null && persons != null && adapter != null) {
            String newState = String.valueOf(eventArg0.attentionIsFocus);
            if (!persons.get(eventArg0.attentionPosition).is_focus.equals(newState)) {
                persons.get(eventArg0.attentionPosition).is_focus = newState;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_right_signs:
                MobclickAgent.onEvent(getContext().getApplicationContext(), "find_user_star");
                // Both header areas open the same screen and differ only in the "type" extra.
                getContext().startActivity(new Intent(getContext(), FindPersonActivity.class).putExtra("type", 9998));
                break;
            case R.id.rl_left_area:
                MobclickAgent.onEvent(getContext().getApplicationContext(), "find_user_city");
                getContext().startActivity(new Intent(getContext(), FindPersonActivity.class).putExtra("type", 9999));
                break;
            case R.id.tv_changeAll:
                // Set before the request so that requestPersons shows the star indicator and sends
                // 1 in the URL.
                refreshAll = true;
                MobclickAgent.onEvent(getContext().getApplicationContext(), "find_user_refresh");
                requestPersons(true, false, 0);
                break;
        }
    }

    /**
     * 从窗口移除时注销EventBus
     */
    @Override
    protected void onDetachedFromWindow() {
        try {
            // Any exception from unregistering is swallowed, so detaching still reaches the super
            // call.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        // The first two positions are treated as header rows, so position 2 maps to persons index
        // 0.
        if (position >= 2) {
            UserInfoModelNew uimn = persons.get(position - 2);
            Intent intent = new Intent(getContext(), CommunityUserCenterActivity.class);
            intent.putExtra("user_id", uimn.user_id);
            intent.putExtra("user_pic", uimn.avatar);
            intent.putExtra("attentionPosition", persons.indexOf(uimn));// 点击关注时使用
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clears the change-all flag so a pull-down sends 0 in the URL and shows no star
        // indicator.
        refreshAll = false;
        requestPersons(true, false, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Offset of the next page. For example, after the first page requestCount is 0, giving 30;
        // after one more page it is 1, giving 60.
        int beginPosition = -1;
        if (requestState.hasData) {
            beginPosition = (requestState.requestCount + 1) * 30;
        }
        // When the last page was empty, no request is made; PersonsRetryTask is posted after 1000
        // ms instead.
        if (persons == null || beginPosition == -1) {
            listView.postDelayed(new PersonsRetryTask(this), 1000);
        } else {
            requestPersons(false, false, beginPosition);
        }

    }
}

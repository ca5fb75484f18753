/*
 * Shows the signed-in user's level strip, the experience needed for the next level, the gold brick
 * count, the avatar and a list of tasks. onCreate looks up the views, then initData fills the
 * grade view and starts a task request. The URL for that request is built from the user id and
 * token, and it is also the cache key: offline, the cached body is replayed; online, the reply is
 * parsed, fills the list and is stored. A background thread loads the avatar and hands it to
 * mHandler, which also receives the message a task row sends to close this screen and post a
 * community event. Each task row shows an action icon only for the ids that OnShareClickListener
 * routes somewhere.
 */
package com.jalsaza.universitystrategy.app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.content.Intent;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.model.EventBusModel.onGoCommunityEvent;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.PersonPageResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.PersonPageTaskModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.ImageLoader;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.widget.ViewUserCenterGrade;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UserMyGoldBrickActivity extends mBaseActivity implements View.OnClickListener {
    private MyAppTitle mNewAppTitle; //自定义appTitle

    /**
     * List view of tasks. Its adapter reads myTaskList, which initData creates before the first
     * request so that setNetResponse and getCount have a list to use.
     */
    private ListView src_data;
    private MyAdapter mAdapter;

    /**
     * Guards initNetData against a second request. It is set true in onStart and cleared in
     * onFinsh and onErrorResponse; the offline cache path never sets it.
     */
    boolean isLoading = false;

    ImageView ivbgHeader;
    /**
     * Tasks shown by MyAdapter. setNetResponse replaces or extends this list depending on
     * isHeader.
     */
    List<PersonPageTaskModel> myTaskList;

    ViewUserCenterGrade mViewUserCenterGrade;

    /**
     * Avatar URL, copied from mUserInfo by initIntentData. initData loads it in the background
     * only when it is non-empty.
     */
    String user_pic;

    /**
     * The order of these steps matters: initLayout must run before initData, which uses the views
     * it stores, and initIntentData must set user_pic before initData reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_my_goldbrick);

        init();

        initIntentData();

        initLayout();

        setMyAppTitle();

        initListener();

        initData();

    }

    private void init() {

    }

    /**
     * Drops pending requests and detaches the click listeners set in initListener. Any exception
     * from either step is swallowed, so super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            HttpRequestManager.resetRequestQueue();
            unRegisterListener();
        } catch (Exception e) {
        }
        System.gc();
        super.onDestroy();
    }

    private void initIntentData() {
        user_pic = mUserInfo.avatar;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void initLayout() {
        ivbgHeader = (ImageView) findViewById(R.id.ivbgHeader);

        src_data = (ListView) findViewById(R.id.lvTask);

        mViewUserCenterGrade = (ViewUserCenterGrade) findViewById(R.id.mViewUserCenterGrade);

    }

    /**
     * Registers this activity for three views; unRegisterListener clears the same three views in
     * onDestroy.
     */
    private void initListener() {
        findViewById(R.id.tvRank).setOnClickListener(this);
        findViewById(R.id.rlRecharge).setOnClickListener(this);
        findViewById(R.id.tvShowGrade).setOnClickListener(this);
    }

    /**
     * Mirror of initListener. Clearing the listeners removes the views' references to this
     * activity.
     */
    private void unRegisterListener() {
        findViewById(R.id.tvRank).setOnClickListener(null);
        findViewById(R.id.rlRecharge).setOnClickListener(null);
        findViewById(R.id.tvShowGrade).setOnClickListener(null);
    }

    /**
     * The grade view starts with a bundled default header picture, which the avatar replaces if it
     * loads. The labels are built from mUserInfo: for example, next_level_exp 120 gives
     * "距升级：120xp" and mygold_num 8 gives "金砖：8个".
     */
    private void initData() {
        int mLeftMargins = AppUtils.getLeftMargin(this);

        List<String> myLeveList = new ArrayList<>();
        String mylevel = mUserInfo.level;
        if (!TextUtils.isEmpty(mylevel)) {
            // Integer.parseInt throws on a level that is not numeric. Only a level of 3 or more
            // fills the list, with five labels centred on the current level. For example, level 5
            // gives lv3, lv4, lv5, lv6 and lv7. Lower levels pass an empty list to setGradeData.
            int level = Integer.parseInt(mylevel);
            if (level >= 3) {
                myLeveList.add("lv" + (level - 2));
                myLeveList.add("lv" + (level - 1));
                myLeveList.add("lv" + level);
                myLeveList.add("lv" + (level + 1));
                myLeveList.add("lv" + (level + 2));
            }
        }
        String mNextLevelXP = "距升级：" + mUserInfo.next_level_exp + "xp";
        String mGoldbrickNum = "金砖：" + mUserInfo.mygold_num + "个";

        mViewUserCenterGrade.setGradeData(mLeftMargins, myLeveList, mNextLevelXP, mGoldbrickNum);

        BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(R.drawable.topic_default_header_icon);
        mViewUserCenterGrade.setHeaderBitmap(bd.getBitmap());

        if (!TextUtils.isEmpty(user_pic)) {
            // Loading runs off the main thread. The bitmap goes to mHandler with what 0, so the
            // views are touched only on the main thread. A null bitmap sends nothing, and the
            // default picture stays.
            new Thread() {
                @Override
                public void run() {
                    Bitmap bit = ImageLoader.getInstance().loadBitmap(user_pic);
                    if (bit != null) {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = bit;
                        mHandler.sendMessage(msg);
                    }
                }
            }.start();
        }

        // The list and adapter must exist before initNetData, because the offline path calls
        // setNetResponse synchronously and writes into them.
        myTaskList = new ArrayList<>();
        mAdapter = new MyAdapter();
        src_data.setAdapter(mAdapter);
        initNetData(true);
    }

    /**
     * isHeader true replaces the list with the reply, and false appends to it; the only call here
     * passes true. A blank user id gives an empty token. The formatted URL is both the request and
     * the cache key, so a cached reply is found only for the same user and token.
     */
    private void initNetData(final boolean isHeader) {
        if (isLoading) return;
        String userid = mUserInfo.user_id;
        String token = !TextUtils.isEmpty(userid) ? AppUtils.getUserToken(userid) : "";
        final String urlStr = String.format(ApiUrls.userMyTaskUrl, userid, token);
        LogUtils.log("urlStr:" + urlStr);
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            loadDataByCache(urlStr, isHeader);
        } else {
            HttpRequestManager.getString(urlStr, new HttpResponseCallback() {
                @Override
                public void onFinsh() {
                    getStatusTip().hideLoading();
                    isLoading = false;
                }

                @Override
                public void onStart() {
                    getStatusTip().showLoading();
                    isLoading = true;
                }

                // The body is parsed twice. First it is read as InterfaceResponseBase to get
                // errcode, where "0" means success and anything else shows errmsg; then
                // setNetResponse parses it into the full model. Unparseable or null JSON shows a
                // parse error and stops here.
                @Override
                public void onResponse(String response) {
                    InterfaceResponseBase respon;
                    try {
                        respon = gson.fromJson(response, InterfaceResponseBase.class);
                        if (respon == null) throw new IllegalStateException();
                    } catch (Exception e) {
                        ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
                        return;
                    }
                    if (!"0".equals(respon.errcode)) {
                        ToastUtil.showText(getApplicationContext(), respon.errmsg, 1000);
                    } else {
                        try {
                            setNetResponse(response, isHeader);
                        } catch (Exception e) {
                            ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
                        }
                        // The cache is written even when setNetResponse failed, because the two
                        // steps sit in separate try blocks. A failed write is ignored.
                        try {
                            //更新缓存
                            GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(urlStr, response);
                        } catch (Exception e) {
                        }
                    }
                }

                // Clears the loading flag here as well, so a failed request does not block later
                // calls to initNetData.
                @Override
                public void onErrorResponse(VolleyError arg0) {
                    isLoading = false;
                    ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
                }
            });
        }
    }


    /**
     * Created with the activity on the main thread, so its messages run there. what 0 carries the
     * avatar bitmap, which is shown in both the grade view and the background header. what 1, sent
     * by task rows 6 and 7, leaves for the community screen.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (mViewUserCenterGrade != null) {
                        Bitmap bit = (Bitmap) msg.obj;
                        if (bit != null) {
                            mViewUserCenterGrade.setHeaderBitmap(bit);
                            ivbgHeader.setImageBitmap(bit);
                        }
                    }
                    break;
                case 1:
                    toCommunity();
                    break;
            }
        }
    };

    /**
     * A parse failure shows a toast and returns. A null res or task list throws, which both
     * callers catch and report as a load error. The adapter is refreshed after the list changes.
     */
    final void setNetResponse(String response, boolean isHeader) {
        PersonPageResponseModel responseModel;
        try {
            responseModel = gson.fromJson(response, PersonPageResponseModel.class);
        } catch (Exception e) {
            ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
            return;
        }
        if (responseModel != null) {
            if (isHeader) {
                myTaskList.clear();
                myTaskList.addAll(responseModel.res.mytask_list);
            } else {
                myTaskList.addAll(responseModel.res.mytask_list);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 频道主页
     */
    final void toCommunity() {
        // Posts an onGoCommunityEvent on the default EventBus, then finishes this activity.
        onGoCommunityEvent event = new onGoCommunityEvent();
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Rows reuse a ViewHolder stored in the view tag. The count is 0 while myTaskList is null.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return myTaskList == null ? 0 : myTaskList.size();
        }

        /**
         * Returns the position itself, not the task model; code that needs the task reads
         * myTaskList.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(UserMyGoldBrickActivity.this).inflate(R.layout.adapter_usercenter_task_item, null);
                holder.taskCsc = (TextView) convertView.findViewById(R.id.taskCsc);
                holder.taskName = (TextView) convertView.findViewById(R.id.taskName);
                holder.taskTarget = (TextView) convertView.findViewById(R.id.taskTarget);
                holder.taskGold = (TextView) convertView.findViewById(R.id.taskGold);
                holder.taskXP = (TextView) convertView.findViewById(R.id.taskXP);
                holder.ivShare = (ImageView) convertView.findViewById(R.id.ivShare);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final PersonPageTaskModel item = myTaskList.get(position);
            if (item != null) {
                holder.taskName.setText(item.name);
                holder.taskTarget.setText(item.target);
                holder.taskGold.setText("+" + item.gold);
                holder.taskXP.setText("+" + item.exp);
            }

            // Visibility is set on every bind in both branches, so a recycled row does not keep
            // the icon of its previous task.
            if (showSetp(item.id)) {
                holder.ivShare.setVisibility(View.VISIBLE);
            } else {
                holder.ivShare.setVisibility(View.GONE);
            }
            // A new listener is bound on each call with the current task id, so a recycled row
            // acts for the task it now shows.
            holder.ivShare.setOnClickListener(new OnShareClickListener(UserMyGoldBrickActivity.this,item.id));
            return convertView;
        }

        class ViewHolder {
            TextView taskCsc, taskName, taskTarget, taskGold, taskXP;

            ImageView ivShare;
        }

    }

    /**
     * Static nested class that holds the activity explicitly and maps a task id to an action. Ids
     * 2, 11, 12 and 13 open other screens; 6 and 7 both send message 1 so that mHandler closes
     * this screen; any other id does nothing.
     */
    static class OnShareClickListener implements View.OnClickListener {
        private String id;

        final UserMyGoldBrickActivity activity;

        public OnShareClickListener(UserMyGoldBrickActivity activity, String id) {
            this.activity = activity;
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            if ("2".equals(id)) {
                Intent bindPhone = new Intent(activity, UserBindPhoneActivity.class);
                activity.startActivity(bindPhone);
            } else if ("6".equals(id)) {
                activity.mHandler.sendEmptyMessage(1);
            } else if ("7".equals(id)) {
                activity.mHandler.sendEmptyMessage(1);
            } else if ("11".equals(id)) {
                Intent medal = new Intent(activity, UserCenterMedalActivity.class);
                activity.startActivity(medal);
            } else if ("12".equals(id)) {
                Intent face = new Intent(activity, UserBrushFaceActivity.class);
                activity.startActivity(face);
            } else if ("13".equals(id)) {
                // Records the edit_info analytics event, then opens the profile editor in edit
                // mode with the user id and type from mUserInfo.
                MobclickAgent.onEvent(activity.getApplicationContext(), "edit_info");
                Intent editInfo = new Intent(activity, UserCompletePersonalInfoActivity.class);
                editInfo.putExtra("flag", "edit");
                editInfo.putExtra("user_id", mUserInfo.user_id);
                editInfo.putExtra("type", mUserInfo.type);
                activity.startActivity(editInfo);
            }
        }
    }

    /**
     * Offline path: the cache entry keyed by the full request URL feeds setNetResponse as if it
     * were a fresh reply. With no entry, the list stays as it is and no message is shown.
     */
    private void loadDataByCache(String urlStr, boolean isref) {
        //从缓存读取
        String cacheStr = GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(urlStr);
        if (!TextUtils.isEmpty(cacheStr)) {
            try {
                setNetResponse(cacheStr, isref);
            } catch (Exception e) {
                ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
            }
        }
    }

    private void setMyAppTitle() {
        mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
        mNewAppTitle.initViewsVisible(false, true, true, false, true);
        mNewAppTitle.setAppTitle("种田");
        mNewAppTitle.setTitleOptions(true, ApiUrls.indentSpaces, android.graphics.Color.TRANSPARENT);
        mNewAppTitle.setLeftButton(-1, -1, "返回");
        // Left button 2 acts as back by calling onBackPressed.
        mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {

            @Override
            public void onLeftButton2Click(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Decides whether a task row shows its action icon. Each test asks whether the literal ends
     * with id. The ids that return true are 2, 6, 7, 11, 12 and 13, the same ids
     * OnShareClickListener acts on. For example, "6" returns true, while "1", "3" or an unlisted
     * id such as "5" returns false.
     */
    public boolean showSetp(String id) {
        if ("1".endsWith(id)) {
            return false;
        } else if ("2".endsWith(id)) {// 2绑定
            return true;
        } else if ("3".endsWith(id)) {
            return false;
        } else if ("6".endsWith(id)) {
            return true;
        } else if ("7".endsWith(id)) {
            return true;
        } else if ("11".endsWith(id)) {// 奖章
            return true;
        } else if ("12".endsWith(id)) {// 刷脸
            return true;
        } else if ("13".endsWith(id)) {// 完善资料
            return true;
        }
        return false;
    }
}

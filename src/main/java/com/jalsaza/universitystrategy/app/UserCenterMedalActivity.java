/*
 * Shows the signed-in user's medal collection as a grid plus a strip of up to five worn-medal
 * images, letting the user buy or claim medals in normal mode and put medals on or take them off
 * in wear mode. The medal list comes from a form POST when the network is up, and is then cached
 * under the request URL; offline, that cached JSON is replayed through the same parser. The buy
 * and wear callbacks edit medal_list in place and call notifyDataSetChanged. The adapter's
 * getCount rebuilds wearMedallist from the is_show flags, which is the list onItemClick checks for
 * the five-medal limit. onCreate must bind the views in initLayout before initListener and
 * initData touch them.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.model.EventBusModel.onChangeUserMedalInfoEvent;
import com.jalsaza.universitystrategy.model.MyInterface.StringIntResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.MedalModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserCenterMedal;
import com.jalsaza.universitystrategy.model.interfaceModel.UserCenterMedalResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserWearMedelResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.widget.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserCenterMedalActivity extends mBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * The five slots of the worn-medal strip, filled in order from the user's own medal list by
     * initMyWearMedel.
     */
    private ImageView ivWear1, ivWear2, ivWear3, ivWear4, ivWear5;
    private TextView tvManager;
    private GridView src_data;
    /**
     * Set in the request's onStart and cleared in onFinsh or onErrorResponse, so initNetData will
     * not start a second list request while one is running.
     */
    boolean isLoading = false;
    /**
     * False means a tap buys or claims a medal; true means a tap puts it on or takes it off.
     * Toggled by the tvManager button.
     */
    private boolean isWearModel = false;
    /**
     * medal_list backs the grid. wearMedallist holds the medals whose is_show is "1";
     * MyAdapter.getCount refills it, so it reflects the flags as of the last time the grid counted
     * its items.
     */
    List<UserCenterMedal> medal_list, wearMedallist;
    MyAdapter mAdapter;


    //设置监听
    private void initListener()
    {
        findViewById(R.id.tvBack).setOnClickListener(this);
        findViewById(R.id.tvBrushFace).setOnClickListener(this);
        tvManager.setOnClickListener(this);
    }

    /**
     * Buys or claims one medal and, on success, marks it owned and moves it to the top of the
     * grid; position is the medal's index in medal_list when it was tapped.
     */
    private void buyMedal(String medalid, String gkptoken, String userid, final int position)
    {
        MobclickAgent.onEvent(getApplicationContext(), "get_medal");//添加友盟统计

        // The callback receives the raw response text and a success flag; nothing is updated when
        // isSuccess is false.
        AppUtils.fetchPagedIntList(this, medalid, userid, gkptoken, position, new StringIntResulCallback()
        {
            @Override
            public void onStringResul(String result, int parm, boolean isSuccess)
            {
                if (isSuccess)
                {
                    InterfaceResponseBase nextSession = null;
                    try
                    {
                        // Only the common envelope (errcode, errmsg, state) is read here; an
                        // unparsable body shows the JSON-error toast and a null parse result is
                        // silently dropped.
                        nextSession = gson.fromJson(result, InterfaceResponseBase.class);
                        if (null == nextSession)
                            return;
                    } catch (Exception e)
                    {
                        ToastUtil.showToastShort(getApplicationContext(), R.string.info_json_error, 1000);
                        return;
                    }

                    if (!"0".equals(nextSession.errcode))
                    {
                        ToastUtil.showToastShort(getApplicationContext(), nextSession.errmsg, 1000);
                    } else
                    {
                        // The server returns errcode "0" while refusing the purchase, with state
                        // "0" and an explanation in errmsg, so both fields are checked.
                        if ("0".equals(nextSession.state) && !TextUtils.isEmpty(nextSession.errmsg))
                            ToastUtil.showToastShort(getApplicationContext(), nextSession.errmsg, 1000);
                        else if ("1".endsWith(nextSession.state))
                        {
                            // The medal is re-inserted at index 0, so owned medals collect at the
                            // front: tapping position 3 in [A,B,C,D,E] gives [D,A,B,C,E].
                            medal_list.get(position).is_get = "1";
                            UserCenterMedal medal = medal_list.get(position);
                            medal_list.remove(position);
                            medal_list.add(0, medal);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
    {
        // Item positions match medal_list indexes because the adapter counts and renders straight
        // from that list.
        UserCenterMedal item = medal_list.get(position);
        if (item != null)
        {
            String userid = "";
            String gkptoken = "";

            // Without a user id the token stays empty and the request still goes out with empty
            // credentials.
            userid = mUserInfo.user_id;
            if (!TextUtils.isEmpty(userid))
            {
                gkptoken = AppUtils.buildGkpToken(userid);
            } else
            {
                gkptoken = "";
            }
            if (isWearModel)
            {
                // In wear mode an unowned medal only gets a reminder; an owned and worn one is
                // taken off with isshow "0"; an owned but unworn one is put on with isshow "1",
                // unless five are already worn.
                if (!"1".equals(item.is_get))
                    ToastUtil.showToastShort(getApplicationContext(), "您还未拥有此勋章，请先购买！", 1000);
                else if ("1".equals(item.is_show))
                    wearMedal(item.id, gkptoken, userid, "0", position);
                else
                {
                    // The count comes from wearMedallist, which getCount keeps in step with the
                    // is_show flags after each grid refresh.
                    if (wearMedallist.size() >= 5)
                        ToastUtil.showToastShort(getApplicationContext(), "最多只能佩戴5个勋章！", 1000);
                    else
                        wearMedal(item.id, gkptoken, userid, "1", position);
                }
            } else
            {
                // Outside wear mode, taps on owned medals do nothing.
                if (!"1".equals(item.is_get))
                    buyMedal(item.id, gkptoken, userid, position);
            }
        }
    }

    //初始数据
    private void initData()
    {
        // wearMedallist must exist before the adapter is attached, because getCount clears it on
        // every call.
        wearMedallist = new ArrayList<UserCenterMedal>();
        initMyWearMedel();

        medal_list = new ArrayList<UserCenterMedal>();
        mAdapter = new MyAdapter();
        src_data.setAdapter(mAdapter);
        src_data.setOnItemClickListener(this);
        // The isFresh argument is passed through, but setNetResponse always replaces the whole
        // list.
        initNetData(true);
    }

    /**
     * Redraws the worn-medal strip from mUserInfo.mymedal_list and then broadcasts an
     * onChangeUserMedalInfoEvent so other screens can refresh. It is called at start-up and again
     * after each successful wear change.
     */
    final void initMyWearMedel()
    {
        // All slots are hidden first, so slots beyond the current list length stay empty after a
        // medal is removed.
        ivWear1.setVisibility(View.GONE);
        ivWear2.setVisibility(View.GONE);
        ivWear3.setVisibility(View.GONE);
        ivWear4.setVisibility(View.GONE);
        ivWear5.setVisibility(View.GONE);
        if (mUserInfo.mymedal_list != null)
        {
            int padding = AppUtils.dpToPx(5.0F, this);
            // Each slot gets a fifth of the screen width, less a margin on both sides; on a 1080px
            // screen where 5dp is 15px, the image is 1080/5 - 30 = 186px, and 186 + 2*15 = 216px
            // fills its fifth exactly.
            int wishLevel_size = (AppUtils.getScreenWidth(UserCenterMedalActivity.this) / 5) - padding * 2;
            // Entries past the fifth match no branch and are not shown.
            for (int i = 0; i < mUserInfo.mymedal_list.size(); i++)
            {
                MedalModel aMedalModel = mUserInfo.mymedal_list.get(i);
                if (i == 0)
                    setWearMedel(wishLevel_size, padding, aMedalModel.img, ivWear1);
                else if (i == 1)
                    setWearMedel(wishLevel_size, padding, aMedalModel.img, ivWear2);
                else if (i == 2)
                    setWearMedel(wishLevel_size, padding, aMedalModel.img, ivWear3);
                else if (i == 3)
                    setWearMedel(wishLevel_size, padding, aMedalModel.img, ivWear4);
                else if (i == 4)
                    setWearMedel(wishLevel_size, padding, aMedalModel.img, ivWear5);
            }
        }
        // The event is posted through runOnUiThread, so subscribers that run on the posting thread
        // receive it on the UI thread.
        UserCenterMedalActivity.this.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                onChangeUserMedalInfoEvent aonChangeUserMedalInfoEvent = new onChangeUserMedalInfoEvent();
                EventBus.getDefault().post(aonChangeUserMedalInfoEvent);
            }
        });

    }

    /**
     * Makes the slot a square of wishLevel_size pixels with horizontal margins and inner padding
     * of padding pixels, shows it, and loads the image from the OSS base URL joined with the
     * medal's relative img path.
     */
    private void setWearMedel(int wishLevel_size, int padding, String img, ImageView imageView)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wishLevel_size, wishLevel_size);
        params.setMargins(padding, 0, padding, 0);
        imageView.setLayoutParams(params);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setVisibility(View.VISIBLE);
        AppUtils.loadDefaultPic(imageView, ApiUrls.imageOssBaseUrl + img);
    }

    //初始化网络数据
    private void initNetData(final boolean isFresh)
    {
        // A call made while a request is still loading is dropped, not queued.
        if (!isLoading)
        {
            String userid = "";
            String gkptoken = "";

            userid = mUserInfo.user_id;
            if (!TextUtils.isEmpty(userid))
            {
                gkptoken = AppUtils.buildGkpToken(userid);
            } else
            {
                gkptoken = "";
            }

            final String urlStr = String.format(ApiUrls.medalListUrl);
            LogUtils.log("urlStr:" + urlStr);
            // Offline, the last saved response for this URL is shown instead; if nothing was ever
            // cached the grid stays as it is.
            if (!AppUtils.isNetworkConnected(getApplicationContext()))
            {
                loadDataByCache(urlStr, isFresh);
            } else
            {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("uid", userid);
                params.put("gkptoken", gkptoken);
                HttpRequestManager.postForm(urlStr, params, new HttpResponseCallback()
                {
                    @Override
                    public void onStart()
                    {
                        getStatusTip().showLoading();
                        isLoading = true;
                    }

                    @Override
                    public void onFinsh()
                    {
                        getStatusTip().hideLoading();
                        isLoading = false;
                    }

                    @Override
                    public void onResponse(String result)
                    {
                        InterfaceResponseBase nextSession = null;
                        try
                        {
                            // The envelope is parsed first only to check errcode; the full list
                            // model is parsed afterwards in setNetResponse.
                            nextSession = gson.fromJson(result, InterfaceResponseBase.class);
                            if (nextSession == null) throw new IllegalStateException();
                        } catch (Exception e)
                        {
                            ToastUtil.showToastShort(getApplicationContext(), R.string.info_json_error, 1000);
                            return;
                        }

                        if (!"0".equals(nextSession.errcode))
                            ToastUtil.showToastShort(getApplicationContext(), nextSession.errmsg, 1000);
                        else
                        {
                            try
                            {
                                // Exceptions from setNetResponse, such as a response without a res
                                // object, end here as a load-error toast.
                                setNetResponse(result, isFresh);
                            } catch (Exception e)
                            {
                                ToastUtil.showToastShort(getApplicationContext(), R.string.info_loaddata_error, 1000);
                            }

                            try
                            {
                                // The response is cached only after errcode was "0", so an error
                                // reply never overwrites good cached data; a cache write failure
                                // is ignored.
                                GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(urlStr, result);
                            } catch (Exception e)
                            {

                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // onFinsh may not run after an error, so isLoading is reset here as well;
                        // otherwise later loads would be blocked.
                        isLoading = false;
                        ToastUtil.showToastShort(getApplicationContext(), R.string.connect_server_fail, 1000);
                    }
                });
            }
        }
    }

    //没有网络时使用缓存数据
    private void loadDataByCache(String urlStr, final boolean needRefresh)
    {
        // The cache key is the bare list URL; the uid and token sent with the request are not part
        // of it.
        String result = GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(urlStr);
        if (!TextUtils.isEmpty(result))
        {
            try
            {
                setNetResponse(result, needRefresh);
            } catch (Exception e)
            {
                ToastUtil.showToastShort(getApplicationContext(), R.string.info_loaddata_error, 1000);
            }
        }
    }

    //处理数据
    final void setNetResponse(String result, boolean isFresh)
    {
        // Replaces the grid contents with res.medal_list from the response. A null parse result
        // leaves the grid untouched, while a missing res throws back to the caller's catch.
        UserCenterMedalResponseModel nextSession = null;
        try
        {
            nextSession = gson.fromJson(result, UserCenterMedalResponseModel.class);
            if (null == nextSession)
                return;
        } catch (Exception e)
        {
            ToastUtil.showToastShort(getApplicationContext(), R.string.info_json_error, 1000);
            return;
        }
        medal_list.clear();
        medal_list.addAll(nextSession.res.medal_list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Renders medal_list into the grid cells. getItem and getItemId return the position itself,
     * not the medal, so click handling reads medal_list directly.
     */
    class MyAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            // Besides returning the count, this rebuilds wearMedallist each time the grid asks for
            // its size, which happens after each notifyDataSetChanged.
            wearMedallist.clear();
            if (medal_list != null)
            {
                for (int i = 0; i < medal_list.size(); i++)
                {
                    UserCenterMedal medal = medal_list.get(i);
                    if ("1".equals(medal.is_show))
                        wearMedallist.add(medal);
                }

            }
            return medal_list != null ? medal_list.size() : 0;
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int index, View convertView, ViewGroup viewGroup)
        {

            ViewHolder holder;

            if (convertView == null)
            {
                holder = new ViewHolder();
                // Cells are inflated once and reused; the ViewHolder in the tag avoids repeated
                // findViewById lookups on recycled views.
                convertView = LayoutInflater.from(UserCenterMedalActivity.this).inflate(R.layout.adapter_medal_center_item, null);
                holder.tvMedalLabel = (TextView) convertView.findViewById(R.id.tvMedalLabel);
                holder.tvMedalName = (TextView) convertView.findViewById(R.id.tvMedalName);
                holder.ivHasWear = (ImageView) convertView.findViewById(R.id.ivHasWear);
                holder.ivMedalPic = (RoundedImageView) convertView.findViewById(R.id.ivMedalPic);
                holder.rlMedalPicBg = (RelativeLayout) convertView.findViewById(R.id.rlMedalPicBg);
                convertView.setTag(holder);
            } else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            UserCenterMedal dataModel = medal_list.get(index);
            if (dataModel != null)
            {
                holder.tvMedalName.setText(dataModel.short_name);
                // An owned medal shows "已获得" in full colour; an unowned one shows its price in 金砖
                // or "领取" and is drawn in greyscale.
                if ("1".equals(dataModel.is_get))
                {
                    holder.rlMedalPicBg.setBackgroundResource(R.color.medal_rank_select_bg);
                    holder.tvMedalLabel.setText("已获得");
                    holder.tvMedalLabel.setBackgroundResource(R.color.medal_rank_trslante_bg);
                    holder.tvMedalLabel.setTextColor(Color.rgb(160, 160, 160));
                    // The filter must be cleared explicitly because a recycled cell may still
                    // carry the grey filter from an unowned medal.
                    holder.ivMedalPic.clearColorFilter();
                } else
                {
                    holder.rlMedalPicBg.setBackgroundResource(R.color.medal_rank_unselect_bg);
                    if ("0".endsWith(dataModel.price))
                        holder.tvMedalLabel.setText("领取");
                    else
                        holder.tvMedalLabel.setText(dataModel.price + "金砖");
                    holder.tvMedalLabel.setBackgroundResource(R.drawable.rounded_rectangle_yellow_boder);
                    holder.tvMedalLabel.setTextColor(Color.rgb(112, 103, 51));
                    // 创建一个颜色矩阵
                    ColorMatrix cm = new ColorMatrix();
                    // 饱和度设置为0，表示灰色
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    holder.ivMedalPic.setColorFilter(f);
                }

                // The worn marker is set in both branches so a recycled cell does not keep the
                // previous medal's state.
                if ("1".equals(dataModel.is_show))
                    holder.ivHasWear.setVisibility(View.VISIBLE);
                else
                    holder.ivHasWear.setVisibility(View.GONE);

                String imageUrl = ApiUrls.imageOssBaseUrl + dataModel.img;
                // The placeholder is set before loading so a recycled cell does not show the
                // previous medal's picture while the new one loads.
                holder.ivMedalPic.setImageResource(R.drawable.empty_pic);
                AppUtils.loadDefaultPic(holder.ivMedalPic, imageUrl);
            }
            return convertView;
        }

        class ViewHolder
        {
            TextView tvMedalName, tvMedalLabel;
            ImageView ivHasWear;
            RoundedImageView ivMedalPic;
            RelativeLayout rlMedalPicBg;
        }
    }

    /**
     * Detaches the click listeners at destroy time; tvManager is null-checked in case layout
     * binding never ran.
     */
    private void unRegisterListener()
    {
        findViewById(R.id.tvBack).setOnClickListener(null);
        findViewById(R.id.tvBrushFace).setOnClickListener(null);
        if (tvManager != null)
            tvManager.setOnClickListener(null);
    }

    private void init()
    {

    }

    private void initIntentData()
    {

    }

    private void initLayout()
    {
        ivWear1 = (ImageView) findViewById(R.id.ivWear1);
        ivWear2 = (ImageView) findViewById(R.id.ivWear2);
        ivWear3 = (ImageView) findViewById(R.id.ivWear3);
        ivWear4 = (ImageView) findViewById(R.id.ivWear4);
        ivWear5 = (ImageView) findViewById(R.id.ivWear5);
        src_data = (GridView) findViewById(R.id.gvMedalList);
        tvManager = (TextView) findViewById(R.id.tvManager);
    }

    @Override
    public void onClick(View v)
    {
        // tvBack closes the screen, tvBrushFace logs an analytics event and opens the camera
        // screen, and tvManager switches between buy mode and wear mode.
        switch (v.getId())
        {
            case R.id.tvBack:
                onBackPressed();
                break;
            case R.id.tvBrushFace:
                MobclickAgent.onEvent(this.getApplicationContext(), "community_tab");// 添加友盟打点统计
                //跳转刷脸测试
                Intent intent = new Intent(UserCenterMedalActivity.this, BrushGameCameraActivity.class);
                startActivity(intent);
                break;
            case R.id.tvManager:
                // The button reads "完成" while wear mode is on and "管理" while it is off.
                if (isWearModel)
                {
                    isWearModel = false;
                    tvManager.setText("管理");
                } else
                {
                    isWearModel = true;
                    tvManager.setText("完成");
                }
                // Refreshing makes the grid count again, which rebuilds wearMedallist before the
                // next wear tap.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_center_medal);
        init();
        initIntentData();
        // Views must be bound here before initListener and initData use them.
        initLayout();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy()
    {
        try
        {
            // Any failure while detaching listeners is swallowed so super.onDestroy still runs.
            unRegisterListener();
        } catch (Exception e)
        {

        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Asks the server to set the medal's worn state to isshow ("1" to wear, "0" to remove). On
     * success it replaces the user's worn list with the one the server returns, flips the tapped
     * medal's is_show locally, and redraws both the grid and the strip.
     */
    private void wearMedal(String medalid, String gkptoken, String userid, String isshow, final int position)
    {
        AppUtils.fetchPagedList(this, medalid, userid, gkptoken, isshow, position, new StringIntResulCallback()
        {
            @Override
            public void onStringResul(String result, int parm, boolean isSuccess)
            {
                if (isSuccess)
                {
                    InterfaceResponseBase nextSession = null;
                    try
                    {
                        // Unlike buyMedal, a null parse result is not checked here before errcode
                        // is read.
                        nextSession = gson.fromJson(result, InterfaceResponseBase.class);
                    } catch (Exception e)
                    {
                        ToastUtil.showToastShort(getApplicationContext(), R.string.info_json_error, 1000);
                        return;
                    }

                    if (!"0".equals(nextSession.errcode))
                    {
                        ToastUtil.showToastShort(getApplicationContext(), nextSession.errmsg, 1000);
                    } else
                    {
                        if ("1".endsWith(nextSession.state))
                        {
                            UserWearMedelResponseModel nextSession2 = null;
                            try
                            {
                                // The same response text is parsed a second time into the richer
                                // model to get the server's updated worn-medal list.
                                nextSession2 = gson.fromJson(result, UserWearMedelResponseModel.class);
                            } catch (Exception e)
                            {
                                ToastUtil.showToastShort(getApplicationContext(), R.string.info_json_error, 1000);
                                return;
                            }
                            if (!"0".equals(nextSession2.errcode))
                            {
                                ToastUtil.showToastShort(getApplicationContext(), nextSession.errmsg, 1000);
                            } else
                            {
                                // The server's list is authoritative for the strip; it is copied
                                // into the shared user info, which initMyWearMedel reads.
                                mUserInfo.mymedal_list.clear();
                                mUserInfo.mymedal_list.addAll(nextSession2.res.medal_list);
                                // The tapped medal's flag is flipped locally, not re-read from the
                                // server, so the grid's worn markers and the next getCount follow
                                // it.
                                if ("1".equals(medal_list.get(position).is_show))
                                    medal_list.get(position).is_show = "0";
                                else
                                    medal_list.get(position).is_show = "1";
                                mAdapter.notifyDataSetChanged();
                                // Redraws the strip from the new list and posts the medal-change
                                // event.
                                initMyWearMedel();
                            }
                        } else
                        {
                            ToastUtil.showToastShort(getApplicationContext(), "穿戴失败", 1000);
                        }

                    }
                }
            }
        });
    }
}

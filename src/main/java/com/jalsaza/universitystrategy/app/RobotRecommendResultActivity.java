/*
 * Shows a list of recommended school choices. The result JSON either arrives directly in the
 * "model" intent extra, or, when a "volunteer_id" extra is present, is fetched from the server
 * first. Both paths end in initData, which parses it into RobotVolunsResult and either shows the
 * empty-result view or passes it to setResponse. setResponse fills the score, rank, batch and date
 * header and binds wish_list to the ListView through MyAdapter. Tapping a row opens
 * SchoolInfoActivity for that row's uni_id.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HolderBaseAdapter;
import com.jalsaza.universitystrategy.BaseInfo.ViewHolder;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.RobotVolunsResult;
import com.jalsaza.universitystrategy.model.interfaceModel.RobotVolunsResult.WishListBean;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GsonHelper;
import com.jalsaza.universitystrategy.util.JsonResponseListener;
import com.jalsaza.universitystrategy.util.LoadingIndicator;
import com.jalsaza.universitystrategy.util.UiUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;

import java.util.List;

//机器人推荐志愿结果
public class RobotRecommendResultActivity extends mBaseActivity implements AdapterView.OnItemClickListener {

    private ListView lv_volunteer_results;

    /**
     * The list currently bound to the adapter; onItemClick indexes it by row position, so it must
     * be the same list MyAdapter was built from.
     */
    private List<WishListBean> wish_list;

    private TextView tv_myvolunteer_sources; //我得志愿的分数
    private TextView tv_myvolunteer_index; // 全省 (市) 排名
    private TextView tv_myvolunteer_pici; //批次
    private TextView tv_myvolunteer_time; //日期

    /**
     * Looked up in initData rather than initView1, so it stays null until initData has run;
     * setResponse relies on that having happened first.
     */
    private View tv_no_res; // 无结果显示.
    private View tv_desc;   // 显示说明
    ScrollView sv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteer_result);
        // Views must be looked up before initIntentData, because initData (reached synchronously
        // on the "model" path) touches sv_content, tv_desc and lv_volunteer_results.
        initView1();
        initIntentData();
        setMyAppTitle();

    }

    private void initIntentData() {
        String intent_volunteerId = getIntent().getStringExtra("volunteer_id");
        // A missing or empty volunteer_id means the caller passed the complete result JSON in the
        // "model" extra instead.
        if (TextUtils.isEmpty(intent_volunteerId)) {
            // 多个志愿推荐
            String data = getIntent().getStringExtra("model");
            initData(data);
        } else {
            // 单个志愿推荐
            initSingleData(intent_volunteerId);
        }
    }

    private void initSingleData(final String intent_volunteerId) {
        final LoadingIndicator statusTip = getStatusTip();
        statusTip.show();
        // The arguments fill wishDetailUrl's placeholders in order: user id, a token derived from
        // that same user id, then the requested choice id.
        String url = String.format(ApiUrls.wishDetailUrl, mUserInfo.user_id, AppUtils.buildGkpToken(mUserInfo.user_id), intent_volunteerId);
        GsonHelper.getInstance().get(url, new JsonResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the loading indicator is hidden; the list and empty views keep
                // whatever state the layout gave them.
                super.onErrorResponse(error);
                statusTip.hide();
            }

            @Override
            public void onResponse(String json) {
                statusTip.hide();
                initData(json);
            }
        }).bindTo(this);

    }

    final void initData(final String json) {
        // Posted rather than run directly, so the scroll to the top happens after the content that
        // is about to change has been laid out.
        sv_content.post(new Runnable() {
            @Override
            public void run() {
                sv_content.scrollTo(0, 0);
            }
        });

        RobotVolunsResult res;
        res = GsonHelper.getInstance().fromJson(json, RobotVolunsResult.class);
        tv_no_res = findViewById(R.id.tv_no_res);
        // Unparsable or empty JSON gives a null result, and a body without res has nothing to
        // show; both get the empty state.
        if (res == null || res.res == null) {
            tv_desc.setVisibility(View.INVISIBLE);
            lv_volunteer_results.setVisibility(View.GONE);
            tv_no_res.setVisibility(View.VISIBLE);
            return;
        } else if ("0".equals(res.state)) {
            UiUtils.showToast(res.errmsg);
            tv_desc.setVisibility(View.INVISIBLE);
            lv_volunteer_results.setVisibility(View.GONE);
            tv_no_res.setVisibility(View.VISIBLE);
        } else {
            setResponse(res);
        }
    }

    private void initView1() {
        sv_content = (ScrollView) findViewById(R.id.sv_content);
        tv_desc = findViewById(R.id.tv_desc);
        lv_volunteer_results = (ListView) findViewById(R.id.lv_volunteer_results);
        tv_myvolunteer_sources = (TextView) findViewById(R.id.tv_myvolunteer_sources);
        tv_myvolunteer_time = (TextView) findViewById(R.id.tv_myvolunteer_time);
        tv_myvolunteer_index = (TextView) findViewById(R.id.tv_myvolunteer_index);
        tv_myvolunteer_pici = (TextView) findViewById(R.id.tv_myvolunteer_pici);
    }

    private void setMyAppTitle() {
        MyAppTitle appTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
        appTitle.setButtonsVisible(false, true, true, false, true);
        appTitle.setAppTitle("最优志愿");

        appTitle.setTitleStyle(true, ApiUrls.indentSpaces, 0);
        appTitle.setLeftButton(-1, -1, "返回");
        appTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {

            @Override
            public void onLeftButton2Click(View view) {
                onBackPressed();
            }
        });
    }

    private void setResponse(RobotVolunsResult res) {

        if (res.res.my_info != null) {
            tv_myvolunteer_sources.setText("成绩：" + res.res.my_info.score);
            tv_myvolunteer_index.setText("全省 (市) 排名：" + res.res.my_info.weici);
            // A blank batch, or one holding the text "null", is shown as "批次： - "; a batch such as
            // "A" is shown as "批次：A".
            if (TextUtils.isEmpty(res.res.my_info.batch) || res.res.my_info.batch.contains("null"))
                tv_myvolunteer_pici.setText("批次：" + " - ");
            else tv_myvolunteer_pici.setText("批次：" + res.res.my_info.batch);

            tv_myvolunteer_time.setText(res.res.my_info.date);
        }
        wish_list = res.res.wish_list;
        // A null or empty wish_list falls back to the same empty state as a failed response.
        if (wish_list != null && wish_list.size() > 0) {
            MyAdapter mAdapter = new MyAdapter(wish_list, R.layout.item_volunteer_result);
            lv_volunteer_results.setAdapter(mAdapter);
            lv_volunteer_results.setOnItemClickListener(this);
        } else {
            tv_desc.setVisibility(View.INVISIBLE);
            lv_volunteer_results.setVisibility(View.GONE);
            tv_no_res.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (wish_list != null) {
            // position comes from the adapter built on wish_list, so it is in range for the same
            // list.
            startActivity(new Intent(this, SchoolInfoActivity.class).putExtra("UNI_ID_FLAG", wish_list.get(position).uni_id));
        }

    }

    /**
     * Binds one recommended school to a row: rank, lowest score, planned intake, name, major rate
     * and up to six majors.
     */
    private static class MyAdapter extends HolderBaseAdapter<WishListBean> {
        public MyAdapter(List<WishListBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, WishListBean item) {
            // Every major slot is first set to its placeholder, so fewer majors leave the rest as
            // "n.-". For example, a major_list of two entries fills slots 1 and 2, and slots 3 to
            // 6 read "3.-" to "6.-". Entries beyond the sixth are not shown.
            holder.setText2(R.id.tv_major01, "1.-");
            holder.setText2(R.id.tv_major02, "2.-");
            holder.setText2(R.id.tv_major03, "3.-");
            holder.setText2(R.id.tv_major04, "4.-");
            holder.setText2(R.id.tv_major05, "5.-");
            holder.setText2(R.id.tv_major06, "6.-");
            holder.setText2(R.id.tv_rank_index, item.wish_id);
            // Concatenating "" turns the value into its string form for setText2.
            holder.setText2(R.id.tv_source, item.low + "");
            holder.setText2(R.id.tv_need_nums, item.plan_num + "");
            holder.setText2(R.id.tv_rank_name, item.uni_name);
            holder.setText2(R.id.tv_major_rate, item.major_rate);
            if (item.major_list != null) {
                if (item.major_list.size() > 0) holder.setText2(R.id.tv_major01, "1." + item.major_list.get(0));
                if (item.major_list.size() > 1) holder.setText2(R.id.tv_major02, "2." + item.major_list.get(1));
                if (item.major_list.size() > 2) holder.setText2(R.id.tv_major03, "3." + item.major_list.get(2));
                if (item.major_list.size() > 3) holder.setText2(R.id.tv_major04, "4." + item.major_list.get(3));
                if (item.major_list.size() > 4) holder.setText2(R.id.tv_major05, "5." + item.major_list.get(4));
                if (item.major_list.size() > 5) holder.setText2(R.id.tv_major06, "6." + item.major_list.get(5));

            }

        }
    }
}

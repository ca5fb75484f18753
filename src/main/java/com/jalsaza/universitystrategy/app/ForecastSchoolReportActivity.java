/*
 * Shows the report for one knowledge point: the user's ranking, correct and total question counts,
 * two accuracy rings and a grid of the user's questions. initNetData builds the request URL from
 * the user id and the kp_id extra, fetches the JSON and saves it under that URL; when offline it
 * replays the saved JSON instead. Both paths go through setNetResponse, which parses the full
 * model, fills the text and rings in updataPage, and hands the question list to the grid with the
 * screen width and subjectId. The isLoading flag keeps a second request from starting while one is
 * in flight.
 */
package com.jalsaza.universitystrategy.app;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastReportList;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastReporttResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.widget.ForecastCircleView;
import com.jalsaza.universitystrategy.widget.MyReportGridView;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 学校预测对比
 */
public class ForecastSchoolReportActivity extends mBaseActivity implements View.OnClickListener {

    private MyReportGridView mMyReportGridView;
    private ScrollView mScrollView;


    /**
     * Ring views for the user's accuracy and the knowledge point's year-on-year accuracy, both
     * given whole-number progress.
     */
    private ForecastCircleView correctRate,tCorrectRate;//正确率,同比正确率
    private TextView userRanking;//用户排名
    private TextView tvTotalNum;//总题数
    private TextView tvCorrectNum;//正确数

    /**
     * Both come from intent extras and stay null if the caller did not supply them.
     */
    private String kp_id, subjectId;
    /**
     * Backing list handed to the grid; it is cleared and refilled on each response that carries a
     * question list.
     */
    private List<ForecastReportList> questionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forecast_school_report);

        init();
        initIntentData();
        initLayout();
        initListener();

        // Clears the guard so the first initNetData call is never skipped.
        isLoading = false;
        initData();
    }


    private void init() {

    }

    private void initIntentData() {
        kp_id = getIntent().getStringExtra("kp_id");
        subjectId = getIntent().getStringExtra("subjectId");
    }


    boolean isLoading = false;

    private void initLayout() {

        mMyReportGridView = (MyReportGridView) findViewById(R.id.mMyReportGridView);
        mScrollView = (ScrollView) findViewById(R.id.mScrollView);

        correctRate = (ForecastCircleView) findViewById(R.id.correctRate);
        tCorrectRate = (ForecastCircleView) findViewById(R.id.tCorrectRate);

        // Both rings start at zero progress with the shared colour scheme until data arrives.
        initProgress(0,0);

        userRanking = (TextView)findViewById(R.id.userRanking);//用户排名
        tvTotalNum= (TextView) findViewById(R.id. tvTotalNum);//总题数
        tvCorrectNum= (TextView) findViewById(R.id. tvCorrectNum);//正确数
    }

    private void initListener() {
        findViewById(R.id.tvClose).setOnClickListener(this);
    }

    private void initData() {
        questionList = new ArrayList<ForecastReportList>();
        // Starts the report scrolled to the top.
        mScrollView.fullScroll(ScrollView.FOCUS_UP);

        initNetData();
    }

    private void initNetData() {

        if (isLoading) {
            return;
        }

        String _userId = getUserInfo().user_id;
        // The user id must be non-null because trim is called on it; an all-whitespace id becomes
        // empty before formatting.
        if (TextUtils.isEmpty(_userId.trim())) {
            _userId = "";
        }
        // The same URL is the cache key for both saving and loading, so offline reads find what an
        // earlier online response stored.
        final String url = String.format(ApiUrls.tikuKpStatementUrl, _userId, kp_id);

        // With no connection, only the cache is used and no request is made.
        if (!AppUtils.isNetworkConnected(getApplicationContext())) {
            loadDataByCache(url);
            return;
        }

        LogUtils.log("知识点url：" + url);
        HttpRequestManager.getString(url, new HttpResponseCallback() {

            @Override
            public void onStart() {
                getStatusTip().showLoading();
                // Set when the request starts and cleared in both onFinsh and onErrorResponse.
                isLoading = true;

            }

            @Override
            public void onFinsh() {
                getStatusTip().dismissLoading();
                isLoading = false;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                isLoading = false;
                ToastUtil.show(getApplicationContext(), R.string.connect_server_fail,
                        1000);
            }

            @Override
            public void onResponse(String json) {
                InterfaceResponseBase result;
                try {
                    // Parses only the common envelope to check errcode; unparsable or empty JSON
                    // shows a parse error and stops.
                    result = gson.fromJson(json, InterfaceResponseBase.class);
                    if (result == null) throw new IllegalStateException();
                } catch (Exception e) {
                    ToastUtil.show(getApplicationContext(), R.string.info_json_error,
                            1000);
                    return;
                }

                // Only errcode "0" counts as success; any other code shows the server's errmsg and
                // nothing is displayed or cached.
                if (!"0".equals(result.errcode)) {
                    ToastUtil.show(getApplicationContext(), result.errmsg, 1000);
                    return;
                }

                // Parses the full report model again from the same JSON; a failure while
                // displaying it is reported as a load error.
                try {
                    setNetResponse(json);
                } catch (Exception e) {
                    ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error,
                            1000);
                }

                // The JSON is cached after every successful errcode, even if display failed; a
                // cache write failure is ignored.
                try {
                    GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(url,
                            json);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 初始化progress
     */
    private void initProgress(int progress,int tprogress){
        //正确率
        correctRate.setUnSelectColor(Color.rgb(137, 216, 251));
        correctRate.setSelectColor(Color.rgb(255, 255, 255));
        correctRate.setTextColor(Color.rgb(255, 255, 255));
        //同比正确率
        tCorrectRate.setUnSelectColor(Color.rgb(137, 216, 251));
        tCorrectRate.setSelectColor(Color.rgb(255, 255, 255));
        tCorrectRate.setTextColor(Color.rgb(255, 255, 255));

        // Sets both rings to the given progress; initLayout calls this with zeros.
        correctRate.setProgress(progress);
        tCorrectRate.setProgress(tprogress);
    }
    private void loadDataByCache(String url) {
        String json;
        json = GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(url);
        // No cached JSON for this URL leaves the page showing its initial state.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            setNetResponse(json);
        } catch (Exception e) {
            ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error,
                    1000);
        }
    }

    final void setNetResponse(String json) {

        ForecastReporttResponseModel infoModel;

        try {
            infoModel = gson.fromJson(json, ForecastReporttResponseModel.class);
        } catch (Exception e) {
            ToastUtil.show(getApplicationContext(), R.string.info_json_error,
                    1000);
            return;
        }

        // Gson can yield null, for example for empty input, in which case nothing is updated.
        if (infoModel == null) {
            return;
        }

        // updataPage reads infoModel.res directly, so a missing res throws, which the callers
        // catch and report as a load error.
        updataPage(infoModel);

        // Without a question list the grid keeps whatever it showed before.
        if (infoModel.res.user_question_list != null) {
            questionList.clear();
            questionList.addAll(infoModel.res.user_question_list);
            int screenW = AppUtils.getScreenWidth(this);
            mMyReportGridView.setReportData(questionList,screenW,subjectId);
        }
    }

    private void updataPage(ForecastReporttResponseModel info){
        userRanking.setText(info.res.user_ranking);
        // Prefixed with a slash so it reads after the correct count, e.g. "/20".
        tvTotalNum.setText("/"+info.res.kp_question_num);
        tvCorrectNum.setText(info.res.user_correct_num);

        String progress = info.res.user_accuracy;
        String tprogress = info.res.kp_yoy_accuracy;
        //如果progress或者tprogress为空就不进入if做进度
        if(!TextUtils.isEmpty(progress) && !TextUtils.isEmpty(tprogress)){
            // Both rings update only when both values are present; parsing then truncating means
            // "87.5" shows as 87, and a non-numeric value throws to the callers' catch.
            float fprogress = Float.parseFloat(progress);
            float ftprogress = Float.parseFloat(tprogress);
            //正确率
            correctRate.setUnSelectColor(Color.rgb(137, 216, 251));
            correctRate.setSelectColor(Color.rgb(255, 255, 255));
            correctRate.setTextColor(Color.rgb(255, 255, 255));
            correctRate.setProgress((int) fprogress);
            //同比正确率
            tCorrectRate.setUnSelectColor(Color.rgb(137, 216, 251));
            tCorrectRate.setSelectColor(Color.rgb(255, 255, 255));
            tCorrectRate.setTextColor(Color.rgb(255, 255, 255));
            tCorrectRate.setProgress((int) ftprogress);
        }
    }

    private void unRegisterListener() {
        findViewById(R.id.tvClose).setOnClickListener(null);
    }


    @Override
    protected void onDestroy() {
        try {
            // Resets the shared request queue and detaches the close listener; failures are
            // ignored so super.onDestroy always runs.
            HttpRequestManager.resetRequestQueue();
            unRegisterListener();
        } catch (Exception e) {
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled, and it ends this screen.
        switch (v.getId()) {
            case R.id.tvClose:
                finish();
                break;
        }
    }
}

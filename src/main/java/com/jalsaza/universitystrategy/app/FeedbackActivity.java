/*
 * Collects a feedback message, adds app and device details, and sends both with the user's id and
 * token to the feedback endpoint through HttpRequestManager. Cancel and back both just finish the
 * screen. send() checks the text, builds the URL and registers a callback. The callback's onStart
 * and onFinsh show and hide the base class's status tip around the request. A success reply closes
 * the screen; any other reply leaves it open with a toast.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.net.URLEncoder;

/**
 * 功能：意见反馈
 *
 */

public class FeedbackActivity extends mBaseActivity implements View.OnClickListener {

    private TextView tvCancel;
    private TextView tvSend;
    private EditText etContent;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvCancel:
                cancel();      //取消
                break;
            case R.id.tvSend:
                send();
                break;
        }
    }
/*****************************         初始化控件    ******************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate runs with the
        // content view already in place. initLayout must run before initListener, which uses the
        // views it finds.
        setContentView(R.layout.activity_feedback);
        super.onCreate(savedInstanceState);
        initLayout();
        initListener();
        initData();
    }




    //初始化视图控件
    private void initLayout() {
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvSend = (TextView) findViewById(R.id.tvSend);
        etContent = (EditText) findViewById(R.id.etContent);
    }


    @Override
    protected void onDestroy() {
        // Any exception from unRegisterListener is swallowed so that super.onDestroy still runs.
        try {
            unRegisterListener();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    //初始化监听
    private void initListener() {
        tvCancel.setOnClickListener(this);
        tvSend.setOnClickListener(this);
    }


    //初始化初始数据
    private void initData() {


    }
/*****************************         事件处理    ******************************************/

    //取消事件
    private void cancel() {
        finish();
    }

    /**
     * 发送意见反馈
     */
    private void send() {
        // The input is trimmed, so a message made only of spaces counts as empty and is rejected
        // before any request is made.
        String content = etContent.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {    //意见反馈不能为空
            ToastUtil.showToast(getApplicationContext(), R.string.info_input_feedback_content_error);
            return;
        }

        String url = null;
        String version = "";

        // If the package lookup throws, the first append never completes and version stays empty.
        // The device line is appended only after the version name succeeds.
        try {
            version += "versionName" + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            version += "Model: " + Build.MODEL + ", sdk:" + Build.VERSION.SDK + ", android:" + Build.VERSION.RELEASE;
        } catch (Exception e) {

        }

        // Content and version are URL-encoded because they are free text placed into the query.
        // They are passed in that order, followed by the user id and a token built from it.
        url = String.format(ApiUrls.feedbackUrl, URLEncoder.encode(etContent.getText().toString().trim()), URLEncoder.encode(version),mUserInfo.user_id,AppUtils.buildGkpToken(mUserInfo.user_id));

        //发送反馈意见
        HttpRequestManager.getString(url, new HttpResponseCallback() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
            }

            @Override
            public void onFinsh() {
                getStatusTip().hide();
            }

            @Override
            public void onResponse(String response) {
                InterfaceResponseBase interfaceResponse = null;

                try {
                    // A null parse result and a parse exception are handled the same way: a
                    // JSON-error toast, no further handling, and the screen stays open.
                    interfaceResponse = gson.fromJson(response, InterfaceResponseBase.class);
                    if (interfaceResponse == null) {
                        ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
                        return;
                    }
                } catch (Exception ex) {
                    ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
                    return;
                }

                // Only an errcode of "0" with an empty errmsg counts as success; any other reply
                // keeps the screen open.
                if ("0".equals(interfaceResponse.errcode)
                        && TextUtils.isEmpty(interfaceResponse.errmsg)) {
                    //发送成功
                    ToastUtil.showToast(getApplicationContext(), R.string.info_input_feedback_ok);
                    finish();
                    return;
                } else {  //发送失败
                    // On failure the server's errmsg becomes the toast text.
                    ToastUtil.showToast(getApplicationContext(), interfaceResponse.errmsg, 1000);
                    return;
                }
            }

            @Override
            public void onStart() {
                getStatusTip().show();
            }
        });
    }

/*****************************         释放资源    ******************************************/

    private void unRegisterListener() {
        if (tvCancel != null)
            tvCancel.setOnClickListener(this);
        if (tvSend != null)
            tvSend.setOnClickListener(this);
    }

/*****************************         系统回调方法    ******************************************/

    @Override
    public void onBackPressed() {
        // Back behaves like the cancel button and finishes without confirmation, even if text was
        // typed.
        finish();
    }


}

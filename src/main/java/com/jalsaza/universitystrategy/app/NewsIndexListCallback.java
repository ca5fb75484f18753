/*
 * Handles each news-list response in three steps. A light parse into InterfaceResponseBase checks
 * errcode, a zero code hands the raw body to activity.setResponse, and any failure shows a toast.
 * A failed base parse or a non-zero code stops after the toast. A throw inside setResponse also
 * switches the activity to its error state.
 */
package com.jalsaza.universitystrategy.app;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * Request callback for the news list. It moves loading state, the status tip and refresh
 * completion through onStart and onFinsh.
 */
class NewsIndexListCallback implements HttpResponseCallback {
    final NewsIndexListActivity activity;

    NewsIndexListCallback(NewsIndexListActivity that) {
        activity = that;
    }

    @Override
    public void onStart() {
        // During a pull gesture the list already shows its own refresh indicator, so the status
        // tip is shown only for other loads.
        if (activity.src_list.getState() != PullToRefreshBase.State.REFRESHING)
            activity.getStatusTip().show();
        // NewsIndexListRefreshListener reads this flag to ignore gestures while a request is
        // running.
        activity.isLoading = true;
    }

    @Override
    public void onResponse(String Response) {
        InterfaceResponseBase base;
        try {
            // The body is parsed twice: first for errcode and errmsg here, then in full in
            // setResponse.
            base = NewsIndexListActivity.gson.fromJson(Response, InterfaceResponseBase.class);
            if (base == null) throw new IllegalStateException();
        } catch (Exception e) {
            ToastUtil.showToast(activity.getApplicationContext(), R.string.info_json_error, 1000);
            return;
        }
        //错误信息处理
        if (!"0".equals(base.errcode)) {
            // A non-zero code only toasts, and the list already shown is left untouched.
            ToastUtil.showToast(activity.getApplicationContext(), base.errmsg, 1000);
            return;
        }
        //正常数据解析处理
        try {
            activity.setResponse(Response);
        } catch (Exception e) {
            ToastUtil.showToast(activity.getApplicationContext(), R.string.info_loaddata_error, 1000);
            // Switches to the empty-state panel, which lets the user retry by tapping it.
            activity.onError();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network failure only toasts and does not call onError, so any rows already loaded stay
        // visible.
        ToastUtil.showToast(activity.getApplicationContext(), R.string.connect_server_fail, 1000);
    }

    @Override
    public void onFinsh() {
        // Always clears the pull indicator and the loading flag, whether the request succeeded or
        // failed.
        activity.src_list.onRefreshComplete();
        activity.getStatusTip().hide();
        activity.isLoading = false;
    }
}

/*
 * Drives one province-line search request. onStart shows the status tip and sets isLoading,
 * onResponse checks the base fields and hands the raw body to search.setResponse, and onFinsh
 * undoes what onStart did. Every failure path only shows a toast and does not touch the search
 * screen's data.
 */
package com.jalsaza.universitystrategy.app;

import android.text.TextUtils;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * Search callback. Unlike the news list, a success needs both errcode "0" and an empty errmsg.
 */
class ProvinceLineSearchCallback implements HttpResponseCallback {
    final ProvinceLineSearch search;

    ProvinceLineSearchCallback(ProvinceLineSearch that) {
        search = that;
    }

    @Override
    public void onStart() {
        search.getStatusTip().show();
        search.isLoading = true;
    }

    @Override
    public void onResponse(String Response) {
        InterfaceResponseBase base;
        try {
            // Gson gives null for an empty body, so the null check below routes that case to the
            // same parse-error toast.
            base = ProvinceLineSearch.gson.fromJson(Response, InterfaceResponseBase.class);
        } catch (Exception e) {
            ToastUtil.showToast(search.getApplicationContext(), R.string.info_json_error, 1000);
            return;
        }
        if (base == null) {
            ToastUtil.showToast(search.getApplicationContext(), R.string.info_json_error, 1000);
            return;
        }
        //错误信息处理
        if ("0".equals(base.errcode) && TextUtils.isEmpty(base.errmsg)) {
            //正常数据解析处理
            try {
                // Any exception from setResponse becomes a load-error toast, and onFinsh still
                // clears isLoading.
                search.setResponse(Response);
            } catch (Exception e) {
                ToastUtil.showToast(search.getApplicationContext(), R.string.info_loaddata_error, 1000);
            }
        } else {
            // This branch also catches errcode "0" with a non-empty errmsg, and shows that
            // message.
            ToastUtil.showToast(search.getApplicationContext(), base.errmsg, 1000);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.showToast(search.getApplicationContext(), R.string.connect_server_fail, 1000);
    }

    @Override
    public void onFinsh() {
        // Always clears the loading flag so the user can search again after a success or a
        // failure.
        search.getStatusTip().hide();
        search.isLoading = false;
    }
}

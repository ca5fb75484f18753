/*
 * Handles the life of one ranking request for a ViewRankingList. onStart marks the list as loading
 * and may show its helper. onResponse parses the reply's envelope: on success it hands the raw
 * text to the list and caches it under the list's requestUrl, otherwise it shows a toast. onFinsh
 * clears the loading flag, hides the helper and ends the pull-to-refresh, so the flag stays true
 * from onStart until onFinsh.
 */
package com.jalsaza.universitystrategy.widget;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;

/**
 * Handles one ranking request: a good reply fills the list and is cached under the request URL.
 */
class RankingResponseCallback implements HttpResponseCallback {

    final ViewRankingList ranking;
    private final boolean showLoading;
    private final boolean isFresh;

    RankingResponseCallback(ViewRankingList ranking, boolean showLoading, boolean isFresh) {
        this.ranking = ranking;
        this.showLoading = showLoading;
        this.isFresh = isFresh;
    }

    @Override
    public void onStart() {
        if (showLoading) {
            ranking.helper.show();
        }
        ranking.loading = true;
    }

    @Override
    public void onResponse(String response) {
        InterfaceResponseBase base = null;
        try {
            base = new GsonBuilder().create().fromJson(response, InterfaceResponseBase.class);
        } catch (Exception e) {
            ToastUtil.show(ranking.context, R.string.info_json_error, 1000);
            return;
        }
        // Gson yields null for empty input, and that case gets the same JSON error toast as a
        // parse failure.
        if (base == null) {
            ToastUtil.show(ranking.context, R.string.info_json_error, 1000);
            return;
        }
        // Only errcode "0" counts as success. The list is filled first and the raw response is
        // cached second, so a failed or unparsable reply never replaces the cache.
        if ("0".equals(base.errcode)) {
            ranking.applyResponse(response, isFresh);
            GaokaoDatabaseHelper.getInstance(ranking.context).saveInterfaceCache(ranking.requestUrl, response);
        } else {
            ToastUtil.show(ranking.context, base.errmsg, 1000);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.show(ranking.context, R.string.connect_server_fail, 1000);
    }

    @Override
    public void onFinsh() {
        // This runs whatever showLoading was, so the helper is hidden even when onStart never
        // showed it.
        ranking.helper.hide();
        ranking.loading = false;
        ranking.listView.onRefreshComplete();
    }
}

/*
 * Drives one hot topic HTTP request through ViewCommunityHotTopic. onStart sets requesting and may
 * show the loading helper. onResponse checks the JSON envelope, passes successful bodies to
 * parseTopics and caches them. onErrorResponse and onFinsh clear requesting and close the refresh
 * indicator one second later. A failed first-page request also triggers onEmptyResult.
 */
package com.jalsaza.universitystrategy.widget;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;

class HotTopicRequestCallback implements HttpResponseCallback {

    final ViewCommunityHotTopic topic;
    private final boolean showProgress;
    private final String cacheKey;
    private final boolean isFirstPage;

    HotTopicRequestCallback(final ViewCommunityHotTopic topic, boolean
            showProgress, boolean isFirstPage, String cacheKey) {
        this.topic = topic;
        this.showProgress = showProgress;
        this.isFirstPage = isFirstPage;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        topic.requesting = false;
        int errorStringID = R.string.connect_server_fail;
        ToastUtil.show(topic.getContext().getApplicationContext(), errorStringID, 1000);
        // The indicator closes one second after the error toast rather than immediately.
        topic.listView.postDelayed(new HotTopicErrorCompleteTask(this), 1000L);
        // Only a first-page failure calls onEmptyResult; a failed later page leaves the topics
        // already shown.
        if (isFirstPage) {
            topic.onEmptyResult();
        }
    }

    @Override
    public void onFinsh() {
        topic.loadingHelper.hide();
        topic.requesting = false;
        topic.listView.postDelayed(new HotTopicFinishCompleteTask(this), 1000L);
    }

    @Override
    public void onResponse(String response) {
        InterfaceResponseBase base = null;
        try {
            base = new GsonBuilder().create()
                    .fromJson(response, InterfaceResponseBase.class);
            // A null Gson result is treated as malformed JSON, so base is non-null past this
            // block.
            if (base == null) throw new IllegalStateException();
        } catch (Exception e) {
            int errorStringID = R.string.info_json_error;

            ToastUtil.show(topic.getContext().getApplicationContext(),
                    errorStringID, 1000);
            // On bad JSON nothing is parsed or cached.
            return;
        }

        // errcode "0" means success; any other value shows the server's errmsg.
        if ("0".equals(base.errcode)) {
            try {
                topic.parseTopics(response, isFirstPage);
            } catch (Exception e) {
                ToastUtil.show(topic.getContext().getApplicationContext(), R.string.info_loaddata_error, 1000);
            }
            // Caching still runs if parseTopics threw, and cache errors are ignored.
            try {
                GaokaoDatabaseHelper.getInstance(topic.getContext().getApplicationContext()).saveInterfaceCache(cacheKey, response);
            } catch (Exception e) {
            }
        } else {
            ToastUtil.show(topic.getContext().getApplicationContext(), base.errmsg, 1000);
        }

    }

    @Override
    public void onStart() {
        // The helper shows only when progress was requested and tab 1 is current.
        if (showProgress && topic.isCurrentTab(1)) {
            topic.loadingHelper.show();
        }
        // requesting is set even when no progress is shown; onErrorResponse and onFinsh reset it.
        topic.requesting = true;
    }
}

/*
 * Handles the lifecycle of one discovery HTTP request. onStart marks ViewDiscovery as loading and
 * may show the progress helper. onResponse checks the JSON envelope, then hands successful bodies
 * to parseResponse and stores them in the interface cache. onErrorResponse and onFinsh clear the
 * loading flag and close the refresh indicator one second later. Network, JSON, parse and server
 * errors are reported with a toast.
 */
package com.jalsaza.universitystrategy.widget;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;

class DiscoveryRequestCallback implements HttpResponseCallback {

    final ViewDiscovery discovery;
    private final boolean showProgress;
    /**
     * Forwarded to parseResponse to tell a first-page load from a later page.
     */
    private final boolean isFirstPage;
    /**
     * Key under which a successful raw response is saved to the interface cache.
     */
    private final String cacheKey;

    DiscoveryRequestCallback(ViewDiscovery discovery, boolean showProgress,
                             boolean isfirstPage, String cacheKey) {
        this.discovery = discovery;
        this.showProgress = showProgress;
        this.isFirstPage = isfirstPage;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        discovery.loading = false;
        int errorStringID = R.string.connect_server_fail;
        ToastUtil.show(discovery.getContext().getApplicationContext(), errorStringID, 1000);
        // The refresh indicator is closed after one second rather than at once.
        discovery.listView.postDelayed(new DiscoveryErrorCompleteTask(this), 1000L);
    }

    @Override
    public void onFinsh() {
        discovery.contextHelper.hide();
        discovery.loading = false;
        discovery.listView.postDelayed(new DiscoveryFinishCompleteTask(this), 1000L);
    }

    @Override
    public void onResponse(String response) {
        InterfaceResponseBase base = null;
        try {
            base = new GsonBuilder().create().fromJson(response, InterfaceResponseBase.class);
            // A null result from Gson is treated the same as malformed JSON, so base is non-null
            // past this block.
            if (base == null) throw new IllegalStateException();
        } catch (Exception e) {
            int errorStringID = R.string.info_json_error;
            ToastUtil.show(discovery.getContext().getApplicationContext(), errorStringID, 1000);
            // On bad JSON the method returns without parsing or caching anything.
            return;
        }

        // Only errcode "0" counts as success; any other value shows the server's errmsg instead.
        if ("0".equals(base.errcode)) {
            try {
                discovery.parseResponse(response, isFirstPage);
            } catch (Exception e) {
                ToastUtil.show(discovery.getContext().getApplicationContext(), R.string.info_loaddata_error, 1000);
            }
            // Parsing and caching sit in separate try blocks, so the response is still cached if
            // parseResponse throws, and cache failures are ignored.
            try {
                GaokaoDatabaseHelper.getInstance(discovery.getContext().getApplicationContext())
                        .saveInterfaceCache(cacheKey, response);
            } catch (Exception e) {
            }

        } else {
            ToastUtil.show(discovery.getContext().getApplicationContext(), base.errmsg, 1000);
        }
    }

    @Override
    public void onStart() {
        // The progress helper appears only when progress was requested and the discovery view
        // reports index 2 as current.
        if (showProgress && discovery.isCurrentIndex(2)) {
            discovery.contextHelper.show();
        }
        // loading is set even when no progress is shown; onErrorResponse and onFinsh reset it.
        discovery.loading = true;
    }

}

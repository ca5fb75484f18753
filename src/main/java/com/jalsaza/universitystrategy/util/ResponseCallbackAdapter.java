/*
 * Adapts the HTTP layer's callback to a StringResulCallback. A response body is passed on with
 * true, a Volley error becomes a fixed failure message with false, and start and finish events are
 * ignored.
 */
package com.jalsaza.universitystrategy.util;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;

class ResponseCallbackAdapter implements HttpResponseCallback {

    private final StringResulCallback callback;

    ResponseCallbackAdapter(StringResulCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinsh() {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null callback makes both results no-ops.
        if (callback != null) {
            callback.onStringResul("访问失败", false);
        }
    }

    @Override
    public void onResponse(String response) {
        if (callback != null) {
            callback.onStringResul(response, true);
        }

    }

}

/*
 * Volley error listener that reports a failure to an HttpResponseCallback and then calls its
 * finish hook.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorResponseListener
implements Response.ErrorListener
{
    private final HttpResponseCallback listener;

    ErrorResponseListener(HttpResponseCallback httpresponsecallback)
    {
        listener = httpresponsecallback;
    }

    public void onErrorResponse(VolleyError error)
    {
        // Nothing happens when no callback was given; otherwise the error is reported before
        // onFinsh.
        if(listener != null)
        {
            listener.onErrorResponse(error);
            listener.onFinsh();
        }
    }
}

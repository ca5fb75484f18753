/*
 * Volley error listener that forwards a failure to an HttpResponseCallback and then signals the
 * end of the request.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorReplyListener
implements Response.ErrorListener
{
    private final HttpResponseCallback	listener;

    ErrorReplyListener(HttpResponseCallback httpresponsecallback)
    {
        listener = httpresponsecallback;
    }

    public void onErrorResponse(VolleyError error)
    {
        // A null callback drops the error; otherwise onErrorResponse runs first and onFinsh
        // second.
        if(listener != null)
        {
            listener.onErrorResponse(error);
            listener.onFinsh();
        }
    }
}

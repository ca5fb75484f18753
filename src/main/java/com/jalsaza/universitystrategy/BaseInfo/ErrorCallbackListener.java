/*
 * Volley error listener that forwards a failure to an HttpResponseCallback and then signals the
 * end of the request.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorCallbackListener
implements Response.ErrorListener
{
    private final HttpResponseCallback listener;

    ErrorCallbackListener(HttpResponseCallback httpresponsecallback)
    {
        listener = httpresponsecallback;
    }

    public void onErrorResponse(VolleyError error)
    {
        // With a null callback the error is dropped; otherwise onFinsh always follows
        // onErrorResponse.
        if(listener != null)
        {
            listener.onErrorResponse(error);
            listener.onFinsh();
        }
    }
}

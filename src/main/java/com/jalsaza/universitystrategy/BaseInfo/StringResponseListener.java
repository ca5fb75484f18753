/*
 * Volley success listener that passes the body string to an HttpResponseCallback and then calls
 * its finish hook.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import com.android.volley.Response;

class StringResponseListener
implements Response.Listener
{
    private final HttpResponseCallback	listener;

    StringResponseListener(HttpResponseCallback httpresponsecallback)
    {
        listener = httpresponsecallback;
    }

    public void onResponse(Object obj)
    {
        deliverResponse((String)obj);
    }

    public void deliverResponse(String s)
    {
        // A null callback drops the response; otherwise onResponse runs first and then onFinsh.
        if(listener != null)
        {
            listener.onResponse(s);
            listener.onFinsh();
        }
    }
}

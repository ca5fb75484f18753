/*
 * Volley success listener that forwards the response string to an HttpResponseCallback and then
 * calls onFinsh.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import com.android.volley.Response;

class StringSuccessListener
implements Response.Listener
{
    private final HttpResponseCallback listener;

    StringSuccessListener(HttpResponseCallback httpresponsecallback)
    {
        listener = httpresponsecallback;
    }

    public void onResponse(Object obj)
    {
        // The raw listener receives an Object; requests built on StringRequest hand it a String.
        deliverResponse((String)obj);
    }

    public void deliverResponse(String s)
    {
        if(listener != null)
        {
            listener.onResponse(s);
            listener.onFinsh();
        }
    }
}

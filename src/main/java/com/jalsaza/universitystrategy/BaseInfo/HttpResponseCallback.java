/*
 * Callback for HttpRequestManager requests; onStart runs before queuing, and onErrorResponse may
 * receive null when queuing fails.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import com.android.volley.VolleyError;

public interface HttpResponseCallback{  
    public abstract void onStart();  
    public abstract void onResponse(String response);  
    public abstract void onErrorResponse(VolleyError error);
    public abstract void onFinsh();
}

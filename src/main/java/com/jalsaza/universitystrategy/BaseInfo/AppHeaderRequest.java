/*
 * Volley GET string request that attaches a fixed set of client headers, taken from
 * HttpRequestManager, to each send.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AppHeaderRequest
extends StringRequest
{

    AppHeaderRequest(String s, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(s, listener, errorListener);
    }

    /**
     * A new map is built on every call, so the version, platform and device values are read from
     * HttpRequestManager's static fields at send time, not when the request was created.
     */
    public Map<String, String> getHeaders()
    {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("User-Agent", "android");
        hashmap.put("GK-VERSION", HttpRequestManager.versionName);
        hashmap.put("GK-APPTYPE", HttpRequestManager.platformId);
        hashmap.put("GK-UUID", HttpRequestManager.deviceId);
        return hashmap;
    }
}

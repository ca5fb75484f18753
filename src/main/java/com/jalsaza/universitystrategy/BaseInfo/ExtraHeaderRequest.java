/*
 * Volley string request with a chosen HTTP method. It sends the same fixed client headers as
 * AppHeaderRequest and uses the caller's map as the form parameters.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * String request with an explicit HTTP method and a caller-supplied map returned from getParams().
 */
class ExtraHeaderRequest
extends StringRequest
{
	private final HashMap	extraHeaders;

	ExtraHeaderRequest(int method, String	s, Response.Listener listener, Response.ErrorListener errorListener, HashMap hashmap)
	{
		super(method, s, listener, errorListener);
		// The map is stored as given, so later changes the caller makes to it show up when Volley
		// reads the parameters.
		extraHeaders = hashmap;
	}

	/**
	 * Only the fixed headers are sent here; the stored map never goes into the headers.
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

	/**
	 * Volley encodes this map into the body for POST and PUT requests. A null map means no body
	 * parameters.
	 */
	protected Map<String, String> getParams()
	{
		return extraHeaders;
	}
}

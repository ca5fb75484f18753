/*
 * Passes the raw reply to the callback with true. On a network error it passes a fixed failure
 * text with false and drops the error details. No parsing, toast or status tip is used.
 */
package com.jalsaza.universitystrategy.util;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;

class SimpleStringListener implements HttpResponseCallback
{

	final private StringResulCallback callback;
	SimpleStringListener(StringResulCallback lis)
	{
		callback=lis;
	}
	
	public void onStart() {

	}

	public void onErrorResponse(VolleyError msg) {
		if(callback!=null)callback.onStringResul("访问失败", false);
	}

	public void onResponse(String response) {
		if(callback!=null)callback.onStringResul(response, true);
	}

	public void onFinsh() {

	}
}

/*
 * Forwards the raw reply to the callback with true, without parsing it. A network error shows a
 * connect-failure toast and forwards the error text with false. The activity is used only for the
 * toast, and onStart and onFinsh are empty, so the status tip is never touched.
 */
package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.widget.ToastUtil;

class ToastErrorStringListener implements HttpResponseCallback
{

	final private StringResulCallback callback;
	final private mBaseActivity activity;
	
	ToastErrorStringListener(StringResulCallback lis,mBaseActivity activity)
	{
		callback=lis;
		this.activity=activity;
	}
	
	public void onStart() {

	}

	public void onErrorResponse(VolleyError msg) {
		
		ToastUtil.show(activity, R.string.connect_server_fail, 1000);
		if(callback!=null)callback.onStringResul(msg.toString(), false);
	}

	public void onResponse(String response) {

		if(callback!=null)callback.onStringResul(response, true);
	}

	public void onFinsh() {

	}
}

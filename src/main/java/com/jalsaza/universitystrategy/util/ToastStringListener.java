/*
 * Relays an HTTP result without parsing it. Success sends the body with true. Failure shows a
 * connect-failure toast, then sends the error's toString() with false. The toast appears even when
 * no callback is set, and the status tip is left alone because onStart and onFinsh are empty.
 */
package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.widget.ToastUtil;

class ToastStringListener implements HttpResponseCallback
{

	final private StringResulCallback callback;
	final private mBaseActivity activity;
	
	ToastStringListener(StringResulCallback lis,mBaseActivity activity)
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

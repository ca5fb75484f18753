/*
 * Adapts an HTTP result to a StringResulCallback without parsing the body. A reply goes through
 * unchanged with true. A network error sends the error's text with false and then shows a
 * connect-failure toast. onStart is empty, and onFinsh hides the activity's status tip.
 */
package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.widget.ToastUtil;

class ActivityStringListener implements HttpResponseCallback
{
	final private mBaseActivity activity;
	final private StringResulCallback callback;
	ActivityStringListener(StringResulCallback lis,mBaseActivity activity)
	{
		callback=lis;
		this.activity=activity;
	}
	
	public void onStart() {

	}

	public void onErrorResponse(VolleyError msg) {
		if (callback != null)
			callback.onStringResul(msg.toString(), false);
		// The toast runs after the callback and is shown even when no callback was given.
		ToastUtil.show(activity, R.string.connect_server_fail, 1000);
	}

	public void onResponse(String response) {
		// A successful response is reported with true, so callers can tell success from
		// failure by the flag.
		if (callback != null)
			callback.onStringResul(response, true);
	}

	public void onFinsh() {
		activity.getStatusTip().hide();
	}
}

/*
 * Checks two fields before the callback sees a reply: errcode must be "0" and state must not be
 * "0". When both hold, the raw body goes out with true; otherwise the server's errmsg is shown as
 * a toast and the callback is skipped. The status tip is shown in onStart and hidden in onFinsh. A
 * network error shows a toast and passes the error text with false.
 */
package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

class StatusToastListener implements HttpResponseCallback {

	final private StringResulCallback callback;
	final private mBaseActivity activity;
	
	StatusToastListener(mBaseActivity activity,StringResulCallback callback) {
		this.callback = callback;
		this.activity=activity;
	}

	@Override
	public void onStart() {
		activity.getStatusTip().show();
	}
	
	@Override
	public void onErrorResponse(VolleyError msg) {
		ToastUtil.show(activity, R.string.connect_server_fail, 1000);
		if (callback != null)
			callback.onStringResul(msg.toString(), false);
	}

	@Override
	public void onResponse(String response) {
		InterfaceResponseBase msg = null;
		try {
			msg = new GsonBuilder().create().fromJson(response, InterfaceResponseBase.class);
			// An empty body parses to null and ends here silently, without the JSON-error toast
			// that a parse exception gets.
			if (msg == null){
				return;
			}
		} catch (Exception e) {
			ToastUtil.show(activity, R.string.info_json_error, 1000);
			return;
		}

		if (!"0".equals(msg.errcode))
			ToastUtil.show(activity, msg.errmsg, 1000);
		else {
			if("0".equals(msg.state))
			{
				ToastUtil.show(activity, msg.errmsg, 1000);
			}else
			{
				if (callback != null)
					callback.onStringResul(response, true);
			}
		}
	}

	@Override
	public void onFinsh() {
		activity.getStatusTip().hide();
	}

}

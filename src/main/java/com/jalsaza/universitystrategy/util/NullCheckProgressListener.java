/*
 * Shows the status tip in onStart and hides it in onFinsh. Only a reply with errcode "0" and a
 * state other than "0" reaches the callback, as (body, true). Any other errcode, or state "0",
 * shows errmsg as a toast. Unparseable JSON shows a JSON-error toast. A network error shows a
 * toast and calls back with the error text and false.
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

class NullCheckProgressListener implements HttpResponseCallback {

	final private StringResulCallback callback;
	final private mBaseActivity activity;

	NullCheckProgressListener(mBaseActivity activity, StringResulCallback callback) {
		this.callback = callback;
		this.activity = activity;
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
			// A null result, as from an empty body, returns with neither a toast nor a callback,
			// unlike a parse exception.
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

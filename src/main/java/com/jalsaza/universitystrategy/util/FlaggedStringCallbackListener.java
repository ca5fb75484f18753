/*
 * Forwards an HTTP result to a three-argument callback. It passes the body, or a fixed failure
 * text on error, together with a success flag and the boolean flag fixed at construction. The body
 * is never parsed, and no toast or status tip is used.
 */
package com.jalsaza.universitystrategy.util;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.MyInterface.StringTrueFalseResulCallback;

class FlaggedStringCallbackListener implements HttpResponseCallback {
	final private StringTrueFalseResulCallback callback;
	final private boolean flag;

	FlaggedStringCallbackListener(StringTrueFalseResulCallback callback, boolean flag) {
		this.callback = callback;
		this.flag = flag;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onErrorResponse(VolleyError msg) {
		if (callback != null)
			callback.onStringResul("访问失败", false, flag);
	}

	@Override
	public void onResponse(String response) {
		if (callback != null)
			callback.onStringResul(response, true, flag);
	}

	@Override
	public void onFinsh() {
	}

}

/*
 * Passes each HTTP outcome to a StringTrueFalseResulCallback along with the flag stored at
 * construction. A reply goes through unchanged with true. An error is replaced by a fixed failure
 * text with false. Nothing is parsed, and start and finish do nothing.
 */
package com.jalsaza.universitystrategy.util;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.MyInterface.StringTrueFalseResulCallback;

class FlaggedStringListener implements HttpResponseCallback {
	final private StringTrueFalseResulCallback callback;
	final private boolean flag;

	FlaggedStringListener(StringTrueFalseResulCallback callback, boolean flag) {
		this.callback = callback;
		this.flag = flag;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onErrorResponse(VolleyError msg) {
		if (callback != null) {
			callback.onStringResul("访问失败", false, flag);
		}
	}

	@Override
	public void onResponse(String response) {
		if (callback != null) {
			callback.onStringResul(response, true, flag);
		}
	}

	@Override
	public void onFinsh() {
	}
}

package com.jalsaza.universitystrategy.BaseInfo;

import com.android.volley.VolleyError;

/**
 * Request callback with onSuccess(result) and onFailure(error, code, message); it is passed
 * wherever an HttpResponseCallback is taken.
 */
public abstract class StringResulCallback implements HttpResponseCallback {

	public abstract void onSuccess(String result);

	public abstract void onFailure(Throwable error, int code, String msg);

	/**
	 * The start and finish hooks do nothing here; subclasses see only onSuccess and onFailure.
	 */
	@Override
	public void onStart() {
	}

	@Override
	public void onResponse(String response) {
		onSuccess(response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The code is 0 when no HTTP response arrived, as on a timeout, or when error is null.
		int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : 0;
		onFailure(error, code, error == null ? "" : error.toString());
	}

	@Override
	public void onFinsh() {
	}
}

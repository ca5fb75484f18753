package com.jalsaza.universitystrategy.model.MyInterface;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;

/**
 * Request callback under the doStart / doSuccess / doFailure / doFinish names; it is passed
 * wherever an HttpResponseCallback is taken.
 */
public abstract class NetworkListener<T> implements HttpResponseCallback {

	public abstract void doStart();

	public abstract void doFinish();

	public abstract void doSuccess(String result);

	public abstract void doFailure(Throwable error, String msg);

	@Override
	public void onStart() {
		doStart();
	}

	@Override
	public void onResponse(String response) {
		doSuccess(response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A null error is passed on with an empty message.
		doFailure(error, error == null ? "" : error.toString());
	}

	@Override
	public void onFinsh() {
		doFinish();
	}
}

package com.jalsaza.universitystrategy.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.GKApplication;
import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * Answer of a GsonHelper request: the raw body, or the error after a "connect server fail" toast.
 */
public abstract class JsonResponseListener implements Response.Listener<String>, Response.ErrorListener {

	@Override
	public abstract void onResponse(String response);

	/**
	 * A subclass that overrides this must call super, or the "connect server fail" toast is lost.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show(GKApplication.getContext(), R.string.connect_server_fail, 1000);
	}
}

/*
 * Handles one my-question HTTP request for ViewForecastMyQuestionList. A successful envelope goes
 * to parseResponse with the refresh flag and is then cached. Errors and server messages are shown
 * as toasts, and onFinsh hides the helper and ends the refresh at once.
 */
package com.jalsaza.universitystrategy.widget;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;

class MyQuestionRequestCallback implements HttpResponseCallback {

	final ViewForecastMyQuestionList list;
	private final boolean isRefresh;
	private final String cacheKey;

	MyQuestionRequestCallback(ViewForecastMyQuestionList list,
			boolean isRefresh, String cacheKey) {
		this.list = list;
		this.isRefresh = isRefresh;
		this.cacheKey = cacheKey;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A network error hides the helper but does not end the list refresh here.
		list.helper.hide();
		int errorStringID = R.string.connect_server_fail;
		ToastUtil.show(list.context, errorStringID, 1000);
	}

	@Override
	public void onResponse(String response) {
		InterfaceResponseBase base = null;
		try {
			base = new GsonBuilder().create().fromJson(response,
					InterfaceResponseBase.class);
		} catch (Exception e) {
			int errorStringID = R.string.info_json_error;

			ToastUtil.show(list.context, errorStringID, 1000);
			return;
		}

		// Gson can return null without throwing; that case gets the same JSON error toast.
		if (base == null) {
			ToastUtil.show(list.context, R.string.info_json_error, 1000);
			return;
		}

		// Only errcode "0" is success; other values show the server's errmsg.
		if ("0".equals(base.errcode)) {
			try {

				// Parsing and caching are in separate try blocks, so a parse failure still caches
				// the response, and cache errors are dropped.
				list.parseResponse(response, isRefresh);
			} catch (Exception e) {
				ToastUtil.show(list.context, R.string.info_loaddata_error, 1000);
			}
			try {
				GaokaoDatabaseHelper.getInstance(list.context)
						.saveInterfaceCache(cacheKey, response);
			} catch (Exception e) {
			}
		} else {
			ToastUtil.show(list.context, base.errmsg, 1000);
		}

	}

	@Override
	public void onFinsh() {
		list.helper.hide();
		// The refresh is ended immediately here, not after a posted delay.
		list.listView.onRefreshComplete();
	}

}

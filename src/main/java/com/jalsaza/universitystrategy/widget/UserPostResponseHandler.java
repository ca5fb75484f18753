/*
 * HTTP callback for the post-list request. onStart may show a loading indicator, and onFinsh and
 * onErrorResponse hide it. onResponse parses the reply and hands it to ViewUserMyPostList
 * according to postType. A reply whose errcode is "0" is also stored in the interface cache under
 * the list's request URL.
 */
package com.jalsaza.universitystrategy.widget;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;

class UserPostResponseHandler implements HttpResponseCallback {
	final ViewUserMyPostList postList;

	private final boolean showLoading;

	private final boolean refreshMode;

	UserPostResponseHandler(ViewUserMyPostList postList, boolean showLoading, boolean refreshMode) {
		this.postList = postList;
		this.showLoading = showLoading;
		this.refreshMode = refreshMode;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		postList.helper.hideLoading();
		ToastUtil.show(postList.context, R.string.connect_server_fail, 1000);
	}

	@Override
	public void onFinsh() {
		postList.helper.hideLoading();
		postList.listView.onRefreshComplete();
	}

	@Override
	public void onResponse(String response) {
		InterfaceResponseBase responseBase;
		try{
			responseBase = new GsonBuilder().create().fromJson(response, InterfaceResponseBase.class);
			// A null parse result is treated the same as malformed JSON: a toast is shown and
			// nothing else runs.
			if (responseBase == null) throw new IllegalStateException();
		}catch (Exception e){
			ToastUtil.show(postList.context, R.string.info_json_error, 1000);
			return;
		}
		// Any other errcode shows the server's errmsg, and nothing is parsed or cached.
		if ("0".equals(responseBase.errcode)) {
			try {
				if(postList.postType == 0){
					postList.parsePostResponse(response, refreshMode);
				}else{
					if(postList.postType == 1){
						postList.parseReplyResponse(response, refreshMode);
					}
				}
			} catch (Exception e) {
				ToastUtil.show(postList.context, R.string.info_loaddata_error, 1000);
			}
			// Caching runs in its own try after parsing, so it still happens when parsing failed,
			// and a caching error shows nothing to the user.
			try {
				GaokaoDatabaseHelper.getInstance(postList.context).saveInterfaceCache(postList.requestUrl, response);
			} catch (Exception e) {
			}
		} else {
			ToastUtil.show(postList.context, responseBase.errmsg, 1000);
		}
	}

	@Override
	public void onStart() {
		if (showLoading) {
			postList.helper.showLoading();
		}
	}

}

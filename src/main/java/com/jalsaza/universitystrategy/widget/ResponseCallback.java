/*
 * Handles the HTTP exchange that loads a HandleQuestionPopup's replies. onStart starts the popup's
 * animation, and onFinsh and onErrorResponse call checkCloseButton; an error also shows a
 * connection-failure toast. onResponse parses the body with the popup's Gson and acts on errcode
 * and state. It may retry, or hand the body to parseReply and cache it under popup.url.
 */
package com.jalsaza.universitystrategy.widget;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;

class ResponseCallback implements HttpResponseCallback{
	final HandleQuestionPopup popup;
	/**
	 * Passed unchanged to parseReply.
	 */
	private final boolean reload;
	
	ResponseCallback(HandleQuestionPopup popup,boolean reload){
		this.popup=popup;
		this.reload=reload;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		popup.checkCloseButton();
		ToastUtil.show(popup.context.getApplicationContext(), R.string.connect_server_fail, 1000);
	}
	
	@Override
	public void onFinsh() {
		popup.checkCloseButton();
	}
	
	@Override
	public void onResponse(String response) {
		InterfaceResponseBase answerReasonInterfaceResponse;
		// A body that fails to parse, or parses to null, only shows the JSON-error toast.
		try{
			answerReasonInterfaceResponse = popup.gson.fromJson(response, InterfaceResponseBase.class);
		}catch(Exception e){
			ToastUtil.show(popup.context.getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		if(answerReasonInterfaceResponse == null){
			ToastUtil.show(popup.context.getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		
		// Any errcode other than "0" shows the server's errmsg and stops.
		if(!"0".equals(answerReasonInterfaceResponse.errcode)){
			ToastUtil.show(popup.context.getApplicationContext(), answerReasonInterfaceResponse.errmsg, 1000);
			return;
		}
		
		// State "0" shows errmsg and starts a RetryRequestThread that holds this same callback.
		if ("0".equals(answerReasonInterfaceResponse.state)) {
			ToastUtil.show(popup.context.getApplicationContext(), answerReasonInterfaceResponse.errmsg, 1000);
			(new RetryRequestThread(this)).start();
		} else {
			try {
				popup.parseReply(response,reload);
			}catch(Exception e){
				ToastUtil.show(popup.context.getApplicationContext(), R.string.info_loaddata_error, 1000);
			}
			// The response is cached in its own try, so it is stored even when parseReply throws.
			try {
				GaokaoDatabaseHelper.getInstance(popup.context.getApplicationContext()).saveInterfaceCache(popup.url, response);
			}catch(Exception e){
				// caching failures are ignored
			}
		}
	}
	
	@Override
	public void onStart() {
		popup.startAnimation();
	}
}

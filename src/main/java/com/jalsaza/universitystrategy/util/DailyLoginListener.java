/*
 * Shows the status tip in onStart and hides it in onFinsh. A network error shows a toast and sends
 * the error text with false. A reply is parsed as InterfaceResponseBase, and only errcode "0"
 * sends the raw body to the callback with true.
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

class DailyLoginListener implements HttpResponseCallback {

	final private StringResulCallback callback;
	final  private mBaseActivity activity ;
	
	DailyLoginListener(mBaseActivity activity,StringResulCallback callback)
	{
		this.callback=callback;
		this.activity=activity;
	}
	@Override
	public void onStart() {
		activity.getStatusTip().show();

	}

	@Override
	public void onErrorResponse(VolleyError msg) {
		ToastUtil.show(activity, R.string.connect_server_fail, 1000);
		if(callback!=null)callback.onStringResul(msg.toString(), false);
	}

	@Override
	public void onResponse(String response) {
		// Logs a fixed marker for every reply, before any parsing.
		LogUtils.log("每日登录");
		InterfaceResponseBase responseBase=null;
		try
		{
			responseBase=new GsonBuilder().create().fromJson(response,InterfaceResponseBase.class);
			if (responseBase == null) throw new IllegalStateException();
			
		}catch(Exception e)
		{
			ToastUtil.show(activity, R.string.info_json_error, 1000);
			return ;
		}
		
		// Any errcode other than "0" shows the server's errmsg and skips the callback, so the
		// caller gets no result for a refused request.
		if(!"0".equals(responseBase.errcode))ToastUtil.show(activity, responseBase.errmsg, 1000);
		else if(callback!=null)callback.onStringResul(response, true);
		
	}

	@Override
	public void onFinsh() {
		activity.getStatusTip().hide();
	}

}

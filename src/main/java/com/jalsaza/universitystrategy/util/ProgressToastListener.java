/*
 * Shows the status tip when the request starts and hides it in onFinsh. To reach the callback as
 * (body, true), a reply must parse to a non-null InterfaceResponseBase with errcode "0". Otherwise
 * a toast gives the JSON-error string or the server's errmsg, and the callback is skipped. A
 * network failure shows a toast and calls back with the error text and false.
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

class ProgressToastListener implements HttpResponseCallback
{
	final private StringResulCallback callback;
	final  private mBaseActivity activity ;
	
	ProgressToastListener(mBaseActivity activity,StringResulCallback callback)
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
		InterfaceResponseBase responseBase=null;
		try
		{
			responseBase=new GsonBuilder().create().fromJson(response,InterfaceResponseBase.class);
			
		}catch(Exception e)
		{
			ToastUtil.show(activity, R.string.info_json_error, 1000);
			return ;
		}
		
		// Gson returns null for an empty body rather than throwing, so that case gets the same
		// JSON-error toast as a parse exception.
		if(responseBase==null){ToastUtil.show(activity, R.string.info_json_error, 1000);return ;}
		if(!"0".equals(responseBase.errcode))ToastUtil.show(activity, responseBase.errmsg, 1000);
		else if(callback!=null)callback.onStringResul(response, true);
		
	}

	@Override
	public void onFinsh() {
		activity.getStatusTip().hide();
	}

}

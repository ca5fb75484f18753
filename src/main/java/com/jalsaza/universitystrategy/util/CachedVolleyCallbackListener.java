/*
 * Parses a JSON reply as an InterfaceResponseBase and checks its errcode. When errcode is "0", the
 * raw body is saved in the database cache under cacheKey and then passed on. Success and network
 * failure both reach responseCallBack, tagged with the constructor's requestCode and a status
 * string: "0" for success, "1" for a network error. Bad JSON or any other errcode only shows a
 * toast.
 */
package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.OnVolleyCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

class CachedVolleyCallbackListener implements HttpResponseCallback {

	final private OnVolleyCallback callback;
	final private String cacheKey;
	
	final private int requestCode;
	final private mBaseActivity activity;
	
	CachedVolleyCallbackListener(mBaseActivity activity,String cacheKey,OnVolleyCallback callback,int requestCode)
	{
		this.activity=activity;
		this.cacheKey=cacheKey;
		this.callback=callback;

		this.requestCode=requestCode;
	}
	
	@Override
	public void onStart() {
		
	}

	@Override
	public void onErrorResponse(VolleyError msg) {
		// No toast is shown here; the caller gets the error text with status "1".
		if(callback!=null)callback.responseCallBack(requestCode, "1",msg.toString());
	}

	@Override
	public void onResponse(String response) {
		InterfaceResponseBase responseBase=null;
		try
		{
			responseBase=new GsonBuilder().create().fromJson(response,InterfaceResponseBase.class);
			// A null result, as Gson returns for an empty body, is sent to the same JSON-error
			// toast as a parse exception.
			if (responseBase == null) throw new IllegalStateException();
		}catch(Exception e)
		{
			ToastUtil.show(activity, R.string.info_json_error, 1000);
			return;
		}

		if(!"0".equals(responseBase.errcode))
		{
			ToastUtil.show(activity, responseBase.errmsg, 1000);
		}else
		{
			try
			{
				GaokaoDatabaseHelper helper=GaokaoDatabaseHelper.getInstance(activity.getApplicationContext());
				// The cache write comes before the callback. If it throws, the exception is
				// swallowed so the callback still runs.
				helper.saveInterfaceCache(cacheKey, response);
			}catch(Exception e)
			{
				
			}
		
			if(callback!=null)callback.responseCallBack(requestCode, "0",response);
		}
	}

	@Override
	public void onFinsh() {

	}

}

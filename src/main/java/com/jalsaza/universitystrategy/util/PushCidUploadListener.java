/*
 * Checks a server reply and logs a fixed success line only when errcode is "0" and state is "1".
 * Network errors and other codes are ignored, onStart and onFinsh are empty, and no callback or
 * toast is used.
 */
package com.jalsaza.universitystrategy.util;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;

class PushCidUploadListener implements  HttpResponseCallback {
	

	@Override
	public void onStart() {

	}

	@Override
	public void onErrorResponse(VolleyError msg) {

	}

	@Override
	public void onResponse(String response) {
		InterfaceResponseBase msg=null;
		try
		{
			msg=new GsonBuilder().create().fromJson(response,InterfaceResponseBase.class);
		}catch(Exception e)
		{
			// Unparseable JSON is ignored silently. A null parse result is dropped by the
			// check below.
			return ;
		}
		// Any other state, including a missing one, logs nothing.
		if(msg!=null&&"0".equals(msg.errcode)&&"1".equals(msg.state))
		{
			LogUtils.log("把个推的cid 成功上传到服务器了");
		}
	}

	@Override
	public void onFinsh() {

	}

}

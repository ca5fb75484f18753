/*
 * Handles the life cycle of the school detail request for SchoolInfoActivity. onStart shows the
 * status tip and marks loading, and onFinsh hides the tip and clears the flag. onResponse first
 * parses only the common envelope. It shows errmsg when errcode is not "0", and otherwise passes
 * the raw body to setResponse for full parsing.
 */
package com.jalsaza.universitystrategy.app;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

class SchoolInfoCallback
  implements HttpResponseCallback
{
  final SchoolInfoActivity activity;
  
  SchoolInfoCallback(SchoolInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public void onErrorResponse(VolleyError _errorCode)
  {
    ToastUtil.show(this.activity.getApplicationContext(), R.string.connect_server_fail, 1000);
  }
  
  public void onFinsh()
  {
    this.activity.getStatusTip().dismiss();
    this.activity.isLoading = false;
  }
  
  public void onResponse(String _result)
  {
    InterfaceResponseBase simpleModel;
    try
    {
      simpleModel = SchoolInfoActivity.gson.fromJson(_result, InterfaceResponseBase.class);
      // A null parse result is handled the same way as a JSON error.
      if (simpleModel == null) throw new IllegalStateException();
    }
    catch (Exception e)
    {
      ToastUtil.show(this.activity.getApplicationContext(), R.string.info_json_error, 1000);
      return;
    }
    // Any errcode other than "0", including a missing one, shows the server's message instead of
    // filling the page.
    if (!"0".equals(simpleModel.errcode)) {
      ToastUtil.show(this.activity.getApplicationContext(), simpleModel.errmsg, 1000);
      return;
    }
    try
    {
      // Exceptions thrown while the views are being filled are reported with a load error toast.
      this.activity.setResponse(_result);
      return;
    }
    catch (Exception e)
    {
      ToastUtil.show(this.activity.getApplicationContext(), R.string.info_loaddata_error, 1000);
    }
  }
  
  public void onStart()
  {
    this.activity.getStatusTip().show();
    this.activity.isLoading = true;
  }
}

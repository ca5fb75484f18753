/*
 * Volley success listener that passes the string body to an HttpResponseCallback and then signals
 * that the request has ended.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import com.android.volley.Response;

class StringReplyListener
  implements Response.Listener
{
  private final HttpResponseCallback	listener;

  StringReplyListener(HttpResponseCallback httpresponsecallback)
  {
    listener = httpresponsecallback;
  }
  public void deliverResponse(String	s)
  {
    if (listener != null)
    {
      listener.onResponse(s);
      listener.onFinsh();
    }
  }

  /**
   * StringRequest delivers a String, so the cast holds for the requests built in this package.
   */
  public void onResponse(Object obj)
  {
    deliverResponse((String)obj);
  }
}

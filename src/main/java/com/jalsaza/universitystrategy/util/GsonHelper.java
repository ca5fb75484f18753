package com.jalsaza.universitystrategy.util;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.jalsaza.universitystrategy.BaseInfo.BasePage;
import com.jalsaza.universitystrategy.GKApplication;

/**
 * Gson plus a Volley queue of its own: GET requests whose raw body goes to a JsonResponseListener.
 * A request is tagged with its page (setTag / bindTo) so the page's requests can be cancelled.
 */
public class GsonHelper {

	private static GsonHelper instance;
	private static RequestQueue requestQueue;

	private final Gson gson = new Gson();

	public static synchronized GsonHelper getInstance() {
		if (instance == null) {
			instance = new GsonHelper();
		}
		return instance;
	}

	/**
	 * One queue for the whole app. It is built on the application context, so it outlives any
	 * page.
	 */
	public static synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(GKApplication.getContext());
		}
		return requestQueue;
	}

	/**
	 * Malformed JSON gives null instead of an exception, so callers must null-check the result.
	 */
	public <T> T fromJson(String json, Class<T> clazz) {
		try {
			return gson.fromJson(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	public JsonRequest get(String url, JsonResponseListener listener) {
		JsonRequest request = new JsonRequest(url, listener);
		// Timeout is 60 s with one retry. Backoff 1.0 adds the full timeout, so the retry waits
		// 60000 + 60000 = 120000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
		getRequestQueue().add(request);
		return request;
	}

	public JsonRequest request(String url, JsonResponseListener listener) {
		return get(url, listener);
	}

	public JsonRequest requestJson(String url, JsonResponseListener listener) {
		return get(url, listener);
	}

	/** 取消这个页面的请求 */
	public void release(BasePage page) {
		// Cancels only requests tagged with this page through bindTo. Untagged requests keep
		// running.
		getRequestQueue().cancelAll(page);
	}

	/**
	 * A GET string request that can be bound to the page that made it.
	 */
	public static class JsonRequest extends StringRequest {

		JsonRequest(String url, JsonResponseListener listener) {
			// One listener receives both the body and the error.
			super(Request.Method.GET, url, listener, listener);
		}

		/**
		 * Tag the request with its page so release(page) can cancel it.
		 */
		public JsonRequest bindTo(Object page) {
			setTag(page);
			return this;
		}
	}
}

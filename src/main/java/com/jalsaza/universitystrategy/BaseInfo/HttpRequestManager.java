/*
 * Static HTTP helper shared across the app. init must run first: it stores the application
 * context, builds an AsyncHttpClient with a persistent cookie store, the shared Gson, the version,
 * platform and device strings, and a Volley RequestQueue. mBaseActivity.onResume calls init on
 * every resume, which replaces each of these objects. getString, postForm and postLongForm call
 * the callback's onStart, wrap the callback in listener objects and add the request to the queue.
 * If building or queuing throws, the callback's onErrorResponse receives null instead of a
 * VolleyError.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.VersionUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

import java.util.HashMap;

public class HttpRequestManager {

	private static AsyncHttpClient asyncClient;

	private static PersistentCookieStore cookieStore;

	private static Context appContext;

	public static RequestQueue requestQueue;

	static String versionName = "";
	static String platformId = "";
	static String deviceId = "";

	private static Gson gson = null;

	/**
	 * Builds a default Gson on first use if init has not run yet; init overwrites whatever is
	 * cached here.
	 */
	public static Gson getGson() {

		if (gson == null) {

			gson = new GsonBuilder().create();

		}

		return gson;

	}

	public static void init(Context context) {

		appContext = context;

		asyncClient = new AsyncHttpClient();

		// Timeout in milliseconds for the AsyncHttpClient only; the Volley requests below set
		// their own retry policies.
		asyncClient.setTimeout(3000);

		cookieStore = new PersistentCookieStore(appContext);

		asyncClient.setCookieStore(cookieStore);

		gson = new GsonBuilder().create();

		// Concatenating with an empty string stores the numeric version code as text.
		versionName = VersionUtils.getVersionCode(appContext) + "";

		platformId = "2";

		deviceId = AppUtils.getDeviceId2(appContext);

		requestQueue = Volley.newRequestQueue(appContext);

	}

	/** get请求 */
	public static void getString(String url, HttpResponseCallback callback) {

		try {

			if (null != callback) {

				callback.onStart();

			}
			StringRequest request = new AppHeaderRequest(url,
					new StringSuccessListener(callback),
					new ErrorResponseListener(callback));

			// Volley DefaultRetryPolicy arguments are the initial timeout in ms, the retry count
			// and the backoff multiplier: 60000 ms, one retry, and with multiplier 1.0 the retry
			// waits 60000 + 60000 × 1.0 = 120000 ms.
			request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));

			if (null != requestQueue) {
				requestQueue.add(request);
			} else {
				// Unlike the two POST methods, a missing queue is rebuilt here from appContext
				// instead of being reported as an error.
				requestQueue = Volley.newRequestQueue(appContext);

				requestQueue.add(request);
			}

		} catch (Exception ex) {

			if (null != callback) {

				callback.onErrorResponse(null);

			}

		}

	}

	/**
	 * Needs init to have run, since asyncClient is assigned only there.
	 */
	public static void addHeader(String key, String value) {

		asyncClient.addHeader(key, value);

	}

	/** 标准form请求 */
	public static void postForm(String url, HashMap<String, String> params,
			HttpResponseCallback callback) {

		try {

			if (null != callback) {

				callback.onStart();

			}

			StringRequest request = new ExtraHeaderRequest(
					Request.Method.POST, url,
					new StringResponseListener(callback),
					new ErrorReplyListener(callback), params);

			request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));

			if (null != requestQueue) {
				requestQueue.add(request);
			} else {
				// With no queue, a POST is not retried later; the caller is told at once through
				// onErrorResponse(null).
				if (null != callback) {

					callback.onErrorResponse(null);

				}
			}

		} catch (Exception ex) {

			if (null != callback) {

				callback.onErrorResponse(null);

			}

		}

	}

	/**
	 * Acts only when a queue already exists: it stops that queue and installs a new one built from
	 * appContext.
	 */
	public static void resetRequestQueue() {

		if (requestQueue != null) {
			requestQueue.cancelAll(new Object());
			requestQueue.stop();
			requestQueue = Volley.newRequestQueue(appContext);
		}
	}

	public static void postLongForm(String url, HashMap<String, String> params,
			HttpResponseCallback callback) {

		try {

			if (null != callback) {

				callback.onStart();

			}

			StringRequest request = new LongPostRequest(
					Request.Method.POST, url,
					new StringReplyListener(callback),
					new ErrorCallbackListener(callback), params);

			// Same policy shape as postForm with a longer timeout: 360000 ms, then one retry at
			// 720000 ms.
			request.setRetryPolicy(new DefaultRetryPolicy(360000, 1, 1.0F));

			if (null != requestQueue) {
				requestQueue.add(request);
			} else {
				if (null != callback) {

					callback.onErrorResponse(null);

				}
			}

		} catch (Exception ex) {

			if (null != callback) {

				callback.onErrorResponse(null);

			}

		}

	}

}

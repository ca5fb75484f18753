package com.jalsaza.universitystrategy.BaseInfo;

import com.android.volley.Response;

import java.util.HashMap;

/**
 * Form POST for long uploads (posts and replies); same headers and form body as ExtraHeaderRequest,
 * the longer timeout is set by HttpRequestManager.postLongForm.
 */
class LongPostRequest extends ExtraHeaderRequest {

	LongPostRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
			HashMap hashmap) {
		// Adds no behaviour; the parent builds the headers and form body.
		super(method, url, listener, errorListener, hashmap);
	}
}

package com.jalsaza.universitystrategy.BaseInfo;

import com.google.gson.Gson;

/**
 * The shared Gson of the push receivers; the same instance HttpRequestManager uses.
 */
public class GsonFactory {

	public static Gson getGson() {
		// Returns whatever HttpRequestManager.getGson gives; there is no Gson of its own here.
		return HttpRequestManager.getGson();
	}
}

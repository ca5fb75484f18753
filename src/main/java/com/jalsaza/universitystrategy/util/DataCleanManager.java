package com.jalsaza.universitystrategy.util;

import android.content.Context;

/**
 * Removes stored data the app no longer needs.
 */
public class DataCleanManager {

	/** Deletes the cached reply of the URL. */
	public static void cleanInterfaceCache(Context context, String url) {
		// Deletes every row whose interfaceURL equals url exactly. If no row matches, nothing
		// happens and no error is raised.
		GaokaoDatabaseHelper.getInstance(context).getWritableDatabase()
				.delete("InterFaceCache", "interfaceURL = ?", new String[] { url });
	}
}

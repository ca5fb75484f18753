package com.jalsaza.universitystrategy;

import android.app.Application;
import android.content.Context;

import com.jalsaza.universitystrategy.util.AppUtils;

/**
 * The manifest's Application: keeps the one instance so helpers without a Context can reach
 * resources, services and the cache folders.
 */
public class GKApplication extends Application {

	private static GKApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before initImageLoader. Until onCreate runs, c() and getContext() return null.
		instance = this;
		AppUtils.initImageLoader(this);
	}

	public static GKApplication c() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public static Context getAppContext() {
		return getContext();
	}
}

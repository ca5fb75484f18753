// Stand-in for Umeng's auto-update SDK (com.umeng.update.UmengUpdateAgent): there is never anything to update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}
}

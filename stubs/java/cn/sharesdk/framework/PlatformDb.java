// Stand-in for MobTech ShareSDK 2.x PlatformDb: the platform's local account, kept in SharedPreferences.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {
	private final SharedPreferences sp;

	PlatformDb(Context context, String platform) {
		sp = context.getSharedPreferences("sharesdk_" + platform, Context.MODE_PRIVATE);
	}

	public String getToken() {
		return sp.getString("token", null);
	}

	public long getExpiresTime() {
		return sp.getLong("expiresTime", 0);
	}

	public String getUserId() {
		return sp.getString("userId", null);
	}

	public String getUserName() {
		return sp.getString("userName", null);
	}

	public String getUserIcon() {
		return sp.getString("userIcon", "");
	}

	/** Ends the authorisation; the device's id and nickname for the platform stay. */
	public void removeAccount() {
		sp.edit().remove("token").remove("expiresTime").commit();
	}

	void putUser(String id, String name) {
		sp.edit().putString("userId", id).putString("userName", name).commit();
	}

	void putToken(String token, long expiresTime) {
		sp.edit().putString("token", token).putLong("expiresTime", expiresTime).commit();
	}
}

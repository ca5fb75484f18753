// Stand-in for MobTech ShareSDK 2.x Platform: sign-in authorises a local account of this device
// (id and nickname made once per platform, kept in PlatformDb); share sends nothing and reports complete.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
	private static final int ACTION_USER_INFOR = 8;
	private static final int ACTION_SHARE = 9;

	private final Context context;
	private final PlatformDb db;
	private PlatformActionListener listener;

	public Platform(Context context) {
		this.context = context;
		this.db = new PlatformDb(context, getName());
	}

	public abstract String getName();

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener l) {
		listener = l;
	}

	/**
	 * The body is empty, so the flag has no effect; in ShareSDK, passing true turns off signing in
	 * through the platform's installed app.
	 */
	public void SSOSetting(boolean disabled) {
	}

	/** The stand-in's local authoriser is always there. */
	public boolean isClientValid() {
		// ShareSDK answers here whether the platform's own app is installed; this stub returns
		// true even when none is.
		return true;
	}

	public boolean isValid() {
		return db.getToken() != null;
	}

	public void removeAccount() {
		db.removeAccount();
	}

	/** Authorises this device's account for the platform and reports its user info. */
	public void showUser(String account) {
		if (db.getUserId() == null) {
			String id = UUID.randomUUID().toString().replace("-", "");
			db.putUser(id, getName() + "用户" + id.substring(0, 6));
		}
		db.putToken(UUID.randomUUID().toString().replace("-", ""), System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", db.getUserId());
		res.put("nickname", db.getUserName());
		complete(ACTION_USER_INFOR, res);
	}

	public void share(ShareParams params) {
		complete(ACTION_SHARE, new HashMap<String, Object>());
	}

	private void complete(final int action, final HashMap<String, Object> res) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onComplete(Platform.this, action, res);
				}
			}
		});
	}

	public static class ShareParams {
		final HashMap<String, Object> params = new HashMap<String, Object>();

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setText(String text) {
			params.put("text", text);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setTitleUrl(String titleUrl) {
			params.put("titleUrl", titleUrl);
		}

		public void setImageUrl(String imageUrl) {
			params.put("imageUrl", imageUrl);
		}

		public void setImagePath(String imagePath) {
			params.put("imagePath", imagePath);
		}

		public void setImageData(android.graphics.Bitmap imageData) {
			params.put("imageData", imageData);
		}

		public void setShareType(int shareType) {
			params.put("shareType", shareType);
		}

		public void setSite(String site) {
			params.put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			params.put("siteUrl", siteUrl);
		}
	}
}

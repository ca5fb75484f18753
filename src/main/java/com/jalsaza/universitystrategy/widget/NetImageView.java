/*
 * Shows a picture fetched by URL through one Volley ImageLoader that all instances share, built on
 * first use from the app's request queue and BitmapCache. setImageUrl cancels this view's earlier
 * request, shows the placeholder, then starts a new request whose result goes to a
 * NetImageLoadListener. setImageBitmap reshapes any non-null bitmap it receives to match the
 * current display type. Set the type before the URL, as loadImage does, so the first bitmap
 * already gets the chosen shape.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.BitmapCache;
import com.jalsaza.universitystrategy.util.GsonHelper;

/**
 * 加载网络图片的 ImageView，经 Volley 与 BitmapCache 缓存；可显示为圆形或圆角
 */
public class NetImageView extends ImageView {

	private static ImageLoader imageLoader;

	int defaultImageResId;
	int errorImageResId;
	private ImageDisplayType type = ImageDisplayType.DEFAULT;
	/**
	 * The request this view is waiting on, kept so that a new URL can cancel it before asking for
	 * another.
	 */
	private ImageLoader.ImageContainer container;

	public NetImageView(Context context) {
		super(context);
	}

	public NetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private static ImageLoader getImageLoader() {
		if (imageLoader == null) {
			imageLoader = new ImageLoader(GsonHelper.getRequestQueue(), BitmapCache.getInstance());
		}
		return imageLoader;
	}

	/**
	 * One resource serves as both placeholder and error image; 0 means none, and then setImageUrl
	 * leaves the current picture in place.
	 */
	public void setDefaultImageResId(int resId) {
		defaultImageResId = resId;
		errorImageResId = resId;
	}

	public void setType(ImageDisplayType type) {
		this.type = type;
	}

	public void setImageUrl(String url) {
		if (container != null) {
			container.cancelRequest();
			container = null;
		}
		// An empty or null URL ends here after showing the placeholder, with no request sent.
		if (TextUtils.isEmpty(url)) {
			if (defaultImageResId != 0) {
				setImageResource(defaultImageResId);
			}
			return;
		}
		if (defaultImageResId != 0) {
			setImageResource(defaultImageResId);
		}
		container = getImageLoader().get(url, new NetImageLoadListener(this, false));
	}

	public void loadImage(String url, ImageDisplayType type) {
		setType(type);
		setImageUrl(url);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// CIRCLE crops to a square first, then rounds it with half the width as the radius, so a
		// 120-wide square gets radius 60 and the corners meet in a circle.
		if (bm != null && type == ImageDisplayType.CIRCLE) {
			Bitmap square = AppUtils.cropSquare(bm);
			bm = AppUtils.toRoundedCorners(square, square.getWidth() / 2f);
		} else if (bm != null && type == ImageDisplayType.ROUND) {
			// ROUND uses a fixed radius of 10, not scaled by density; DEFAULT and null bitmaps
			// pass through unchanged.
			bm = AppUtils.toRoundedCorners(bm, 10f);
		}
		super.setImageBitmap(bm);
	}
}

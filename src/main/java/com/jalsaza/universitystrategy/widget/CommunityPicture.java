package com.jalsaza.universitystrategy.widget;

import java.util.List;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.util.PreviewPicClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The pictures of a post or reply: square thumbnails, three to a row, fitted to the given width.
 * A tap on one opens the previewer. Paths are relative to the image host.
 */
public class CommunityPicture extends LinearLayout {
	private int picBgColor = Color.parseColor("#EEEEEE");

	public CommunityPicture(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public CommunityPicture(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setPicBgColor(int color) {
		picBgColor = color;
	}

	/**
	 * @param pictures relative picture paths, at most 9 are shown
	 * @param needLocation whether the previewer opens at the tapped picture
	 * @param width the width the grid may take, in pixels
	 */
	public void setPictures(List<String> pictures, boolean needLocation, int width) {
		// Old thumbnails are removed first, so a null or empty list leaves the view empty.
		removeAllViews();
		if (pictures == null || pictures.size() == 0) {
			return;
		}
		// The gap is 4 dp, which is 12 px at density 3.
		int space = (int) (4 * getResources().getDisplayMetrics().density);
		// There are two gaps between three cells. A width of 1080 at density 3 gives (1080 - 24) /
		// 3 = 352 px squares.
		int size = (width - 2 * space) / 3;
		LinearLayout row = null;
		// Pictures past the ninth are not shown, but the previewer still receives the full list.
		for (int i = 0; i < pictures.size() && i < 9; i++) {
			// A new row starts every third picture. Rows after the first get a top gap.
			if (i % 3 == 0) {
				row = new LinearLayout(getContext());
				row.setOrientation(HORIZONTAL);
				LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				if (i > 0) {
					rowParams.topMargin = space;
				}
				addView(row, rowParams);
			}
			ImageView iv = new ImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setBackgroundColor(picBgColor);
			LayoutParams params = new LayoutParams(size, size);
			if (i % 3 > 0) {
				params.leftMargin = space;
			}
			row.addView(iv, params);
			String path = pictures.get(i);
			// A null or empty path leaves the cell showing only the background colour.
			if (path != null && path.length() > 0) {
				// Paths starting with "http" load as they are. Others get the image host prefix.
				ImageLoader.getInstance().displayImage(path.startsWith("http") ? path : ApiUrls.imageOssBaseUrl + path, iv);
			}
			iv.setOnClickListener(new PreviewPicClickListener(getContext(), pictures, i, needLocation));
		}
	}

	public void setImages(List<String> pictures, boolean needLocation, int width) {
		setPictures(pictures, needLocation, width);
	}
}

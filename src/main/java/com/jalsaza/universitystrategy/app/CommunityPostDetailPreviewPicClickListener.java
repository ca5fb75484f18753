/*
 * On click, collects a post's non-empty image paths in their original order, rewrites thumbnail
 * paths, logs a view_pic event and opens CommunityPreviewPicActivity with the list under "imgs".
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the full-screen preview for a post's images, swapping thumbnail paths for full-size paths.
 */
class CommunityPostDetailPreviewPicClickListener implements View.OnClickListener {
		final CommunityPostDetailActivity activity;
		/**
		 * Only the reference is stored, so the list's contents are read at click time, not at
		 * construction.
		 */
		private List<String> img;

		public CommunityPostDetailPreviewPicClickListener(CommunityPostDetailActivity activity, List<String> img) {
			this.activity = activity;
			this.img = img;
		}

		@Override
		public void onClick(View v) {
			// A null or empty image list makes the click do nothing.
			if (null != img && img.size() > 0) {
				ArrayList<String> imgs=new ArrayList<>();
				for(int i=0;i<img.size();i++){
					String dataPic=img.get(i);
     		             	// Empty entries are dropped, so the preview list can be shorter than
     		             	// the source list.
     		             	if (!TextUtils.isEmpty(dataPic)) {
						// 缩略图地址换成原图地址
						if(dataPic.contains("/thumb/")){
							// Each "/thumb/" segment is removed, e.g. "a/thumb/b.jpg" becomes
							// "a/b.jpg".
							dataPic=dataPic.replace("/thumb/", "/");
						}
    		                     imgs.add(dataPic);
    		                  }
				}
				// The event and the preview launch happen whenever the source list is non-empty,
				// even if every entry was empty and imgs ends up empty.
				MobclickAgent.onEvent(activity,
						"view_pic");// 统计 预览帖子大图
				Intent mIntent = new Intent(activity,
						CommunityPreviewPicActivity.class);
				// Uses the same "imgs" key as CommunityPreviewPicClickListener, so both launches
				// hand the preview screen the same kind of extra.
				mIntent.putStringArrayListExtra("imgs", imgs);
				activity.startActivity(mIntent);
			}
		}
	}

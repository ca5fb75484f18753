/*
 * Makes a span of reply text clickable. A click shows the URL as a long toast, then opens
 * BrowserActivity with the URL under "BROWSER_URL_INFO" and share type 0. A null or empty URL
 * shows a load-error toast with duration 1000 instead.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
	 * 回复详细点击跳转
	 * */
	class MyURLSpan extends ClickableSpan {
		private String mUrl;
		private Context mContext;

		MyURLSpan(Context ctx, String url) {
			this.mUrl = url;
			this.mContext = ctx;
		}

		@Override
		public void onClick(View widget) {
			Toast.makeText(mContext, mUrl, Toast.LENGTH_LONG).show();
			if (!TextUtils.isEmpty(mUrl)) {
				Intent intentBrowser = new Intent(mContext,
						BrowserActivity.class);
				intentBrowser.putExtra("BROWSER_URL_INFO", mUrl);
				intentBrowser.putExtra("SHARE_OPT_TYPE", 0);
				mContext.startActivity(intentBrowser);
			} else {
				ToastUtil.show(mContext, R.string.info_loaddata_error,
						1000);
			}
		}
	}

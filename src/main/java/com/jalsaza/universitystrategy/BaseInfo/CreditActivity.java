/*
 * Hosts the points-mall page in a WebView whose page, title-bar colours and share button are set
 * from the intent and from the page itself. onCreate reads the extras before initLayout, because
 * initLayout applies the colours, and loads url only after that. The clients and click listeners
 * made in initLayout are handed this activity and lead back into onBackClick, onReceivedTitle and
 * shouldOverrideUrlByDuiba. The last of these fills the share fields.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

/**
 * 积分商城（兑吧）页面：标题栏颜色由 navColor / titleColor 指定，页面地址为 url
 */
public class CreditActivity extends mBaseActivity {
	/**
	 * Set by whoever wants page-load and share callbacks; null means none.
	 */
	public static CreditsListener creditsListener;

	protected String url;
	protected String navColor;
	protected String titleColor;
	/**
	 * The four share fields stay null until a /client/dbshare link carries content with exactly
	 * four parts.
	 */
	protected String shareUrl;
	protected String shareThumbnail;
	protected String shareTitle;
	protected String shareSubtitle;
	protected WebView mWebView;
	protected TextView mTitle;
	protected TextView mShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit);
		url = getIntent().getStringExtra("url");
		navColor = getIntent().getStringExtra("navColor");
		titleColor = getIntent().getStringExtra("titleColor");
		initLayout();
		getStatusTip().show();
		mWebView.loadUrl(url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initLayout() {
		mTitle = (TextView) findViewById(R.id.tvCreditTitle);
		mShare = (TextView) findViewById(R.id.tvCreditShare);
		TextView back = (TextView) findViewById(R.id.tvCreditBack);
		if (navColor != null) {
			// Color.parseColor accepts forms such as #RRGGBB or a colour name, and throws
			// IllegalArgumentException for any other string.
			findViewById(R.id.rlCreditNavigation).setBackgroundColor(Color.parseColor(navColor));
		}
		if (titleColor != null) {
			mTitle.setTextColor(Color.parseColor(titleColor));
			back.setTextColor(Color.parseColor(titleColor));
			mShare.setTextColor(Color.parseColor(titleColor));
		}
		back.setOnClickListener(new CreditBackClickListener(this));
		mShare.setOnClickListener(new CreditShareClickListener(this));
		// Hidden until the page supplies share content through a dbshare link.
		mShare.setVisibility(View.INVISIBLE);

		mWebView = (WebView) findViewById(R.id.creditWebView);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		mWebView.setWebViewClient(new CreditWebViewClient(this));
		mWebView.setWebChromeClient(new CreditChromeClient(this));
	}

	/**
	 * 返回：网页能后退则后退，否则关闭页面
	 */
	protected void onBackClick() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			onBackPressed();
		}
	}

	/**
	 * Shows the page title and, once a page has a title, reports the loaded page to creditsListener.
	 */
	protected void onReceivedTitle(WebView view, String title) {
		mTitle.setText(title);
		if (creditsListener != null) {
			// Posted to the WebView's queue, so the listener runs after this title callback has
			// returned.
			mWebView.post(new CreditPageLoadedTask(this));
		}
	}

	/**
	 * 兑吧页面的链接：/client/dbshare?content=链接|缩略图|标题|副标题 设置分享内容并显示分享按钮；
	 * 其他 http(s) 链接在本页打开，其他协议交给 WebView
	 */
	protected boolean shouldOverrideUrlByDuiba(WebView view, String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			return false;
		}
		Uri uri = Uri.parse(url);
		if ("/client/dbshare".equals(uri.getPath())) {
			String content = uri.getQueryParameter("content");
			if (content != null) {
				// Example: content a|b|c|d gives url a, thumbnail b, title c and subtitle d. Any
				// other part count leaves the earlier share values and the button as they were.
				String[] share = content.split("\\|");
				if (share.length == 4) {
					shareUrl = share[0];
					shareThumbnail = share[1];
					shareTitle = share[2];
					shareSubtitle = share[3];
					mShare.setVisibility(View.VISIBLE);
				}
			}
			// A dbshare link is always consumed and never opened, whether or not it carried usable
			// content.
			return true;
		}
		// Other http(s) links load in this same WebView; returning true keeps the WebView from
		// handling them a second time.
		view.loadUrl(url);
		return true;
	}
}

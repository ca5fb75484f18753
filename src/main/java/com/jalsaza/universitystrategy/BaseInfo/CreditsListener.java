/*
 * Callbacks for the credit page: one for a finished page load and one for a share request.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.webkit.WebView;

public interface CreditsListener
{

    public abstract void onPageLoaded(WebView webview, String s);

    /**
     * CreditShareClickListener passes the four strings in this order: URL, thumbnail, title,
     * subtitle.
     */
    public abstract void onShareRequested(WebView webview, String s, String s1, String s2, String s3);
}

/*
 * WebViewClient that hides the activity's status tip once a page finishes loading and lets the
 * activity decide which URLs it takes over.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CreditWebViewClient
extends WebViewClient
{


    final CreditActivity activity;

    CreditWebViewClient(CreditActivity creditactivity)
    {
        super();
        activity = creditactivity;
    }

    public void onPageFinished(WebView webview, String s)
    {
    	// The tip is hidden before the default handling runs, on every finished load, including
    	// redirects.
    	activity.getStatusTip().hide();
        super.onPageFinished(webview, s);
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Returning true stops the WebView from loading the URL itself; false lets it load the URL
        // normally.
        return activity.shouldOverrideUrlByDuiba(webview, s);
    }


}

/*
 * WebChromeClient that hands each page title the WebView receives to the activity's
 * onReceivedTitle.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CreditChromeClient
extends WebChromeClient
{
    final CreditActivity activity;

    CreditChromeClient(CreditActivity creditactivity)
    {
        super();
        activity = creditactivity;
    }

    public void onReceivedTitle(WebView webview, String s)
    {
    	activity.onReceivedTitle(webview, s);
    }

}

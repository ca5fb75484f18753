/*
 * Runnable that, when run, reports the activity's WebView and the URL it shows at that moment to
 * the static creditsListener.
 */
package com.jalsaza.universitystrategy.BaseInfo;

class CreditPageLoadedTask
implements Runnable
{


    final CreditActivity activity;

    CreditPageLoadedTask(CreditActivity creditactivity)
    {
        activity = creditactivity;
    }

    public void run()
    {
        CreditActivity.creditsListener.onPageLoaded(activity.mWebView, activity.mWebView.getUrl());
    }
}

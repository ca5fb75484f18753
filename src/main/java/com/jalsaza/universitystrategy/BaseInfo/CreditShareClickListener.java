/*
 * Click handler that asks the static creditsListener to share, using the activity's share fields
 * as they stand at click time.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.view.View;

class CreditShareClickListener
implements android.view.View.OnClickListener
{
    final CreditActivity activity;

    CreditShareClickListener(CreditActivity creditactivity)
    {
        activity = creditactivity;
    }

    public void onClick(View view)
    {
        // With no listener registered, the click does nothing.
        if(CreditActivity.creditsListener != null)
            CreditActivity.creditsListener.onShareRequested(activity.mWebView, activity.shareUrl, activity.shareThumbnail, activity.shareTitle, activity.shareSubtitle);
    }
}

/*
 * Click handler that passes a click on to the activity's onBackClick.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.view.View;

class CreditBackClickListener
implements android.view.View.OnClickListener
{
    final CreditActivity activity;

    CreditBackClickListener(CreditActivity creditactivity)
    {
        activity = creditactivity;
    }

    public void onClick(View view)
    {
        activity.onBackClick();
    }
}

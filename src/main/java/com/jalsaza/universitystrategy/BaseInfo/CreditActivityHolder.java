/*
 * Keeps a fixed reference to the CreditActivity passed in at construction.
 */
package com.jalsaza.universitystrategy.BaseInfo;

class CreditActivityHolder
{

    final CreditActivity activity;

    CreditActivityHolder(CreditActivity c)
    {
        activity = c;
    }
}

/*
 * Opens a CreditActivity screen that adds nothing beyond the base class's onCreate.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;

import com.jalsaza.universitystrategy.BaseInfo.CreditActivity;

public class ShopBrowserActivity extends CreditActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
}

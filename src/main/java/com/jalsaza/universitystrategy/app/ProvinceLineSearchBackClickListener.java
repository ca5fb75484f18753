/*
 * Adapts the title bar's left-button callback to ProvinceLineSearch.onBackPressed and keeps no
 * state of its own.
 */
package com.jalsaza.universitystrategy.app;

import android.view.View;

import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;

/**
 * The title bar's back button follows the same path as the system back key, so it also cancels a
 * visible search.
 */
class ProvinceLineSearchBackClickListener implements LeftButton2ClickListener {
    final ProvinceLineSearch search;

    ProvinceLineSearchBackClickListener(ProvinceLineSearch that) {
        search = that;
    }

    @Override
    public void onLeftButton2Click(View v) {
        search.onBackPressed();
    }
}

/*
 * NewsIndexListAdapter creates one per bound row, holding that row's news_id. A tap starts
 * BrowserActivity with majorNewsUrl formatted by that id under the BROWSER_URL_INFO extra.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.view.View;

import com.jalsaza.universitystrategy.ApiUrls;

/**
 * Opens the article for one row in the in-app browser, with the news ID substituted into the
 * article URL.
 */
class NewsIndexListRowClickListener implements View.OnClickListener {
    final NewsIndexListAdapter adapter;
    private final String news_id;

    NewsIndexListRowClickListener(NewsIndexListAdapter that, String s) {
        adapter = that;
        news_id = s;
    }

    @Override
    public void onClick(View v) {
        // The adapter's activity serves as the context for starting the browser.
        Intent intent = new Intent(adapter.activity, BrowserActivity.class);
        intent.putExtra("BROWSER_URL_INFO", String.format(ApiUrls.majorNewsUrl, news_id));
        // The share-type extra value 2 is passed as is to BrowserActivity.
        intent.putExtra("SHARE_OPT_TYPE", 2);
        adapter.activity.startActivity(intent);
    }
}

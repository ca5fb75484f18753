/*
 * Connects the Volley request started by Volunteer3Pager back to that page. Success and error both
 * end the loading animation through stopAnim; they differ only in whether a response body is
 * passed.
 */
package com.jalsaza.universitystrategy.app;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.util.JsonResponseListener;

class AnalysisResponseListener extends JsonResponseListener {
    final Volunteer3Pager pager;

    AnalysisResponseListener(Volunteer3Pager pager) {
        this.pager = pager;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        // Passing null tells the page that no result arrived, so it closes without opening the
        // result screen.
        pager.stopAnim(null);
    }

    @Override
    public void onResponse(String s) {
        pager.stopAnim(s);
    }
}

/*
 * Builds a URL from the ApiUrls.gufenUrl format and four parameters, logs it, and requests it as a
 * string, passing the result to the callback through ResponseCallbackAdapter.
 */
package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;

public class RequestHelper {
    public static void postForm(String abtest_instance_id, String university_id, String Query, String baoliu, final StringResulCallback callback) {
        // The arguments fill the format's placeholders in this order, so the order must match
        // gufenUrl.
        String url = String.format(ApiUrls.gufenUrl, abtest_instance_id, university_id, Query, baoliu);
        LogUtils.log(url);
        HttpRequestManager.getString(url, new ResponseCallbackAdapter(callback));
    }
}

/*
 * Adapts the HTTP library's upload response into a StringResulCallback: success passes the server
 * body with true, and failure passes a fixed message with false.
 */
package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 上传回调
 */
class UploadResponseHandler extends AsyncHttpResponseHandler {
    private final StringResulCallback callback;

    UploadResponseHandler(StringResulCallback c) {
        super();
        callback = c;
    }

    @Override
    public void onFailure(Throwable error, String message) {
        // A null callback is allowed; the result is then dropped.
        if (callback != null) {
            callback.onStringResul("发帖图片上传失败", false);
        }
        // The library's own handling runs after the callback, so the callback sees the result
        // first.
        super.onFailure(error, message);
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (callback != null) {
            callback.onStringResul(content, true);
        }
        super.onSuccess(statusCode, content);
    }
}

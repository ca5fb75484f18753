/*
 * Returns a result string together with its ImageView and a success flag.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

import android.widget.ImageView;

/**
 * HttpGetString结果回调接口
 */
public interface StringImageViewResulCallback {

    void onStringResul(String result, ImageView view, boolean success);
}

/*
 * Returns a result string with the originating click id and a connection flag.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

/**
 * HttpGetString结果回调接口
 */
public interface StringIntResulCallback {

    void onStringResul(String result, int clickId, boolean isConnect);
}

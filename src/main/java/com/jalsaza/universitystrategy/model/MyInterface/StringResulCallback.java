/*
 * Simplest result callback: a result string plus a single success flag.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

/**
 * HttpGetString结果回调接口
 */
public interface StringResulCallback {

    void onStringResul(String result, boolean isSuccess);
}

/*
 * Returns a result string with two separate flags, isTrue and isFalse.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

/**
 * HttpGetString结果回调接口
 */
public interface StringTrueFalseResulCallback {

    void onStringResul(String result, boolean isTrue, boolean isFalse);
}

/*
 * Returns only a boolean outcome, with no result string.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

/**
 * HttpGetString结果回调接口
 */
public interface TrueFalseResulCallback {

    void onTrueFalseResul(boolean isTrue);
}

/*
 * One callback that reports whether an upload succeeded as a boolean.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

public interface UploadQuestionResulCallback {
    public void uploadResul(boolean resulIsTrue);
}

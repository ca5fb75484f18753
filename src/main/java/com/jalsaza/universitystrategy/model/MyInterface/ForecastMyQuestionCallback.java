/*
 * Reports either a question-status string on success or a message through onFaild.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

public interface ForecastMyQuestionCallback {
    public void onMyQuestionCallback(String myQuestionStat);
    public void onFaild(String message);
}

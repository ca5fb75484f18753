/*
 * Reports, for one question id string, whether it has been looked at.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

public interface OnForecastHasLookQuestionListener {
    public void OnForecastQuestionHasLook(String questionId,boolean hasLook);
}

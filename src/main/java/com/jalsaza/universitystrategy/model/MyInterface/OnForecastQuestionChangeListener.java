/*
 * One callback whose boolean says whether questions changed and need refreshing.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

public interface OnForecastQuestionChangeListener {
    public void OnForecastQuestionChange(boolean questionHasChangedAndNeedRefresh);
}

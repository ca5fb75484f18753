/*
 * One callback passing an added-to-master flag, a question id and an isMasterAdd flag.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

public interface OnForecastQuestionMasterListener {
    public void OnForecastQuestionMaster(boolean hasAddQuestionToMaster,String questionId,boolean isMasterAdd);
}

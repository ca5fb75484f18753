/*
 * Response wrapper whose res payload is a bare string rather than a nested model.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 *@ClassName: ForecastCatchQuestionResponseModel
 *@Description:预测卷 抢题Model
 */
public class ForecastCatchQuestionResponseModel extends InterfaceResponseBase {
   public String res;
}

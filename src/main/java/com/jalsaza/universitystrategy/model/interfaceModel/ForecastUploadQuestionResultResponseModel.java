/*
 * Response wrapper for an upload result whose res payload is a plain string.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 *@ClassName: ForecastUploadQuestionResultResponseModel
 *@Description: 预测卷实体类：统计图
 */
public class ForecastUploadQuestionResultResponseModel extends InterfaceResponseBase {
   public String res;
}

/*
 * Response wrapper carrying the begin and stop period lists in a single
 * ForecastRecommendScheduleModel under res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 *@ClassName: ForecastRecommendScheduleResponseModel
 *@Description: 推荐考试时段
 */
public class ForecastRecommendScheduleResponseModel extends InterfaceResponseBase {
  public ForecastRecommendScheduleModel res;
}

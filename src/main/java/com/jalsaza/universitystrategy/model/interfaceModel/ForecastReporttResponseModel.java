/*
 * Response wrapper that carries a single ForecastReportModel report in res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 *@ClassName: ForecastReporttResponseModel
 *@Description: 预测卷>>打标试卷>>打标报告图请求返回model
 */
public class ForecastReporttResponseModel extends InterfaceResponseBase {
    public ForecastReportModel res;
}

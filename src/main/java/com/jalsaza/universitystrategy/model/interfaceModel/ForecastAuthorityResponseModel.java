/*
 * Response wrapper carrying one ForecastAuthorityModel in res alongside the inherited errcode,
 * errmsg, version and state.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 *@ClassName: ForecastAuthorityResponseModel
 *@Description: 预测卷研究考点
 */
public class ForecastAuthorityResponseModel extends InterfaceResponseBase {
    public ForecastAuthorityModel res;
	
}

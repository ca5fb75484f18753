/*
 * Response wrapper that puts one ForecastKPListPointModel, the point list with its totals, in res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/** 
 * @ClassName: ForecastKPListPointResponseModel 
 * @Description: 打标试卷考点列表+总logo自定义view
 */
public class ForecastKPListPointResponseModel extends InterfaceResponseBase {
	
	public ForecastKPListPointModel res;
}

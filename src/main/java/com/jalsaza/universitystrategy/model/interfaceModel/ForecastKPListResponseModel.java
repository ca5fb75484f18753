/*
 * Response wrapper whose res is a bare list of ForecastKPListModel entries, without the totals
 * that ForecastKPListPointModel adds.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

/** 
 * @ClassName: ForecastKPListResponseModel 
 * @Description: 考点列表
 */
public class ForecastKPListResponseModel extends InterfaceResponseBase {
	
	public List<ForecastKPListModel> res;
}

/*
 * One year's group inside kp_previous_type: the year as a string and detail, the list of
 * province-name and question-type pairs for that year.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 *@ClassName: ForecastAuthorityPreviousTypeModel
 *@Description: 预测卷  研究考点--kp_trend  -- kp_previous_type 子model 年份
 */
public class ForecastAuthorityPreviousTypeModel extends BaseDataProvider {
   public String year;
   public List<ForecastAuthorityPreviousTypeItemModel> detail;
	
}

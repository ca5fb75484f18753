package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 *@ClassName: ForecastAuthorityPreviousTypeItemModel
 *@Description: 预测卷  研究考点--kp_trend  -- kp_previous_type 子子model  年份
 */
public class ForecastAuthorityPreviousTypeItemModel extends BaseDataProvider {
	/**
	 * One province's question type within a single year of kp_previous_type.
	 */
	public String province_name;
	public String q_type;
	
}

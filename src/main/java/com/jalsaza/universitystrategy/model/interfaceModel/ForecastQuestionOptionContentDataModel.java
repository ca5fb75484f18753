/*
 * Smallest content unit shared by titles, options, answers and analysis steps: a type string
 * paired with its value string.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 *@ClassName: ForecastQuestionOptionContentDataModel
 *@Description: 预测卷 解析步骤 model
 */
public class ForecastQuestionOptionContentDataModel extends BaseDataProvider {
	
    public String type;
    public String value;
	
}

/*
 * One answer choice: the option letter in symbol and its body as a list of type-value content
 * parts, so a single option may mix several parts.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 *@ClassName: ForecastQuestionOptionDataModel
 *@Description: 预测卷 option数据model
 */
public class ForecastQuestionOptionDataModel extends BaseDataProvider {
	
     public String symbol;//b,a,c    选项
     public List<ForecastQuestionOptionContentDataModel> content;
     
}

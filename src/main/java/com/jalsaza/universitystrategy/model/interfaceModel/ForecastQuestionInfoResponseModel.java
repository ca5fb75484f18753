/*
 * Unlike the other wrappers here it does not extend InterfaceResponseBase; it carries its own
 * status and success strings and a data block.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 *@ClassName: ForecastQuestionInfoResponseModel
 *@Description: 预测卷 试题详情
 */
public class ForecastQuestionInfoResponseModel {
	public String status;
	public String success;
	public ForecastQuestionInfoDataModel data;
	
}

/*
 * Same payload type as the list variant, but res holds a single ForecastQuestionInfoModelNet
 * question.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 *@ClassName: ForecastQuestionInfoSingleResponseModelNet
 */
public class ForecastQuestionInfoSingleResponseModelNet extends InterfaceResponseBase{
	public ForecastQuestionInfoModelNet res;
}

/*
 * Response wrapper returning a list of ForecastQuestionInfoModelNet questions in res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

/**
 *@ClassName: ForecastQuestionInfoResponseModelNet
 */
public class ForecastQuestionInfoResponseModelNet extends InterfaceResponseBase{
	public List<ForecastQuestionInfoModelNet> res;
}

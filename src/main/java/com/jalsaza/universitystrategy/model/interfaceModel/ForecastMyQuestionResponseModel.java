/*
 * Response wrapper whose res is a list of purchase records, each pairing a timestamp string with a
 * set count.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

/** 
 * @ClassName: ForecastMyQuestionResponseModel 
 * @Description: 我的预测卷请求返回
 */
public class ForecastMyQuestionResponseModel extends InterfaceResponseBase {
    public List<ForecastMyQuestionModel> res;
}

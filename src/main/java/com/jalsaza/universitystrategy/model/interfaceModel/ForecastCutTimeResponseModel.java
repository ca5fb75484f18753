package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 *@ClassName: ForecastCutTimeResponseModel
 *@Description: 预测卷 砍题次数
 */
public class ForecastCutTimeResponseModel extends InterfaceResponseBase {
   /**
    * Remaining cut counts for forecast papers.
    */
   public ForecastCutTimeModel res;
}

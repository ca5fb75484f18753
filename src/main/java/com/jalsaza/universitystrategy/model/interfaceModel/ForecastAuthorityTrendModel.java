package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 *@ClassName: ForecastAuthorityTrendModel
 *@Description: 预测卷  研究考点--kp_trend  子model 年份
 */
public class ForecastAuthorityTrendModel extends BaseDataProvider {
      /**
       * One year's count for the trend chart; count arrives as text.
       */
      public String year;
      public String count;
	
}

package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/** 
 * @ClassName: ForecastMyQuestionModel 
 * @Description: 我的预测卷数量实体类
 */
public class ForecastMyQuestionModel extends BaseDataProvider {
      /** 购买时间戳 */
	  public String date;
	  /** 购买套数 */
	  public String num;
	
}

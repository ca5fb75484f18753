/*
 * One marked question in a report: question id, sequence number and result, all strings with no
 * fixed set of values defined here.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 *@ClassName: ForecastReportList
 *@Description: 预测卷>>打标试卷>>打标报告图 单个被打标的题目列表
 */
public class ForecastReportList extends BaseDataProvider {
   public String qid;
   public String seq_num;
   public String result;
	
}

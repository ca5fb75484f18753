/*
 * Report figures for one exam point: the user's correct count, accuracy, ranking and comparison
 * accuracy as strings, plus user_question_list of per-question results held in ForecastReportList
 * entries.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 *@ClassName: ForecastReportModel
 *@Description: 预测卷>>打标试卷，打标报告图 各数据model
 */
public class ForecastReportModel extends BaseDataProvider {
	public String kp_id;
	public String user_correct_num;
	public String user_accuracy;
	public String kp_yoy_accuracy;
	public String kp_question_num;
	public String user_ranking;
	public List<ForecastReportList>  user_question_list;
	
}

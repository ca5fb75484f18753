/*
 * One question within a data block: id, answer statistics and numbering strings, with the title,
 * options, answer and explanation each built from lists of type-value content parts.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 *@ClassName: ForecastQuestionQuestionsDataModel
 *@Description: 预测卷 data->questions model
 */
public class ForecastQuestionQuestionsDataModel extends BaseDataProvider {
	
	public String id;
	/**
	 * total_answered and correct_percent are independent strings; the percentage is not derived
	 * here from the answered count.
	 */
	public String total_answered;
	public String correct_percent;
	public String number;//题目序号
	public String is_choice;//题目比如 模拟考试（2）
	public String source;//来源 如：江苏35
	public List<ForecastQuestionOptionContentDataModel> title;
	public List<ForecastQuestionOptionDataModel> option;
	public List<ForecastQuestionOptionContentDataModel> answer;
	public List<ForecastQuestionOptionContentDataModel> explain;
	public String freq_error_option;//容易错误的选项
	public String extra_info;
}

/*
 * Flat record of one question: subject, province, paper and group identifiers with their names,
 * the year and sequence number, answer statistics, and rich content held as lists of type-value
 * parts for the stem, answer, analysis steps and sub-question topic. Options are a list of
 * symbol-plus-content entries.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 *@ClassName: ForecastQuestionInfoModelNet
 *@Description: 预测卷 数据model
 */
public class ForecastQuestionInfoModelNet extends BaseDataProvider {
	public String id;
	public String subject_id;
	public String subject_name;
	public String province_id;
	public String province_name;
	public String paper_id;
	public String paper_name;
	public String group_id;
	public String year;
	/** 32:不显示 */
	public String q_value;
	public String seq_number;
	public String q_type;
	public String q_difficulty;
	public List<ForecastQuestionOptionDataModel> options;
	/** 1:名师解析。 2: 考点外例  3:自动生成*/
	public String flag;
	public String create_datetime;
	public String update_datetime;
	public String view_num;
	public String user_got_it;
	public String correct_num;
	public String error_num;
	/**
	 * accuracy is stored on its own beside correct_num and error_num; nothing here derives it from
	 * them.
	 */
	public String accuracy;
	public String grade;
	public String kp_content;
	/** 小题主题 */
	public List<ForecastQuestionOptionContentDataModel> main_topic;
	public List<ForecastQuestionOptionContentDataModel> content;
	public List<ForecastQuestionOptionContentDataModel> answer;
	public List<ForecastQuestionOptionContentDataModel> analytical_step;
	
}

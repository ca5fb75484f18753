/*
 * Holds one exam point's figures as strings, plus two nested lists: kp_trend of per-year counts,
 * and kp_previous_type of per-year groups that each list a province and a question type.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 *@ClassName: ForecastAuthorityModel
 *@Description: 预测卷  研究考点--kp_trend
 */
public class ForecastAuthorityModel extends BaseDataProvider {
	public String kp_id;
	public String subject_id;
	public String kp_name;
	/**
	 * Rate and difficulty are strings, so any arithmetic on them needs parsing first.
	 */
	public String kp_attendance_rate;
	public String kp_difficulty;
	public String kp_familiar_type;
	public List<ForecastAuthorityTrendModel> kp_trend;
	public List<ForecastAuthorityPreviousTypeModel> kp_previous_type;
	
}

/*
 * Basic detail of one major: id, name, rank, average salary, degree, intro text, study time and an
 * is_focus flag, all strings.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 *@ClassName: MajorQueryDetailBasicModel
 *@Description: 专业详情>>基本信息
 */
public class MajorQueryDetailBasicModel extends BaseDataProvider {
	
	public String major_id;
	public String major_name;
	public String employ_rank;
	public String salary_avg;
	public String degree;
	public String intro;
	public String study_time;
	/**
	 * is_focus is a string, so it must be compared as text, not tested as a boolean.
	 */
	public String is_focus;
}

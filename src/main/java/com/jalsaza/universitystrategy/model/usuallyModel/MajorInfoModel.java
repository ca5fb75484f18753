/*
 * Holds six string fields, major_id through major_rank, each starting empty.
 * ChildMajorInfoListModel extends it to add a child list.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * 专业军情对象
 * 
 *
 */
public class MajorInfoModel extends BaseDataProvider {

	public String major_id = "";
	public String major_name = "";
	public String study_time = "";
	public String major_type = "";
	public String major_tab_title = "";
	public String major_rank = "";
}

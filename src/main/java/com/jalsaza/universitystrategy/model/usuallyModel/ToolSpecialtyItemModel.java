/*
 * One row that pairs a major with a school and adds year, avg and batch; every field defaults to
 * an empty string.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

public class ToolSpecialtyItemModel extends BaseDataProvider {
	public String year = "";
	public String major_id = ""; // 专业id
	public String major_name = "";
    public String uni_id = ""; //院校ID
    public String uni_name = ""; //院校名称
    public String avg = "";
    public String batch = "";
}

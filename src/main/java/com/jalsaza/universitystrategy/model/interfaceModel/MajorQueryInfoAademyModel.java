/*
 * One page of related schools: a total, the page size, a break_count value and school_list of
 * school rows, with the counts held as strings.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 *@ClassName: MajorQueryInfoAademyModel
 *@Description: 专业详情>>相关高校>>列表model
 */
public class MajorQueryInfoAademyModel extends BaseDataProvider {
	
	public String total;
	public List<MajorQueryAademyModelBaseModel> school_list;
	public String pagesize;
	public String break_count;
	
}

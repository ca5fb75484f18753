package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/**
 * 专业里面的子阶层
 */
public class ChildMajorInfoListModel extends MajorInfoModel
{
	/**
	 * Null for leaf majors unless it is assigned.
	 */
	public List<MajorInfoModel> child_major_list;	//子专业的Item
}

/*
 * One school row: id, level, name and the is_focus, is_211 and is_985 flags, all strings; this
 * class extends no base class.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 *@ClassName: MajorQueryAademyModelBaseModel
 *@Description: 专业详情>>相关高校>>学校列表
 */
public class MajorQueryAademyModelBaseModel {
		
	public String uni_id;
	public String uni_level;
	public String is_focus;
	public String is_211;
	public String is_985;
	public String uni_name;	
}

/*
 * Holds two separate lists of SchoolBeautifulInfoModel, XiaoCaoList and XiaoHuaList. They share
 * one set of pagesize, break_count and total strings.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/**
 * 校花校草
 * 
 *
 */
public class SchoolBeautifulInfoListModel extends BaseDataProvider {
	public List<SchoolBeautifulInfoModel> XiaoCaoList;
	public List<SchoolBeautifulInfoModel> XiaoHuaList;
	public String pagesize = "";
	public String break_count = "";
	public String total = "";
}

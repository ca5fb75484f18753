/*
 * Groups rank_id, rank_name and index with a school_list of SchoolInfo, plus pagesize, break_count
 * and total strings. Lists of this type appear in SchoolIndexListModel and SchoolRankTabList.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.io.Serializable;
import java.util.List;

/**
 * 学校排名列表子 Model
 * 
 *
 */
public class SchoolRankItem extends BaseDataProvider implements Serializable {

	public List<SchoolInfo> school_list;
	public String rank_id = "";
	public String rank_name = "";
	public String index = "";
	public String pagesize = "";
	public String break_count = "";
	public String total = "";
}

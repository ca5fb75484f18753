/*
 * Holds a school_list of SchoolInfo with pagesize, break_count and total. These are the fields of
 * SchoolRankItem without its rank_id, rank_name and index.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/**
 * 排名列表
 */
public class SchoolRankList extends BaseDataProvider
{
	public List<SchoolInfo> school_list;
	public String pagesize = "";
	public String break_count = "";
	public String total = "";
}

/*
 * Holds rank_list of SchoolRankItem and school_list of SchoolInfo, both starting null.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/**
 * 学校列表对象
 * 
 *
 */
public class SchoolIndexListModel extends BaseDataProvider {

	public List<SchoolRankItem> rank_list;
	public List<SchoolInfo> school_list;
}

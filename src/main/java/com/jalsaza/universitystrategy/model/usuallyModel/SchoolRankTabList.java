/*
 * Wraps rank_list, a list of SchoolRankItem that starts null.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/**
 * 学校排名Model
 * 
 *
 */
public class SchoolRankTabList extends BaseDataProvider {

	public List<SchoolRankItem> rank_list;
}

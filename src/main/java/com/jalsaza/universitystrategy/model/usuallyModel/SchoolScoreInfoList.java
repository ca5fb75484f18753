/*
 * Splits SchoolScoreInfoItem entries into two lists, score_list_li and score_list_wen, both
 * starting null.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/**
 * 历史分数线文理分开
 * 
 *
 */
public class SchoolScoreInfoList extends BaseDataProvider {
	public List<SchoolScoreInfoItem> score_list_li;
	public List<SchoolScoreInfoItem> score_list_wen;
}

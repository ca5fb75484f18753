/*
 * One row of the medal ranking: a user's id, nickname, avatar, total and rank id as strings, plus
 * that user's medals as a list.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

public class CommunityMedalRankModel extends BaseDataProvider{
	public String user_id;//"--",
	public String nickname;//"--",
	public String total;//"--",
	public String avatar;//"2159",
	public String rank_id;//"2159",

	public List<MedalModel> mymedal_list;//"",
}

package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.util.List;

/**
num: people number
user : list
rank: set value
 *
 */

public class UserCommunityGoodRankModel {
	/**
	 * Held as text, so it must be parsed before any arithmetic.
	 */
	public String num;
	
	/**
	 * Null until assigned; callers must check it before iterating.
	 */
	public List<UserInfoModelNew> user;
	
	public String rank;
}

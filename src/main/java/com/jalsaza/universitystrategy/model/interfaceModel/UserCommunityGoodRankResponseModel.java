/*
 * Extends InterfaceResponseBase with res as a list of UserCommunityGoodRankModel entries.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

public class UserCommunityGoodRankResponseModel extends InterfaceResponseBase{
	public List<UserCommunityGoodRankModel> res;
}

/*
 * Holds medal_list, a list of MedalModel, and is Serializable through BaseDataProvider.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

public class UserWearMedelModel extends BaseDataProvider{
	public List<MedalModel> medal_list;
}

/*
 * Carries a string id and name, and is Serializable through BaseDataProvider.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class UserCenterTeachPointModel extends BaseDataProvider{
	public String id;
	
	public String name;
}

/*
 * Holds a single user_id string, and is Serializable through BaseDataProvider.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class UserForgetPswModel extends BaseDataProvider{
	public String user_id;
}

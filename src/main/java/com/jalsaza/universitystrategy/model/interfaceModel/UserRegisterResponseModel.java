/*
 * Extends InterfaceResponseBase with the user model in res and, beside it, an ext_1 list of
 * ExtendModel_1_content.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.util.List;

public class UserRegisterResponseModel extends InterfaceResponseBase {
	public UserInfoModelNew res;
	
	public List<ExtendModel_1_content> ext_1;
}

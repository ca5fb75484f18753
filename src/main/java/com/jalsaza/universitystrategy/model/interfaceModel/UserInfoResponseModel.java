/*
 * Extends InterfaceResponseBase with a single UserInfoModelNew in res, the same type
 * UserRegisterResponseModel carries.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

public class UserInfoResponseModel extends InterfaceResponseBase {
	public UserInfoModelNew res;
}

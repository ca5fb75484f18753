/*
 * Login response: res carries the user record and, beside it, ext_1 lists ExtendModel_1_content
 * entries for the profile details still to complete.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.util.List;

/** 
 * @ClassName: LoginResponseModel 
 * @Description: 登陆接口返回的类
 */
public class LoginResponseModel extends InterfaceResponseBase{
	public UserInfoModelNew res;
	/** 该用户的需要完善信息 */
	public List<ExtendModel_1_content> ext_1;
}

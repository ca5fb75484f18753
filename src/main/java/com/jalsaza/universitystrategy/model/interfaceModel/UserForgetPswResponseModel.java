/*
 * Extends InterfaceResponseBase and wraps one UserForgetPswModel in res, not a list.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class UserForgetPswResponseModel extends InterfaceResponseBase {
	public UserForgetPswModel res;
}

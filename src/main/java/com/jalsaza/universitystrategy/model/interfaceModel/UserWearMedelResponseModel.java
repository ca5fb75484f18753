/*
 * Extends InterfaceResponseBase with one UserWearMedelModel in res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class UserWearMedelResponseModel extends InterfaceResponseBase{
	public UserWearMedelModel res;
}

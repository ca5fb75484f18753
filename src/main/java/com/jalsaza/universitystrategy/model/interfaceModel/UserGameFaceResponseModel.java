/*
 * Extends InterfaceResponseBase with a single UserGameFaceModel in res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class UserGameFaceResponseModel extends InterfaceResponseBase{
	public UserGameFaceModel res;
}

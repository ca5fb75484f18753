/*
 * Response envelope whose res is a single plain string rather than an object.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class CommunitySendPostPicResponseModel extends InterfaceResponseBase {
	public String res;
}

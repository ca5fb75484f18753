/*
 * Response wrapper that adds one ForceUpdateModel payload in res to the base status fields.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class ForceUpdateResponseModel extends InterfaceResponseBase {
	
	public ForceUpdateModel res;
	
}

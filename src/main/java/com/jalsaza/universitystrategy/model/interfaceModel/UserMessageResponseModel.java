/*
 * Extends InterfaceResponseBase with res as a list of UserMessageModel groups.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

public class UserMessageResponseModel extends InterfaceResponseBase{
	public List<UserMessageModel> res;
}

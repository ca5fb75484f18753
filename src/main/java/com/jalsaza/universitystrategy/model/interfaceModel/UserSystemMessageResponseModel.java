/*
 * Extends InterfaceResponseBase with res as a list of UserSystemMessageModel entries.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

public class UserSystemMessageResponseModel extends InterfaceResponseBase{
	public List<UserSystemMessageModel> res;
}

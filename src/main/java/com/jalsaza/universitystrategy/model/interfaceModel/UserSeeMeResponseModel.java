/*
 * Extends InterfaceResponseBase with res as a list of SeeMeUserInfoModel entries.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

public class UserSeeMeResponseModel extends InterfaceResponseBase {
	public List<SeeMeUserInfoModel> res;
}

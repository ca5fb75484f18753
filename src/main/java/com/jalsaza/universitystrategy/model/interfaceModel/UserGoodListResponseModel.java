/*
 * Extends InterfaceResponseBase with res as a list of SeeMeUserInfoModel, the same element type
 * UserSeeMeResponseModel uses.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

public class UserGoodListResponseModel extends InterfaceResponseBase {
	public List<SeeMeUserInfoModel> res;
}

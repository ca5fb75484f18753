/*
 * Extends InterfaceResponseBase with res as a list of UserGoodModel entries.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

public class UserGoodResponseModel extends InterfaceResponseBase{
	public List<UserGoodModel> res;
}

/*
 * Extends InterfaceResponseBase with res as a single VouchersInfoList from the usuallyModel
 * package.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.VouchersInfoList;

public class VouchersResponseModel extends  InterfaceResponseBase{
	public VouchersInfoList res;

}

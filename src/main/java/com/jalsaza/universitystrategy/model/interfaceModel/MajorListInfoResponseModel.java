/*
 * Response wrapper holding the MajorListInfoModel list object in res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 *@ClassName: MajorListInfoResponseModel
 *@Description: 专业库信息
 */
public class MajorListInfoResponseModel extends InterfaceResponseBase {
	public MajorListInfoModel res;
}

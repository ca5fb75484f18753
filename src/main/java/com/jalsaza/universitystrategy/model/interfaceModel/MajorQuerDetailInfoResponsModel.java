/*
 * Response wrapper carrying one MajorQueryDetailBasicModel, the basic detail of a major, in res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 *@ClassName: MajorQuerDetailInfoResponsModel
 *@Description: 专业库详情查询返回
 */
public class MajorQuerDetailInfoResponsModel extends InterfaceResponseBase {
	public MajorQueryDetailBasicModel res;
	
}

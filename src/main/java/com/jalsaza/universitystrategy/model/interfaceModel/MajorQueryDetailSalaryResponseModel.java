/*
 * Response wrapper carrying one MajorQueryDetailSalaryModel with the market lists in res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 *@ClassName: MajorQueryDetailSalaryResponseModel
 *@Description: 专业详情行情
 */
public class MajorQueryDetailSalaryResponseModel extends InterfaceResponseBase {
	public MajorQueryDetailSalaryModel res;
	
}

/*
 * Response wrapper carrying one page of related schools, a MajorQueryInfoAademyModel, in res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 *@ClassName: MajorQueryInfoAademyResponsModel
 *@Description: 专业详情>>相关高校
 */
public class MajorQueryInfoAademyResponsModel extends InterfaceResponseBase {
   public MajorQueryInfoAademyModel res;
}

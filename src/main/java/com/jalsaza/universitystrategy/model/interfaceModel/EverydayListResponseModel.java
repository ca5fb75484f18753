/*
 * Response envelope whose res is an EverydayListModel from the usuallyModel package.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.EverydayListModel;

/**
 * 每日任务数据
 */
public class EverydayListResponseModel extends InterfaceResponseBase {
    public EverydayListModel res;
}

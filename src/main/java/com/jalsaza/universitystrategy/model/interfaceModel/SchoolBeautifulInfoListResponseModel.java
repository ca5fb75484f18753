/*
 * Response wrapper on InterfaceResponseBase whose res field carries a SchoolBeautifulInfoListModel
 * payload.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.SchoolBeautifulInfoListModel;

public class SchoolBeautifulInfoListResponseModel extends InterfaceResponseBase {
    public SchoolBeautifulInfoListModel res;
}

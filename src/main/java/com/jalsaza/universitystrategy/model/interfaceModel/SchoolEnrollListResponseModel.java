/*
 * Response wrapper on InterfaceResponseBase that carries a SchoolEnrollListModel payload in its
 * res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.SchoolEnrollListModel;

public class SchoolEnrollListResponseModel extends InterfaceResponseBase {
    public SchoolEnrollListModel res;
}

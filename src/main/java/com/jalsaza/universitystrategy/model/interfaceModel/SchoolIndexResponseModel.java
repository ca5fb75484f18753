/*
 * Response wrapper on InterfaceResponseBase that carries a SchoolIndexListModel in its res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.SchoolIndexListModel;

public class SchoolIndexResponseModel extends InterfaceResponseBase {
    public SchoolIndexListModel res;
}

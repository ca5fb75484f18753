/*
 * Response wrapper on InterfaceResponseBase that carries a SchoolInfoImageListModel payload in its
 * res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.SchoolInfoImageListModel;

public class SchoolInfoImageResponseModel extends InterfaceResponseBase {
    public SchoolInfoImageListModel res;
}

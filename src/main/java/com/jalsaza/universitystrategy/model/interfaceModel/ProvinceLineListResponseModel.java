/*
 * Response wrapper on InterfaceResponseBase that carries a ProvinceLineListModel payload in its
 * res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.ProvinceLineListModel;

public class ProvinceLineListResponseModel extends InterfaceResponseBase {
    public ProvinceLineListModel res;
}

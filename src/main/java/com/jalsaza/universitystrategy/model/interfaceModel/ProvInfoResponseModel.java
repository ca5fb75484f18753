/*
 * Response wrapper on InterfaceResponseBase that carries a ProvInfoModel in its res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.ProvInfoModel;

public class ProvInfoResponseModel extends InterfaceResponseBase {
    public ProvInfoModel res;
}

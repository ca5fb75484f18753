/*
 * Response wrapper on InterfaceResponseBase that carries a ToolSpecialtyListModel payload in its
 * res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.ToolSpecialtyListModel;

public class ToolSpecialtyListResponseModel extends InterfaceResponseBase {
    public ToolSpecialtyListModel res;
}

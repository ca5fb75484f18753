/*
 * Response wrapper on InterfaceResponseBase that carries a ToolAstSearchModel in its res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.ToolAstSearchModel;

public class ToolAstSearchModelResponse extends InterfaceResponseBase {
    public ToolAstSearchModel res;
}

/*
 * Response wrapper on InterfaceResponseBase that carries a SchoolIndex20Model in its res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.SchoolIndex20Model;

public class SchoolIndex20ResponseModel extends InterfaceResponseBase {
    public SchoolIndex20Model res;
}

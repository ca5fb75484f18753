/*
 * Response whose res is one plain string with no default value, so it starts as null.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class StringResponseModel extends InterfaceResponseBase {
    public String res;
}

/*
 * Response whose res is a plain string that starts out empty rather than null.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class SchoolRealResponseModel extends InterfaceResponseBase {
    public String res = "";
}

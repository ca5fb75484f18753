/*
 * Response envelope whose res is a PersonPageModel.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class CopyOfPersonPageResponseModel extends InterfaceResponseBase {
    public PersonPageModel res;
}

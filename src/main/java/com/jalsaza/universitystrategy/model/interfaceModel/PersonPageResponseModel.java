/*
 * Response wrapper whose res field holds a PersonPageModel task container.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class PersonPageResponseModel extends InterfaceResponseBase {
    public PersonPageModel res;
}

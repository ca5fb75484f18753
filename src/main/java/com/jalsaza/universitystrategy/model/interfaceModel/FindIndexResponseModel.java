/*
 * Response envelope whose res is the find-page payload.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class FindIndexResponseModel extends InterfaceResponseBase {
    public FindIndexResModel res; //""
}

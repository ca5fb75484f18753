/*
 * Response whose res is a single string, which stays null until it is assigned.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class StringResResponseModel extends InterfaceResponseBase {
    public String res;//这个是key字段
}

/*
 * Response wrapper whose res field carries a SchoolCanObtainResModel school list.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

//人生专业 得
public class SchoolCanObtainResponseModel extends InterfaceResponseBase {
    public SchoolCanObtainResModel res;
}

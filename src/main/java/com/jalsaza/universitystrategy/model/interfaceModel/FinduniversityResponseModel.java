/*
 * Response envelope whose res holds the category list payload.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class FinduniversityResponseModel extends InterfaceResponseBase {
   public FinduniversityResModel res;
}

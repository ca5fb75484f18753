/*
 * Payload holding the list of category names as an ArrayList of strings.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.ArrayList;

public class FinduniversityResModel extends BaseDataProvider {
    public ArrayList<String> cate_list;//"院校类别"
}

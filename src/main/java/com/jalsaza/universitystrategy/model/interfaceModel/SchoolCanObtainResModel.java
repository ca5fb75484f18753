/*
 * Holds school_list, the SchoolCanObtainInfomodel entries that SchoolCanObtainResponseModel
 * exposes through res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

public class SchoolCanObtainResModel extends BaseDataProvider {
    public List<SchoolCanObtainInfomodel> school_list;
}

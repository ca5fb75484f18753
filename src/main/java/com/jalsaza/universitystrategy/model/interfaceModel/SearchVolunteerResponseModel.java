/*
 * Search response nested three levels deep. res holds a SearchSchoolListModel, which has paging
 * strings and a school list. Each SearchSchoolModel in that list extends SchoolInfo with a
 * score_list of yearly SearchSchoolItemModel rows.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;
import com.jalsaza.universitystrategy.model.usuallyModel.SchoolInfo;

import java.util.List;

/**
 * 人生专业搜索
 */

public class SearchVolunteerResponseModel extends InterfaceResponseBase {
    public SearchSchoolListModel res;

    /**
     * These nested classes are inner classes, not static ones. Each instance therefore keeps a
     * reference to an enclosing SearchVolunteerResponseModel, and one is needed to create it.
     */
    public class SearchSchoolListModel extends BaseDataProvider {
        public List<SearchSchoolModel> school_list;
        public String pagesize = "";
        public String break_count = "";
        public String total = "";
    }

    public class SearchSchoolModel extends SchoolInfo {
        public List<SearchSchoolItemModel> score_list;
    }

    /**
     * year : 2017
     * luqurenshu : 0
     * avg : 分数:625.0
     * weici : 位次:46233
     * shengkong : +43839 承德2
     */

    public class SearchSchoolItemModel extends BaseDataProvider {
        public String year = "";
        public String luqurenshu = "";
        public String avg = "";
        public String weici = "";
        public String shengkong = "";
    }
}

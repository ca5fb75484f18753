/*
 * Response envelope for an activity list. Its res holds a wrapper whose activity_list carries one
 * entry per activity, with id, title, image, link, description, publish time and hot flag, all as
 * strings.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 * 精彩活动数据模型
 */

public class BrilliantActivitiesResponseModel extends InterfaceResponseBase {
    
    public BrilliantActivitiesResModel res;
    
    /**
     * This is a non-static inner class, so each instance is tied to an enclosing response
     * instance, and the same holds for the entry class nested inside it.
     */
    public class BrilliantActivitiesResModel extends BaseDataProvider {
        
        public List<BrilliantActivitiesResModel.BrilliantActivitiesListModel> activity_list;
        
        public class BrilliantActivitiesListModel extends BaseDataProvider {
            public String id;
            public String title;
            public String img;
            public String url;
            public String desc;
            public String publis_time;
            public String is_hot;
        }
    }
}

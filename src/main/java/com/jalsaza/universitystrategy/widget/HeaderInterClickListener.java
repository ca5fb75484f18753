/*
 * Callback for a click on a topic header join item, given the join model, the topic type and the
 * photo click type.
 */
package com.jalsaza.universitystrategy.widget;

import com.jalsaza.universitystrategy.model.interfaceModel.CommunityTopicDetailJoinModel;

public interface HeaderInterClickListener {

    void onHeaderInterClick(CommunityTopicDetailJoinModel joinModel,
                                   int topicType, int photoClickType);

}

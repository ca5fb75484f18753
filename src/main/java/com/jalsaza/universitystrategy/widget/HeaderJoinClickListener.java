/*
 * Click listener bound to one join model in a topic header. It forwards the click to the header's
 * HeaderInterClickListener along with the header's current showType.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;

import com.jalsaza.universitystrategy.model.interfaceModel.CommunityTopicDetailJoinModel;

class HeaderJoinClickListener implements View.OnClickListener {

    final ViewCommunityTopicHeader header;
    private CommunityTopicDetailJoinModel joinModel;

    public HeaderJoinClickListener(ViewCommunityTopicHeader header, CommunityTopicDetailJoinModel imgTag) {
        this.header = header;
        joinModel = imgTag;
    }

    @Override
    public void onClick(View v) {
        if (joinModel != null && header.headerInterClickListener != null) {
            // The click is dropped when the model or the header's listener is null; photoClickType
            // is always 0 from here.
            header.headerInterClickListener.onHeaderInterClick(joinModel, header.showType,0);
        }
    }
}

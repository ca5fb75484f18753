/*
 * Click handler for a hot topic entry. It logs a Umeng analytics event chosen by the type flag,
 * then opens CommunityTopicDetailActivity for the topic when the topic has an id.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jalsaza.universitystrategy.app.CommunityTopicDetailActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySelectTopicModel;
import com.umeng.analytics.MobclickAgent;

class HotTopicClickListener implements View.OnClickListener {
    final ViewCommunityHotTopic topic;
    private CommunitySelectTopicModel model;
    private int type;

    public HotTopicClickListener(ViewCommunityHotTopic topic, CommunitySelectTopicModel data,
                                 int flag) {
        this.topic = topic;
        model = data;
        type = flag;
    }

    @Override
    public void onClick(View view) {
        // Types 0, 1 and 2 log topic_uni, topic_major and topic_volunteer; any other type logs no
        // category event.
        switch (type) {
            case 0:
                MobclickAgent.onEvent(topic.getContext().getApplicationContext(), "topic_uni");
                break;
            case 1:
                MobclickAgent.onEvent(topic.getContext().getApplicationContext(), "topic_major");
                break;
            case 2:
                MobclickAgent.onEvent(topic.getContext().getApplicationContext(), "topic_volunteer");
                break;

        }
        // Without a model, or with an empty id, no screen opens, but the category event above has
        // already been logged.
        if (model != null && !TextUtils.isEmpty(model.id)) {
            MobclickAgent.onEvent(topic.getContext().getApplicationContext(), "topic_detail");
            Intent intent = new Intent(topic.getContext(), CommunityTopicDetailActivity.class);
            // The detail screen receives the topic id and title under subject_id and
            // subject_title.
            intent.putExtra("subject_id", model.id);
            intent.putExtra("subject_title", model.title);
            topic.getContext().startActivity(intent);
        }

    }
}

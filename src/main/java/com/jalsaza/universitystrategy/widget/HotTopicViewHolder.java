/*
 * Caches the title, description, count and head image views of one hot topic row so
 * HotTopicAdapter can reuse them.
 */
package com.jalsaza.universitystrategy.widget;

import android.widget.ImageView;
import android.widget.TextView;

class HotTopicViewHolder {
    final HotTopicAdapter adapter;
    TextView titleText;
    TextView contentText;
    TextView numText;
    ImageView headImage;
    HotTopicViewHolder(HotTopicAdapter adapter) {
        this.adapter = adapter;
    }
}

package com.jalsaza.universitystrategy.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalsaza.universitystrategy.R;

/**
 * Typing in the hot topic search box goes on to the topic search page, like a tap on it.
 */
class SearchTextWatcher implements TextWatcher {
    final ViewCommunityHotTopic topic;

    SearchTextWatcher(ViewCommunityHotTopic topic) {
        this.topic = topic;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any text opens the search page, as a tap on the box does. The clear() triggers this
        // watcher again with length 0, which does nothing, so there is no loop.
        if (s.length() > 0) {
            topic.onClick(topic.findViewById(R.id.etKeyWord));
            s.clear();
        }
    }
}

/*
 * Forwards a click as type 4. callThemTitle goes in the detail argument, callThemMessage in the
 * link argument and callThemUrl last, while the view, title and image are null.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;

class PostFourClickListener implements View.OnClickListener {

    final ViewCommunityPost post;
    private final PostClickListener listener;

    PostFourClickListener(ViewCommunityPost post, PostClickListener listener) {
        this.post = post;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onPostClick(null, 4, null, post.callThemTitle, null, post.callThemMessage, post.callThemUrl);
        }
    }
}

/*
 * Keeps a target post and its title, detail, image and link strings, and hands them to a
 * PostClickListener when clicked.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;

class PostThreeClickListener implements View.OnClickListener {
    final ViewCommunityPost post;
    private final PostClickListener listener;
    private final ViewCommunityPost targetPost;
    private final String titleText;
    private final String detailText;
    private final String imageUrl;
    private final String linkUrl;

    PostThreeClickListener(ViewCommunityPost post, PostClickListener listener, ViewCommunityPost targetPost, String titleText, String detailText, String imageUrl, String linkUrl) {
        this.post = post;
        this.listener = listener;
        this.targetPost = targetPost;
        this.titleText = titleText;
        this.detailText = detailText;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Reported as click type 3 with an empty callThemUrl argument; nothing happens without
            // a listener, and post itself is not forwarded.
            listener.onPostClick(targetPost, 3, titleText, detailText, imageUrl, linkUrl, "");
        }
    }
}

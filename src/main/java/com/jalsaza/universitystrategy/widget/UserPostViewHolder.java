/*
 * Holds a row's single post view, so the adapter can reuse it from the row's tag.
 */
package com.jalsaza.universitystrategy.widget;

class UserPostViewHolder {

    ViewCommunityPost postView;

    final UserPostAdapter owner;

    UserPostViewHolder(UserPostAdapter owner) {
        this.owner = owner;
    }
}

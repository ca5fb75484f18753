/*
 * Callback for a post click, carrying its click type, title, detail, image, link and call URL.
 */
package com.jalsaza.universitystrategy.widget;

public interface PostClickListener {

    void onPostClick(ViewCommunityPost postView, int clickType, String title, String detail, String imageUrl, String linkUrl, String callThemUrl);
}

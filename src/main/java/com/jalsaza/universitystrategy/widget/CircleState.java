/*
 * Pairs a ViewCommunityCircle with mutable page, page-count and x/y integers.
 */
package com.jalsaza.universitystrategy.widget;

class CircleState {
    final ViewCommunityCircle circle;
    public int page, pageCount, x, y;

    CircleState(ViewCommunityCircle topic) {
        circle = topic;
    }
}

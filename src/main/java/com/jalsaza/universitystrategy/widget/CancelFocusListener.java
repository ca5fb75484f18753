/*
 * Callback that a confirmation dialog uses to report the chosen action and the list position it
 * was opened for.
 */
package com.jalsaza.universitystrategy.widget;

public interface CancelFocusListener {
    /*
    1--取消关注
     */
    public void onCancelFocusClick(int type, int position);
}

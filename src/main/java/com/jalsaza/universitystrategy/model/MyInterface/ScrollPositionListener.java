/*
 * One callback that receives the first visible item index of a scrolling list.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

public interface ScrollPositionListener {
    public void scrollPosition(int firstVisibleItem);
}

package com.jalsaza.universitystrategy.widget;

/**
 * Same callback as LeftButton2ClickListener, under the name some screens use.
 */
public interface OnLeftButton2ClickListener extends LeftButton2ClickListener {
}

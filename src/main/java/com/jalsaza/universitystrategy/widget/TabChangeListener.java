package com.jalsaza.universitystrategy.widget;

/**
 * Tab切换监听器
 */
public interface  TabChangeListener {

    /**
     * 当Tab切换时
     * @param index Tab索引号
     */
    public void onTabChange(int index);
}

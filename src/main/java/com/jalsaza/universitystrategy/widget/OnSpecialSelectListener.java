package com.jalsaza.universitystrategy.widget;

/**
 * 专业选择标准接口
 */
public interface OnSpecialSelectListener {
    /**
     * 专业单击选择
     * @param special 专业ID
     */
    public void OnPoPupSelectSpecialClick(String special);
}

package com.jalsaza.universitystrategy.widget;

/**
 * 弹窗列表单项点击标准接口
 */
public interface SubjectSelectListener {

    /**
     * 按照选择行为
     *
     * @param action 1表示选择文科；2表示选择理科
     */
    public void OnSelectSubjectClick(int action);
}

/*
 * Implementers receive a pager position and initialise the data for that page.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

/**
 * 问答ViewPager中的Fragment初始化接口
 */
public interface QuestionViewPagerInitData {
    void InitQuestionData(int position);

}

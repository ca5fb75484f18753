/*
 * Implementers receive the pager position whose data should be initialised.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

/**
 * 首页预测ViewPager中的Fragment初始化接口
 */
public interface IIndexViewPagerInitData {
    void InitIndexData(int position);

}

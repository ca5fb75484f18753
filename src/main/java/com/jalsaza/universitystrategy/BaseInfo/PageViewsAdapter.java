/*
 * PagerAdapter over a list of BasePage objects. instantiateItem adds a page's view to the
 * container and then loads its data. The view itself is returned as the page key, which
 * isViewFromObject compares by identity.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 视图分页显示适配器
 */
public class PageViewsAdapter extends PagerAdapter {

    private List<? extends BasePage> views;

    public PageViewsAdapter(List<? extends BasePage> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is released before its view is looked up for removal.
        views.get(position).onDestory();
        container.removeView(views.get(position).getView());
    }

    //页面数量
    @Override
    public int getCount() {
        return views.size();
    }

    //初始化当前view的数据
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position).getView();
        // The view is attached before initData runs, so data loading can rely on the view being in
        // the container.
        container.addView(view);
        views.get(position).initData();
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Serves a list of ready-made views as ViewPager pages: instantiateItem adds the view at a
 * position to the pager and returns it as the page key, and destroyItem removes it again. The list
 * is kept by reference, so edits to it change getCount.
 */
package com.pelvevik.androidemojidemo;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> pageViews;

    public ViewPagerAdapter(List<View> pageViews) {
        super();
        this.pageViews = pageViews;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * A view may sit in only one parent, so a listed view already attached elsewhere makes addView
     * throw.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // 页面对象就是视图本身，直接比较引用
        return (view == object);
    }

}

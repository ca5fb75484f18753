/*
 * Backs a ViewPager with page views built elsewhere. instantiateItem adds the view at a position
 * and returns it as the key, destroyItem removes that same view, and the count is the list size.
 */
package com.jalsaza.universitystrategy.app;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves a fixed list of prebuilt page views; position indexes straight into it.
 */
public class MainPagerAdapter extends PagerAdapter{ 
    /**
     * The constructor replaces this empty list with the caller's list by reference, so the
     * caller's later changes show through here.
     */
    List<View> list=new ArrayList<View>();
    final MainActivity activity;
    public MainPagerAdapter(MainActivity activity, ArrayList<View> list) {
    	this.activity=activity;
        this.list=list;
    }


    /**
     * Removes by position, so the list must not be reordered while pages are attached.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(list.get(position)); 
    }


    /**
     * Returns the view itself as the key, which isViewFromObject compares by identity.
     */
    public Object instantiateItem(View container, int position) {
    	((ViewPager)container).addView(list.get(position));
        return list.get(position);
    }

    
    public int getCount() {
        return list.size();
    }

    
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}

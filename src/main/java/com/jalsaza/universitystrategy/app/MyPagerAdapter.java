/*
 * Supplies pages to the ViewPager in CommunityHotTopicActivity, building a new widget view for
 * each position and removing it when the pager destroys it. The page count comes from the
 * activity's list, so the adapter must be created after that list exists.
 */
package com.jalsaza.universitystrategy.app;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalsaza.universitystrategy.widget.ViewCommunityHotTopic;
import com.jalsaza.universitystrategy.widget.ViewDiscovery;
import com.jalsaza.universitystrategy.widget.ViewFindPerson;

public class MyPagerAdapter extends PagerAdapter {
    final CommunityHotTopicActivity activity;

    public MyPagerAdapter(CommunityHotTopicActivity communityHotTopicActivity) {
        super();
        activity = communityHotTopicActivity;
    }

    @Override
    public void destroyItem(ViewGroup contain, int position, Object object) {
        ((ViewPager) contain).removeView((View) object);
    }

    @Override
    public int getCount() {
        return activity.list.size();
    }

    @Override
    public Object instantiateItem(View containView, int position) {
        ViewPager mViewPager = (ViewPager) containView;
        LinearLayout linearLayout = null;
        switch (position) {
            case 0:
                linearLayout = new ViewFindPerson(activity);
                mViewPager.addView(linearLayout);
                break;
            case 1:
                linearLayout = new ViewCommunityHotTopic(activity);
                mViewPager.addView(linearLayout);
                break;
            case 2:
                linearLayout = new ViewDiscovery(activity);
                mViewPager.addView(linearLayout);
                break;
        }
        return linearLayout;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

}

/*
 * Shows three pages in a ViewPager with three tab labels and a ViewPagerInstruct indicator,
 * opening at the page given by the "selectIndex" extra (default 0). onCreate reads the intent
 * before building the layout, and initData runs last because it needs mViewPager and selectIndex.
 * The page callbacks drive the indicator: scrolling animates it and a selection fixes it and
 * records currentIndex.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.widget.ViewPagerInstruct;

import java.util.ArrayList;
import java.util.List;

public class CommunityHotTopicActivity extends mBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager mViewPager;
    private ViewPagerInstruct iv_mark;
    /**
     * Package-private because MyPagerAdapter reads it; only its size, three, is used as the page
     * count.
     */
    List<Integer> list;
    private int currentIndex;
    private int selectIndex;

    private void init() {

    }

    private void initData() {
        list = new ArrayList<Integer>();
        list.add(0);
        list.add(1);
        list.add(2);

        mViewPager.setAdapter(new MyPagerAdapter(this));
        // ViewPager clamps an out-of-range selectIndex to a valid page.
        mViewPager.setCurrentItem(selectIndex);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        selectIndex = intent.getIntExtra("selectIndex", 0);
    }

    private void initLayout() {
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        iv_mark = (ViewPagerInstruct) findViewById(R.id.iv_mark);
        // 3 equals the number of pages that initData sets up.
        iv_mark.setWeight(3);
    }

    private void initListener() {
        mViewPager.setOnPageChangeListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_01).setOnClickListener(this);
        findViewById(R.id.tv_02).setOnClickListener(this);
        findViewById(R.id.tv_03).setOnClickListener(this);
    }

    /**
     * Updated only in onPageSelected.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_01:
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_02:
                mViewPager.setCurrentItem(1, true);
                break;
            case R.id.tv_03:
                mViewPager.setCurrentItem(2, true);
                break;

            // Handles tv_back and any other registered view by going back.
            default:
                onBackPressed();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_hot_topic2);
        init();
        initIntentData();
        initLayout();
        initListener();
        initData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passes the fractional scroll, so position 0 with offset 0.5 puts the indicator halfway
        // between the first and second tabs.
        iv_mark.animateTo(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        iv_mark.setCurrentPage(position);
        currentIndex = position;
    }

}

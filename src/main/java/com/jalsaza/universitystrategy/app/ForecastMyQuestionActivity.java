/*
 * Shows the user's forecast questions split by subject, with a horizontal strip of subject tabs
 * kept in step with a ViewPager whose pages each list questions for the current user and one
 * subject. initTabColumn fills the shared subject list and inflates one tab per entry. Tapping a
 * tab moves the pager, and pager scrolling calls seleSubjectItem, which rewrites every entry's
 * isSelect flag, restyles the tabs and scrolls the strip to centre the chosen tab. onCreate's
 * order matters: views must be found before tabs are built, and the list must exist before
 * initData hands it to the adapter. The screen closes on the close button or on an onGoGrabEvent
 * posted through EventBus.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onGoGrabEvent;
import com.jalsaza.universitystrategy.model.usuallyModel.HorizontalColumnBean;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.ViewForecastMyQuestionList;

import java.util.ArrayList;

/**
 * Description: 我的预测题
 */
public class ForecastMyQuestionActivity extends mBaseActivity implements View.OnClickListener {


    /**
     * Id of the logged-in user, set by init and passed to every pager page; an all-whitespace id
     * is replaced with an empty string.
     */
    String user_id;
    private LinearLayout mRadioGroup_content;

    /**
     * Pager holding one question-list page per subject, in the same order as userChannelLists and
     * the tab strip.
     */
    ViewPager vpSubjectContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myforecast);

        init();
        initLayout();
        initListener();
        initEventBus();
        initTabColumn();
        initData();
    }

    private void initEventBus(){
        try {
            // Registers this activity so EventBus delivers onGoGrabEvent to the method of that
            // name; any failure is swallowed, so the screen still works without that close
            // trigger.
            EventBus.getDefault().register(this, "onGoGrabEvent");
        } catch (Exception e) {
        }
    }
    /**
     * Drives tab highlighting from the pager; it reacts in onPageScrolled rather than
     * onPageSelected, so the strip follows the page index reported on every scroll step.
     */
    ViewPager.OnPageChangeListener vpPicListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position,
                                   float positionOffset,
                                   int positionOffsetPixels) {
            seleSubjectItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }


    };


    private HorizontalScrollView horizontalScrollView;
    /**
     * Subject entries shared with the pager adapter; an entry's index is both its tab's child
     * index and its page position, and isSelect marks the highlighted tab.
     */
    private ArrayList<HorizontalColumnBean> userChannelLists;

    private void initLayout(){
        vpSubjectContent = (ViewPager)findViewById(R.id.vpSubjectContent);
        horizontalScrollView = (HorizontalScrollView)findViewById(R.id.horizontalScrollView);
        mRadioGroup_content = (LinearLayout) findViewById(R.id.mRadioGroup_content);
    }

    private void initListener(){
        findViewById(R.id.tvClose).setOnClickListener(this);
    }
    /**
     * @Description: 初始化科目
     */
    private void initTabColumn() {
        userChannelLists = new ArrayList<HorizontalColumnBean>();

        HorizontalColumnBean math = new HorizontalColumnBean();
        math.subjectId = "1";
        math.subjectName = "理数";
        math.isSelect = true;

        HorizontalColumnBean artMath = new HorizontalColumnBean();
        artMath.subjectId = "2";
        artMath.subjectName = "文数";
        artMath.isSelect = false;

        HorizontalColumnBean yuwen = new HorizontalColumnBean();
        yuwen.subjectId = "3";
        yuwen.subjectName = "语文";
        yuwen.isSelect = false;

        HorizontalColumnBean english = new HorizontalColumnBean();
        english.subjectId = "4";
        english.subjectName = "英语";
        english.isSelect = false;

        HorizontalColumnBean wuli = new HorizontalColumnBean();
        wuli.subjectId = "5";
        wuli.subjectName = "物理";
        wuli.isSelect = false;

        HorizontalColumnBean huaxue = new HorizontalColumnBean();
        huaxue.subjectId = "6";
        huaxue.subjectName = "化学";
        huaxue.isSelect = false;

        HorizontalColumnBean shengwu = new HorizontalColumnBean();
        shengwu.subjectId = "7";
        shengwu.subjectName = "生物";
        shengwu.isSelect = false;

        HorizontalColumnBean lishi = new HorizontalColumnBean();
        lishi.subjectId = "8";
        lishi.subjectName = "历史";
        lishi.isSelect = false;

        HorizontalColumnBean dili = new HorizontalColumnBean();
        dili.subjectId = "9";
        dili.subjectName = "地理";
        dili.isSelect = false;

        HorizontalColumnBean zhengzhi = new HorizontalColumnBean();
        zhengzhi.subjectId = "10";
        zhengzhi.subjectName = "政治";
        zhengzhi.isSelect = false;


        userChannelLists.add(math);
        userChannelLists.add(artMath);
        userChannelLists.add(wuli);
        userChannelLists.add(huaxue);
        userChannelLists.add(shengwu);
        userChannelLists.add(lishi);
        userChannelLists.add(dili);
        userChannelLists.add(zhengzhi);

        // Clearing first keeps child indexes equal to list indexes if the strip is rebuilt.
        mRadioGroup_content.removeAllViews();
        int count = userChannelLists.size();
        for (int i = 0; i < count; i++) {
            // Final copy of the loop index so the click listener captures this tab's own position.
            final int position = i;
            View localView = LayoutInflater.from(this).inflate(R.layout.forecast_horizontalview_item, null);
            // Tab views get ids 0 to count-1 matching their list index.
            localView.setId(i);
            TextView horizontalSubjectTV = (TextView)localView.findViewById(R.id.horizontalSubject);
            TextView horizontalLineTV = (TextView)localView.findViewById(R.id.horizontalLine);

            horizontalSubjectTV.setText(userChannelLists.get(i).subjectName);

            // Only the first entry starts selected, so the first tab is highlighted before any
            // page change.
            if(userChannelLists.get(i).isSelect){
                selectItrm(horizontalLineTV,horizontalSubjectTV);
            }else{
                unSelectItrm(horizontalLineTV, horizontalSubjectTV);
            }

            localView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks arrive on the UI thread, so the Runnable runs at once and moves the
                    // pager, which then restyles the tabs through the page listener.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            vpSubjectContent.setCurrentItem(position);
                        }
                    });
                }
            });
            // Adding at index i keeps each tab at the same child index as its entry, which
            // selectTab relies on when it looks tabs up by position.
            mRadioGroup_content.addView(localView, i);
        }
    }


    protected void seleSubjectItem(int currentIndex) {
        // Skips the update if the scroll view has not been found yet, since selectTab needs it.
        if (horizontalScrollView == null) {
            return;
        }
        selectBean(currentIndex);
        selectTab(currentIndex);
    }

    /**
     * @Description: 点击选中效果
     * @param currentIndex 当前选得索引值
     */
    private void selectBean(int currentIndex) {
        //将选中状态改变
        if (userChannelLists != null) {
            // After this loop exactly one entry is selected when currentIndex is within the list;
            // an index outside it leaves every entry unselected.
            for (int i = 0; i < userChannelLists.size(); i++) {
                if (currentIndex == i) {
                    userChannelLists.get(i).isSelect = true;
                } else {
                    userChannelLists.get(i).isSelect = false;
                }
            }
        }
    }

    /**
     * @Description: 点击选中效果
     * @param position 当前选得索引值
     */
    private void selectTab(int position) {
        // Screen width is used to centre the selected tab in the strip.
        int screenWidth = AppUtils.getScreenWidth(ForecastMyQuestionActivity.this);

        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View checkView = mRadioGroup_content.getChildAt(position);
            int k = checkView.getMeasuredWidth();
            int l = checkView.getLeft();
            // Scroll offset that puts the tab's centre in the middle of the screen: a tab at left
            // 600 with width 120 on a 720-wide screen gives 600 + 60 - 360 = 300; the scroll view
            // clamps values below zero.
            int i2 = l + k / 2 - screenWidth / 2;
            horizontalScrollView.smoothScrollTo(i2, 0);
        }

        // Restyles every tab from its entry's isSelect flag, so selectBean must run before this.
        for(int i = 0 ; i < userChannelLists.size() ; i ++){
            View localView = mRadioGroup_content.getChildAt(i);
            TextView horizontalSubjectTV = (TextView)localView.findViewById(R.id.horizontalSubject);
            TextView horizontalLineTV = (TextView)localView.findViewById(R.id.horizontalLine);
            if(userChannelLists.get(i).isSelect){
                selectItrm(horizontalLineTV,horizontalSubjectTV);
            }else{
                unSelectItrm(horizontalLineTV, horizontalSubjectTV);
            }
        }
    }

    /**
     * @Description: 未选中背景样式
     */
    private void unSelectItrm(TextView horizontalLineTV,
                       TextView nomalSubjectNameCol) {
        horizontalLineTV.setVisibility(View.INVISIBLE);
        nomalSubjectNameCol.setTextColor(getResources()
                .getColor(R.color.subject_name_nomal_color));
    }

    /**
     * @Description: 选中背景样式
     */
    private void selectItrm(TextView horizontalLineTV,
                     TextView selectSubjectNameCol) {
        horizontalLineTV.setVisibility(View.VISIBLE);
        selectSubjectNameCol.setTextColor(getResources()
                .getColor(R.color.subject_name_select_color));
    }

    private void init(){
        user_id = getUserInfo().user_id;
        // The stored user id must be non-null, since trim is called on it directly.
        if (TextUtils.isEmpty(user_id.trim())) {
            user_id = "";
        }

    }

    private void initData() {


        // The adapter keeps the same list object, so page count and subject ids follow
        // userChannelLists.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(this, userChannelLists);
        vpSubjectContent.setAdapter(pagerAdapter);
        // Attaching the listener last means tab restyling starts only once pages exist.
        vpSubjectContent.setOnPageChangeListener(vpPicListener);
    }

    public class MyPagerAdapter extends PagerAdapter {
        private ArrayList<HorizontalColumnBean> list;
        private final ForecastMyQuestionActivity activity;

        public MyPagerAdapter(ForecastMyQuestionActivity activity, ArrayList list) {
            this.activity = activity;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is its own view, so a view matches only the object returned for it.
            return arg0 == arg1;
        }


        @Override
        public Object instantiateItem(View container, int position) {
            // Every page is a new list view configured with the user id and its entry's subject
            // id, which it uses to load that subject's questions.
            ViewForecastMyQuestionList view = new ViewForecastMyQuestionList(activity);
            view.setUserId(activity.user_id);
            view.setSubjectId(list.get(position).subjectId);

            ((ViewPager) container).addView(view);
            return view;
        }

        /**
         * Removes the page view that instantiateItem added, so the pager can rebuild it when
         * needed.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }


    private void unRegisterListener(){
        findViewById(R.id.tvClose).setOnClickListener(null);
    }

    @Override
    protected void onDestroy() {
        // Resets the shared request queue, drops the EventBus registration and detaches the close
        // listener; any exception is only printed, so super.onDestroy still runs.
        try {
            HttpRequestManager.resetRequestQueue();
            EventBus.getDefault().unregister(this);
            unRegisterListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        super.onDestroy();
    }




    @Override
    public void onClick(View v) {
        // Only the close button is handled here; tab clicks use their own listeners.
        switch(v.getId()){
            case R.id.tvClose:finish();
        }
    }

    /**
     * Called by EventBus through the name registered in initEventBus; closes this screen when that
     * event is posted.
     */
    public void onGoGrabEvent(onGoGrabEvent event){
        System.out.println("recive my info click ");
        finish();
    }
}

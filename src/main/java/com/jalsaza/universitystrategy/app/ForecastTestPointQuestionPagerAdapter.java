/*
 * Pages through the activity's question array with one ViewForecastQuestion per slot, and the
 * activity serves as every listener the view needs. instantiateItem sets up the view according to
 * showType, sets the arrows from the slot's position, and fills in data only when the slot holds a
 * question, taking the seen state from the activity's static hasLookMap. destroyItem removes the
 * view again, and isViewFromObject matches because the view itself is the page key.
 */
package com.jalsaza.universitystrategy.app;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jalsaza.universitystrategy.model.interfaceModel.ForecastQuestionInfoModelNet;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.ViewForecastQuestion;

/**
 * Builds one ViewForecastQuestion per slot of the shared question array; the array length is fixed
 * at total_num.
 */
public class ForecastTestPointQuestionPagerAdapter extends PagerAdapter
{
    final ForecastTestPointQuestionActivity activity;
    /**
     * Stored by reference from the activity, so slots filled in later show up when their page is
     * next built; the array length is what getCount returns.
     */
    ForecastQuestionInfoModelNet list[];

    public ForecastTestPointQuestionPagerAdapter(ForecastTestPointQuestionActivity activity, ForecastQuestionInfoModelNet list[])
    {
        super();
        this.activity = activity;
        this.list = list;
    }

    /**
     * Removes the same view that instantiateItem added, because that view is the page object.
     */
    public void destroyItem(ViewGroup container, int i, Object object)
    {
        ((ViewPager)container).removeView((View)object);
    }

    public int getCount()
    {
        return list.length;
    }

    /**
     * container is cast to ViewPager here and in destroyItem, so this adapter only works inside a
     * ViewPager.
     */
    public Object instantiateItem(View container, int i)
    {
        ViewForecastQuestion questionView = new ViewForecastQuestion(activity);
        questionView.setScreenWidth(AppUtils.getScreenWidth(activity));
        questionView.setScreenDensity(AppUtils.getScreenDensity(activity));
        // Question-list mode is read-only: the answer toggle, the bottom bar, and the master and
        // seen-answer callbacks are not wired up.
        if(activity.showType.equals("myQuestionList"))//如果显示类型是我的题,那么数据不需要进行提交.
        {
            questionView.setCanOperateISee(false);
            questionView.setShowBottom(false);
            questionView.setOnForecastQuestionChangeListener(activity);
        } else
        {
            questionView.setShowBottom(true);
            questionView.setOnForecastQuestionChangeListener(activity);
            questionView.setOnForecastQuestionMasterListener(activity);
            questionView.setOnForecastHasLookQuestionListener(activity);
            // The arrows reflect the position in the full array: none for one question, no back
            // arrow on the first, and no forward arrow on the last.
            if(list.length == 1)
                questionView.setArrowImages(false, false);
            else
            if(list.length > 1)
                if(i == 0)
                    questionView.setArrowImages(false, true);
                else
                if(i == list.length - 1)
                    questionView.setArrowImages(true, false);
                else
                    questionView.setArrowImages(true, true);
        }
        // A null hasLookMap also skips setdata, so even a loaded question shows an empty view
        // until the map exists.
        ForecastQuestionInfoModelNet question = list[i];
        // Null slots, which are not loaded yet, get an empty view. A seen state is restored from
        // hasLookMap so the answer stays open after the page is rebuilt.
        if(question != null && question.id != null && ForecastTestPointQuestionActivity.hasLookMap != null)
        {
            // Questions missing from the map start with the answer hidden.
            if(ForecastTestPointQuestionActivity.hasLookMap.containsKey(question.id))
                questionView.setShowAnswer(((Boolean)ForecastTestPointQuestionActivity.hasLookMap.get(question.id)).booleanValue());
            else
                questionView.setShowAnswer(false);
            questionView.setdata(list[i]);
        }
        ((ViewPager)container).addView(questionView);
        // The view is returned as the page key, which isViewFromObject compares by identity.
        return questionView;
    }

    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }
}

/*
 * Opens the detail screen for one university when its item is tapped. It records an analytics
 * event first, then passes the university id under the UNI_ID_FLAG extra.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Intent;
import android.view.View;

import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.app.SchoolInfoActivity;
import com.jalsaza.universitystrategy.util.ClickThrottle;
import com.umeng.analytics.MobclickAgent;

class SchoolInfoClickListener implements View.OnClickListener {
    final VolunteerItem volunteerItem;
    private final mBaseActivity activity;
    private final String uniId;

    SchoolInfoClickListener(VolunteerItem volunteerItem, mBaseActivity activity, String uniId) {
        this.volunteerItem = volunteerItem;
        this.activity = activity;
        this.uniId = uniId;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickThrottle reports as too fast are dropped before the event is logged, so a
        // double tap does not start the screen twice.
        if(ClickThrottle.isFastClick()){
            return;
        }
        MobclickAgent.onEvent(activity, "college_detail");
        Intent mIntent = new Intent(activity, SchoolInfoActivity.class);
        mIntent.putExtra("UNI_ID_FLAG", uniId);
        activity.startActivity(mIntent);
    }
}

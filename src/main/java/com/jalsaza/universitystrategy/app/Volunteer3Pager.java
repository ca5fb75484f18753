/*
 * Final page of the volunteer search. While a looping frame animation plays, it sends the chosen
 * criteria to the recommendation endpoint. After at least three seconds it either opens the result
 * screen with the raw response or just closes the activity. initView builds the animated image,
 * initData starts the clock, the animation and the request, AnalysisResponseListener calls
 * stopAnim when Volley answers, and handleMessage navigates when the delayed message arrives.
 */
package com.jalsaza.universitystrategy.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.BasePage;
import com.jalsaza.universitystrategy.BaseInfo.WeakBaseHandler;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GsonHelper;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.UserPrefs;
import com.jalsaza.universitystrategy.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

public class Volunteer3Pager extends BasePage {

    private ImageView imageView;
    /**
     * Time the request started, set in initData; stopAnim measures elapsed time from this value.
     */
    private long currentTimeMillis;

    public Volunteer3Pager(Context context) {
        super(context);
    }

    /**
     * Message code for the delayed hand-off to handleMessage.
     */
    private static final int GO_TO_NEXT = 544343;

    /**
     * Keeps the loading screen up for at least 3000 ms. An answer after 1200 ms gives a delay of
     * 1800 ms; an answer after 4000 ms gives a delay of 0, so it goes at once.
     */
    final void stopAnim(String response){

        long l = System.currentTimeMillis() - currentTimeMillis;
        long l1 = l < 3000 ? 3000 - l : 0;
        // With no response, an empty message leaves obj null, so handleMessage only closes the
        // activity.
        if(response==null){
            new WeakBaseHandler(this).sendEmptyMessageDelayed(GO_TO_NEXT,l1);
        } else {
            // The response string travels in obj and becomes the result screen's extra.
            Message message = Message.obtain();
            message.what = GO_TO_NEXT;
            message.obj = response;
            new WeakBaseHandler(this).sendMessageDelayed(message,l1);
        }

    }

    private void tryRecycleAnimationDrawable(ImageView imageView) {
        AnimationDrawable ad = (AnimationDrawable) imageView.getDrawable();
        if (ad != null) {
            ad.stop();
            for (int i = 0; i < ad.getNumberOfFrames(); i++) {
                Drawable d = ad.getFrame(i);

                //收回内存
                if (d instanceof BitmapDrawable) {
                    ((BitmapDrawable) d).getBitmap().recycle();
                }
                d.setCallback(null);
            }
            ad.setCallback(null);
        }
    }

    /**
     * Stops the animation and records an analytics event. It then opens
     * RobotRecommendResultActivity with the JSON string as extra "model" when one arrived, and in
     * either case finishes the hosting activity.
     */
    @Override
    public void handleMessage(Message msg) {
       ((AnimationDrawable)  imageView.getDrawable()).stop();


        // The application context is passed here because the activity itself is finished a few
        // lines below.
        MobclickAgent.onEvent(context.getApplicationContext(),"detail_zhiyuan");


        if (msg.obj != null) {
            context.startActivity(new Intent(context, RobotRecommendResultActivity.class)
                    .putExtra("model", (String) msg.obj));
        }

        ((ToolSearchVolunteerActivity)context).finish();
    }

    @Override
    public void initData() {

        // The stored user's user_id goes into both the query and the token.
        UserInfoModelNew userInfo = new UserPrefs(context).getUserInfo();

        // The start time is taken just before the request goes out, so the minimum-duration check
        // covers the whole wait. The cast below depends on initView having set an
        // AnimationDrawable.
        currentTimeMillis = System.currentTimeMillis();
        ((AnimationDrawable) imageView.getDrawable()).start();

        // The criteria come from the host activity: the bean set by Volunteer2Pager's search
        // button, plus the source, subject type and location values the activity holds.
        Volunteer2Pager.Bean volunteer2Bean = ((ToolSearchVolunteerActivity) context).getSelectBean();
        String gradu_source = ((ToolSearchVolunteerActivity) context).getSource();
        String course_kind = ((ToolSearchVolunteerActivity) context).getSubjectType();
        String province = ((ToolSearchVolunteerActivity) context).getLocation();

        String token = AppUtils.buildGkpToken(userInfo.user_id);
        // Argument order must match the placeholders in zhiyuanTableUrl.
        String url = String.format(ApiUrls.zhiyuanTableUrl,
                gradu_source, course_kind, province, volunteer2Bean.area_id,
                volunteer2Bean.deep_id, volunteer2Bean.gradu_id, volunteer2Bean.env_id,
                volunteer2Bean.sex_id, volunteer2Bean.ind_id, userInfo.user_id,
                token);
        // the token is masked before logging
        String loggedUrl = token == null || token.isEmpty() ? url : url.replace(token, "***");
        LogUtils.log(getClass().getSimpleName(), loggedUrl);
        // The Volley tag ties the request to this page so it can be found, for example to cancel
        // it. The listener routes both outcomes to stopAnim.
        GsonHelper.getInstance().request(url, new AnalysisResponseListener(this)).setTag(this);


    }

    @Override
    public void initView() {
        // Builds the page entirely in code: a full-screen RelativeLayout holding one square image.
        view = new RelativeLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        imageView = new ImageView(context);

        // Twelve frames at 200 ms each make a 2.4 s cycle, which repeats because oneShot is false.
        AnimationDrawable body = new AnimationDrawable();
        body.addFrame(UiUtils.getDrawable2(R.drawable.analysis_01), 200);
        body.addFrame(UiUtils.getDrawable2(R.drawable.analysis_03), 200);
        body.addFrame(UiUtils.getDrawable2(R.drawable.analysis_05), 200);
        body.addFrame(UiUtils.getDrawable2(R.drawable.analysis_07), 200);
        body.addFrame(UiUtils.getDrawable2(R.drawable.analysis_09), 200);
        body.addFrame(UiUtils.getDrawable2(R.drawable.analysis_11), 200);
        body.addFrame(UiUtils.getDrawable2(R.drawable.analysis_13), 200);
        body.addFrame(UiUtils.getDrawable2(R.drawable.analysis_15), 200);
        body.addFrame(UiUtils.getDrawable2(R.drawable.analysis_17), 200);
        body.addFrame(UiUtils.getDrawable2(R.drawable.analysis_19), 200);
        body.addFrame(UiUtils.getDrawable2(R.drawable.analysis_21), 200);
        body.addFrame(UiUtils.getDrawable2(R.drawable.analysis_23), 200);

        body.setOneShot(false);


        // The image is a square as wide as the screen and is centred vertically. The drawable's
        // bounds are inset by the same padding on every side: with width w and padding p, they
        // span p to w-p on both axes.
        int screenWidthPixels = AppUtils.getScreenWidth((Activity) context);
        int padding = AppUtils.dpToPx(20.0F, context);
        body.setBounds(padding, padding, screenWidthPixels - padding, screenWidthPixels - padding);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidthPixels, screenWidthPixels);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(body);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        ((RelativeLayout)view).addView(imageView);
    }


    @Override
    public void onDestory() {
        super.onDestory();
    }
}

/*
 * Shows one teacher news row: a rounded picture, a summary and a time string, all set by bind.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.util.AppUtils;

public class ViewTeacherNewsItem extends LinearLayout {

    private Context context;
    private ImageView picImage;
    private TextView summaryText;
    private TextView timeText;

    public ViewTeacherNewsItem(Context context) {
        super(context);
        init(context);
    }

    private void findViews() {
        picImage = (ImageView) findViewById(R.id.ivNewsPic);
        summaryText = (TextView) findViewById(R.id.tvSummary);
        timeText = (TextView) findViewById(R.id.tvNesTime);
    }

    private void onViewReady() {

    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_teachernews_item, this);
        this.context = context;
        findViews();
        onViewReady();
    }


    public void bind(String imageUrl,String summary,String time){
        // The picture size is 80 dp converted to pixels for this context, so the rounded image
        // matches the same size on any screen density.
        AppUtils.loadRoundImage(AppUtils.dpToPx(80.0F, context), picImage, imageUrl,10);
        summaryText.setText(summary);
        timeText.setText(time);
    }

}

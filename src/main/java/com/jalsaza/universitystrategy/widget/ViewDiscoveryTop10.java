/*
 * Shows one ranked post in the Discovery header: its rank label, author avatar, formatted content
 * and first image. ViewDiscovery creates two of these from its header layout and sets the whole
 * view's click listener itself. Only the avatar click, which opens the author's user center, is
 * wired here.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityHomeModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.UserCenterClickListener;

/**
 * Both constructors inflate the layout and find the child views; the AttributeSet form is the one
 * used when this view is declared in the header XML.
 */
public class ViewDiscoveryTop10 extends LinearLayout {

    private TextView numberText, contentText;

    private RoundedImageView avatar;

    private ImageView picView;


    public ViewDiscoveryTop10(Context context) {
        super(context);
        initView(context);
    }

    public ViewDiscoveryTop10(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void bindViews() {
        numberText = (TextView) findViewById(R.id.tvNumber);
        avatar = (RoundedImageView) findViewById(R.id.ivHeader);
        contentText = (TextView) findViewById(R.id.tvContent);
        picView = (ImageView) findViewById(R.id.ivRightPic);
    }

    /**
     * Precondition: model.user and model.img each need at least one entry. For example, rank 3
     * shows as "NO.3".
     */
    public void setData(CommunityHomeModel model) {
        numberText.setText("NO." + model.rank);
        AppUtils.displayImage(avatar, model.user.get(0).avatar);
        avatar.setOnClickListener(new UserCenterClickListener(getContext(), model.user.get(0)));
        contentText.setText(AppUtils.formatContent(getContext(), model.content, true));
        AppUtils.displayImage(picView, ApiUrls.imageOssBaseUrl + model.img.get(0));
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_discovery_top10, this);
        bindViews();

    }

}

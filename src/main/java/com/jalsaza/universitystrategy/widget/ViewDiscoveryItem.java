/*
 * Shows one Discovery list row with two post columns. The left column always comes from the row's
 * homeModel. The right column comes from hotModel, or is hidden when the row holds an odd trailing
 * post. In each column, the avatar and name open the author's user center, and the column itself
 * opens the post detail.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.DetailClickListener;
import com.jalsaza.universitystrategy.util.UserCenterClickListener;

/**
 * Inflates adapter_discovery into itself once; setData can then be called again with other rows,
 * since every field it shows is set on each call.
 */
public class ViewDiscoveryItem extends LinearLayout {

    private TextView leftContent, leftName, rightContent, rightName,leftGoodNum,rightGoodNum;
    private RoundedImageView leftAvatar, rightAvatar;
    private NetImageView leftAvatarPic, rightPic;
    private LinearLayout leftLayout, rightLayout;

    public ViewDiscoveryItem(Context context) {
        super(context);
        initView(context);
    }


    private void bindViews() {
        leftAvatar = (RoundedImageView) findViewById(R.id.ivHeader);
        leftContent = (TextView) findViewById(R.id.tvContent);
        leftName = (TextView) findViewById(R.id.tvName);
        leftAvatarPic = (NetImageView) findViewById(R.id.ivLeftPic);
        rightAvatar = (RoundedImageView) findViewById(R.id.ivRightHeader);
        rightContent = (TextView) findViewById(R.id.tvRightContent);
        rightName = (TextView) findViewById(R.id.tvRightName);
        rightPic = (NetImageView) findViewById(R.id.ivRightPic);
        leftLayout = (LinearLayout) findViewById(R.id.llViewLeft);
        rightLayout = (LinearLayout) findViewById(R.id.llViewRight);
        leftGoodNum = (TextView) findViewById(R.id.tvLeftGoodNum);
        rightGoodNum = (TextView) findViewById(R.id.tvRightGoodNum);
    }

    private void initView(Context context) {
        inflate(context, R.layout.adapter_discovery, this);
        bindViews();
    }


    /**
     * Precondition: each model present must have at least one user entry and one img entry,
     * because get(0) is read on both lists.
     */
    public void setData(DiscoveryItem mDiscoveryItem) {

        // Display type and placeholder are set on every call, before either image is loaded.
        leftAvatarPic.setType(ImageDisplayType.ROUND);
        rightPic.setType(ImageDisplayType.ROUND);
        leftAvatarPic.setDefaultImageResId(R.drawable.empty_photo);
        rightPic.setDefaultImageResId(R.drawable.empty_photo);

        leftGoodNum.setText(AppUtils.formatCount(mDiscoveryItem.homeModel.good_num));
        leftName.setText(AppUtils.formatNickname(mDiscoveryItem.homeModel.user.get(0).nickname));
        AppUtils.displayImage(leftAvatar, mDiscoveryItem.homeModel.user.get(0).avatar);
        leftAvatar.setOnClickListener(new UserCenterClickListener(getContext(), mDiscoveryItem.homeModel.user.get(0)));
        leftName.setOnClickListener(new UserCenterClickListener(getContext(), mDiscoveryItem.homeModel.user.get(0)));

        leftContent.setText(AppUtils.formatContent(getContext(), mDiscoveryItem.homeModel.content, true));
        // The image URL is the base image URL joined to the first image path, with no separator
        // added here.
        String leftPic = ApiUrls.imageOssBaseUrl + mDiscoveryItem.homeModel.img.get(0);
        leftAvatarPic.loadImage(leftPic, ImageDisplayType.ROUND);
        // A tap anywhere in the left column opens the post detail, identified by its id, title and
        // type.
        leftLayout.setOnClickListener(new DetailClickListener(getContext(), mDiscoveryItem.homeModel.id, mDiscoveryItem.homeModel.title, mDiscoveryItem.homeModel.type));

        // A null hotModel marks the last row of an odd post count, as built by
        // ViewDiscovery.buildRows.
        if (mDiscoveryItem.hotModel!=null){
             rightGoodNum.setText(AppUtils.formatCount(mDiscoveryItem.hotModel.good_num));
            rightLayout.setVisibility(VISIBLE);
            rightName.setText(AppUtils.formatNickname(mDiscoveryItem.hotModel.user.get(0).nickname));
            AppUtils.displayImage(rightAvatar, mDiscoveryItem.hotModel.user.get(0).avatar);
            rightAvatar.setOnClickListener(new UserCenterClickListener(getContext(), mDiscoveryItem.hotModel.user.get(0)));
            rightName.setOnClickListener(new UserCenterClickListener(getContext(), mDiscoveryItem.hotModel.user.get(0)));

            rightContent.setText(AppUtils.formatContent(getContext(), mDiscoveryItem.hotModel.content, true));
            String rightPics = ApiUrls.imageOssBaseUrl + mDiscoveryItem.hotModel.img.get(0);
            rightPic.loadImage(rightPics, ImageDisplayType.ROUND);

            rightLayout.setOnClickListener(new DetailClickListener(getContext(), mDiscoveryItem.hotModel.id, mDiscoveryItem.hotModel.title, mDiscoveryItem.hotModel.type));
        } else {
            // INVISIBLE keeps the right column's space, so the left column keeps the same width as
            // in full rows.
            rightLayout.setVisibility(INVISIBLE);
        }
    }
}

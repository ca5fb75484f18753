/*
 * Shows a zodiac name next to a gender icon over a background chosen by gender. Both constructors
 * inflate the same layout, so the view works from code and from XML.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.util.AppUtils;

/**
 * 性别和星座
 *
 */
public class ViewGenderAndXingzuo extends LinearLayout {
    private TextView xingzuoText;
    private ImageView genderIcon;
    private LinearLayout rootLayout;

    public ViewGenderAndXingzuo(Context context) {
        super(context);
        init(context);
    }

    public ViewGenderAndXingzuo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void initViews() {
        xingzuoText = (TextView) findViewById(R.id.tv_Xingzuo);
        genderIcon = (ImageView) findViewById(R.id.iv_Gender);
        rootLayout = (LinearLayout) findViewById(R.id.llViewRoot);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_gender_and_xingzuo, this);
        initViews();
    }


    /**
     * 接收参数 给view赋值
     *
     * @param gender    性别，1为男，其余均为女
     */
    public void setGenderAndXingzuo(String gender, String xingzhuId) {
        // The id is turned into a display name by AppUtils.getZodiacNameById.
        xingzuoText.setText(AppUtils.getZodiacNameById(xingzhuId));
        // "1".equals(gender) is written this way round, so a null gender takes the non-"1" branch
        // instead of throwing. The same test picks both the icon and the background, so the two
        // always agree.
        genderIcon.setImageResource("1".equals(gender) ? R.drawable.icon_community_man_two
                : R.drawable.icon_community_woman_two);
        if ("1".equals(gender)) {
            rootLayout.setBackgroundResource(R.drawable.bg_user_gender_xingzuo_man);
        } else {
            rootLayout.setBackgroundResource(R.drawable.bg_user_gender_xingzuo);
        }
    }


}

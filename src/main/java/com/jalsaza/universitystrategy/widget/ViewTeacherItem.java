/*
 * Shows a single teacher card: avatar, name, description, formatted like count and up to three
 * skill tags. bind fills all of these and makes the avatar open that user's profile screen with
 * role "2".
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.interfaceModel.UserCenterTeachPointModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.UserCenterClickListener;

import java.util.List;

public class ViewTeacherItem extends LinearLayout {

    private Context context;
    private RoundedImageView headerImage;
    private TextView goodNumText;
    private TextView nameText;
    private TextView descText;
    private TextView tagOneText;
    private TextView tagTwoText;
    private TextView tagThreeText;

    public ViewTeacherItem(Context context) {
        super(context);
        init(context);
    }

    private void findViews() {
        headerImage = (RoundedImageView) findViewById(R.id.ivTeacherHeader);
        goodNumText = (TextView) findViewById(R.id.tvTeacherGoodNum);
        nameText = (TextView) findViewById(R.id.tvTeacherName);
        descText = (TextView) findViewById(R.id.tvTeacherdesc);
        tagOneText = (TextView) findViewById(R.id.tvTeacherTagOne);
        tagTwoText = (TextView) findViewById(R.id.tvTeacherTagTwo);
        tagThreeText = (TextView) findViewById(R.id.tvTeacherTagThree);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_teacher_item, this);
        this.context = context;
        findViews();
    }

    /**
     * UserCenterClickListener receives an empty profile URL here, so only the id and role take
     * part in navigation.
     */
    private void setProfileClick(String userId,String profileUrl,String role){
        headerImage.setOnClickListener(new UserCenterClickListener(context, userId, profileUrl, role));
    }

    /**
     * INVISIBLE keeps the tag views' space in the layout, so the card height does not change with
     * the tag count.
     */
    private void hideTags(){
        tagOneText.setVisibility(INVISIBLE);
        tagTwoText.setVisibility(INVISIBLE);
        tagThreeText.setVisibility(INVISIBLE);
    }

    /**
     * Sets the default icon first, so a recycled card never shows the previous teacher's image
     * while the new one loads or when no URL is given.
     */
    private void setHeader(String headerUrl){
        headerImage.setImageResource(R.drawable.topic_default_header_icon);
        if(!TextUtils.isEmpty(headerUrl)){
            AppUtils.loadTopicImage(headerImage, headerUrl);
        }
    }

    /**
     * Every path starts by hiding all three tags, so a re-bound card drops tags left from an
     * earlier bind. Null and empty lists both end with all tags hidden.
     */
    private void setTeacherTag(List<UserCenterTeachPointModel> tags){
        if(tags==null){
            hideTags();
        }else if(tags.size()>0){
            hideTags();
            // Tags are shown only for lists of one, two or three entries. For example, two tags
            // make the first two views visible with their names, and the third stays hidden.
            switch (tags.size()){
                case 1:tagOneText.setVisibility(VISIBLE);
                    tagOneText.setText(tags.get(0).name);
                    break;
                case 2: tagOneText.setVisibility(VISIBLE);
                    tagOneText.setText(tags.get(0).name);
                    tagTwoText.setVisibility(VISIBLE);
                    tagTwoText.setText(tags.get(1).name);
                    break;
                case 3: tagOneText.setVisibility(VISIBLE);
                    tagOneText.setText(tags.get(0).name);
                    tagTwoText.setVisibility(VISIBLE);
                    tagTwoText.setText(tags.get(1).name);
                    tagThreeText.setVisibility(VISIBLE);
                    tagThreeText.setText(tags.get(2).name);
                    break;
            }
        }else {
            hideTags();
        }
    }

    public void bind(String userId,String name,String desc,String goodNum,String headerUrl,List<UserCenterTeachPointModel> tags){
        setHeader(headerUrl);
        nameText.setText(name);
        // The raw count string is passed through AppUtils.formatCountCn before display.
        goodNumText.setText(AppUtils.formatCountCn(goodNum));
        descText.setText(desc);
        setProfileClick(userId, "", "2");
        setTeacherTag(tags);
    }

}

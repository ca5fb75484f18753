/*
 * Lists hot topics from ViewCommunityHotTopic.topics, skipping the first three. Each row is
 * inflated once and its views are cached in a HotTopicViewHolder tag. getView resets the head
 * image to a rounded placeholder, fills the count, description and title, and starts a rounded
 * image load when the topic has an image path.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.AppConfig;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySelectTopicModel;
import com.jalsaza.universitystrategy.util.AppUtils;

class HotTopicAdapter extends BaseAdapter {

    final ViewCommunityHotTopic topic;

    HotTopicAdapter(ViewCommunityHotTopic topic) {
        this.topic = topic;
    }

    @Override
    public int getCount() {
        // The count is topics.size() - 3 with a floor of zero. For example, 5 topics give 2 rows,
        // while 3 or fewer topics, or a null list, give none.
        int result = 0;
        if(topic.topics == null) {
            result = 0;
        } else if(topic.topics.size() <= 3) {
            result = 0;
        } else if(topic.topics.size() > 3){
            result = topic.topics.size() - 3;
        }
        return result >= 0 ? result : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {
        HotTopicViewHolder viewHolder = null;
        CommunitySelectTopicModel data = null;
        if (convertView == null) {
            viewHolder = new HotTopicViewHolder(this);
            convertView = LayoutInflater.from(topic.getContext()).inflate(
                    R.layout.adapter_community_hottopic, null);
            viewHolder.numText=(TextView)convertView.findViewById(R.id.tvTopicNum);
            viewHolder.contentText=(TextView)convertView.findViewById(R.id.tvTopicContent);
            viewHolder.titleText=(TextView)convertView.findViewById(R.id.tvTopicTitle);
            viewHolder.headImage=(ImageView)convertView.findViewById(R.id.ivHeadView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotTopicViewHolder) convertView.getTag();
        }
        // the first three topics are shown elsewhere, the list starts after them
        data = topic.topics.get(arg0 + 3);

        Resources resources = topic.getResources();
        BitmapDrawable bitmapDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.empty_photo);

        // The placeholder is set on every bind, so a recycled row whose new topic has no image
        // does not keep the old topic's picture.
        viewHolder.headImage.setImageBitmap(AppUtils.toRoundedCorners(
                bitmapDrawable.getBitmap(), 10.0F));
        if (data != null) {
            // join_num is shown followed by the character 人, and the title is wrapped in # marks,
            // as in #Exam#.
            viewHolder.numText.setText(data.join_num+"人");
            viewHolder.contentText.setText(data.desc);
            viewHolder.titleText.setText("#"+data.title+"#");

            String urlString = data.img;
            // An empty or null image path keeps the placeholder. Otherwise the path is appended to
            // AppConfig.imageOssBaseUrl and loaded at 50dp converted to pixels, with the same
            // value 10 used for the placeholder's rounding.
            if (!TextUtils.isEmpty(urlString)) {
                urlString=AppConfig.imageOssBaseUrl+urlString;
                AppUtils.loadRoundImage(AppUtils.dpToPx(50.0F,topic.getContext().getApplicationContext()),viewHolder.headImage,urlString,10);

            }

        }
        return convertView;
    }

}

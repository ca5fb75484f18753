/*
 * Binds each entry of the activity's attentionList to a row. getCount sizes the list from it, and
 * getView reuses rows through a tag-stored ViewHolder, clears the text, then fills the title,
 * time, latest post text and picture according to the entry's type. It also shows a new-post
 * marker taken from attentionDao, and wires the follow button and picture taps to listeners that
 * carry the row position and model.
 */
package com.jalsaza.universitystrategy.app;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySelectTopicModel;
import com.jalsaza.universitystrategy.model.interfaceModel.FocusCenterModel;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;

import java.util.List;

// 我关注的adapter
class CommunityActivity$MyAttentionAdapter extends BaseAdapter {
  /**
   * Owning activity; its attentionList, attentionDao and context are read on every bind.
   */
  final CommunityActivity activity;
  
  CommunityActivity$MyAttentionAdapter(CommunityActivity communityActivity) {
    super();
    activity = communityActivity;
  } 
  public int getCount(){
    int count;
    // A null list counts as zero rows, so getView is only asked for positions of an existing list.
    if(activity.attentionList == null)
      count = 0;
    else
      count = activity.attentionList.size();
    return count;
  }
  public Object getItem(int position){
    // Returns the position boxed, not the model; code needing the entry reads attentionList
    // directly.
    return position;
  }
  public long getItemId(int position){
    return position;
  }
  public View getView(int position, View convertView, ViewGroup parent){
    CommunityActivity$MyAttentionAdapter$ViewHolder holder;
    // View lookups run once per new row; recycled rows take the holder back from the tag instead
    // of calling findViewById again.
    if (convertView == null){
      holder = new CommunityActivity$MyAttentionAdapter$ViewHolder(this);
      convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_attention_item, null);
      holder.ivAttentionPic = (ImageView)convertView.findViewById(R.id.ivAttentionPic);
      holder.tvAttentionTitle = (TextView)convertView.findViewById(R.id.tvAttentionTitle);
      holder.tvAttentionTime = (TextView)convertView.findViewById(R.id.tvAttentionTime);
      holder.tvAttentionDesc = (TextView)convertView.findViewById(R.id.tvAttentionDesc);
      holder.tvAttention = (TextView)convertView.findViewById(R.id.tvAttention);
      holder.v_attention_list = convertView.findViewById(R.id.v_attention_list);
      convertView.setTag(holder);
    }else {
      holder = (CommunityActivity$MyAttentionAdapter$ViewHolder)convertView.getTag();
    }
    FocusCenterModel model = (FocusCenterModel) activity.attentionList.get(position);
    // Text is cleared first so a recycled row never keeps the previous entry's values when model
    // is null.
    holder.tvAttentionTitle.setText("");
    holder.tvAttentionTime.setText(AppUtils.extractTimeOfDay(""));
    holder.tvAttentionDesc.setText(AppUtils.toEmojiSpannable(activity.getApplicationContext(), "", true));
    // These stay empty unless a type branch fills them; for example, type 1 with an empty
    // user_info leaves an empty title.
    String avatar = "";
    String nickname = "";
    String createTime = "";
    String content = "";
    if (model != null){
      List<UserInfoModelNew> userInfo = model.user_info;
      // Only types 1, 2 and 3 are handled. Each sets a placeholder image that the avatar load at
      // the end may replace, and each takes time and content from the first post_info entry.
      if ("1".equals(model.type)) {
        //用户
        holder.ivAttentionPic.setImageResource(R.drawable.topic_default_header_icon);
        if (userInfo != null){
          //获取标题和头像地址
          if ((userInfo != null) && (userInfo.size() > 0)){
            nickname = ((UserInfoModelNew)userInfo.get(0)).nickname;
            avatar = ((UserInfoModelNew)userInfo.get(0)).avatar;
          }
          //获取最新更新的内容动态和时间
          if ((model.post_info != null) && (model.post_info.size() > 0)){
            createTime = model.post_info.get(0).create_time;
            content = model.post_info.get(0).content;
          }
        }
      } else if ("2".equals(model.type)) {
        //话题
        holder.ivAttentionPic.setImageResource(R.drawable.empty_photo);
        List<CommunitySelectTopicModel> subjectInfo = model.subject_info;
        if (subjectInfo != null){
          if ((subjectInfo != null) && (subjectInfo.size() > 0)){
            // Topic titles are wrapped in hashes, so a title Exam becomes #Exam#, and the image
            // path is appended to the OSS base URL.
            nickname = "#" + ((CommunitySelectTopicModel)subjectInfo.get(0)).title + "#";
            avatar = ApiUrls.imageOssBaseUrl + ((CommunitySelectTopicModel)subjectInfo.get(0)).img;
          }
          if ((model.post_info != null) && (model.post_info.size() > 0)){
            createTime = model.post_info.get(0).create_time;
            content = model.post_info.get(0).content;
          }
        }
      } else if ("3".equals(model.type)) {
        //教师
        holder.ivAttentionPic.setImageResource(R.drawable.topic_default_header_icon);
        if (userInfo != null){
          if ((userInfo != null) && (userInfo.size() > 0)){
            nickname = ((UserInfoModelNew)userInfo.get(0)).nickname;
            avatar = ((UserInfoModelNew)userInfo.get(0)).avatar;
          }
          if ((model.post_info != null) && (model.post_info.size() > 0)){
            createTime = model.post_info.get(0).create_time;
            content = model.post_info.get(0).content;
          }
        }
      }
      // GONE with no posts, so no space is kept; VISIBLE when attentionDao reports the first post
      // as new; otherwise INVISIBLE, which keeps the space.
      holder.v_attention_list.setVisibility(View.GONE);
      if ((model != null) && (model.post_info != null) && (model.post_info.size() > 0)){
        if (activity.attentionDao.hasNewPost(model.type, model.post_info.get(0))){
          holder.v_attention_list.setVisibility(View.VISIBLE);
        }else {
          holder.v_attention_list.setVisibility(View.INVISIBLE);
        }
      }
      // When is_focus is 1 the follow button is hidden and any listener left from a recycled row
      // is dropped. Otherwise a new listener captures this position and model.
      if ("1".equals(model.is_focus)){
        activity.setShowAttentionBtn(false, holder.tvAttention, holder.tvAttentionTime);
        holder.tvAttention.setOnClickListener(null);
      }else {
        activity.setShowAttentionBtn(true, holder.tvAttention, holder.tvAttentionTime);
        holder.tvAttention.setOnClickListener(new OnAttentionListClickListener(activity, position, model, holder.tvAttention, holder.tvAttentionTime));
      }
      // Replaced on every bind so taps act on the entry currently shown.
      holder.ivAttentionPic.setOnClickListener(new OnAttentionHeaderClickListener(activity,model, position));
    }

    holder.tvAttentionTitle.setText(nickname);
    holder.tvAttentionTime.setText(AppUtils.extractTimeOfDay(createTime));
    holder.tvAttentionDesc.setText(AppUtils.toEmojiSpannable(activity.getApplicationContext(), content, true));

    // An empty avatar or the literal text null keeps the placeholder; otherwise a rounded image
    // sized from 60dp is loaded over it.
    if (!TextUtils.isEmpty(avatar) && !"null".equals(avatar)){
      AppUtils.loadRoundImage(AppUtils.dpToPx(60.0F, activity), holder.ivAttentionPic, avatar, 10);
    }
    return convertView;
  }
}

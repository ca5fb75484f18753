/*
 * Adapter for a user's own posts or replies, chosen by postList.postType. Type 0 binds the fields
 * of each UserMyPostModel directly, type 1 binds the fields of its nested post, and any other type
 * leaves the row untouched. Each row is a ViewCommunityPost created in code and reused through a
 * UserPostViewHolder tag. The two branches repeat the same binding steps on different objects.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsaza.universitystrategy.model.interfaceModel.UserMyPostModel;

class UserPostAdapter extends BaseAdapter {

    final ViewUserMyPostList postList;

    UserPostAdapter(ViewUserMyPostList postList) {
        this.postList = postList;
    }

    @Override
    public int getCount() {
        // posts must be non-null whenever the list asks for a count, as this method has no null
        // check.
        return postList.posts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserPostViewHolder holder;
        if (convertView == null) {
            holder = new UserPostViewHolder(this);
            // No layout is inflated here. The row is the custom post view itself, so the holder
            // only keeps a typed reference to it.
            convertView = new ViewCommunityPost(postList.context);
            holder.postView = (ViewCommunityPost) convertView;
            convertView.setTag(holder);
        } else {
            holder = (UserPostViewHolder) convertView.getTag();
        }

        // The model is read before postType is checked, so the position must lie inside posts for
        // every type.
        final UserMyPostModel postModel = postList.posts.get(position);

        // These locals start empty and are filled only when the post has a user.
        String provName = "";
        String subject_name = "";
        if(postList.postType == 0){
            // A null entry returns the view as it is, so a recycled view keeps the previous row's
            // content.
            if (postModel == null)
                return convertView;
            holder.postView.setPostContent(postModel.content);
            holder.postView.setContentTapListener(postModel.id, postModel.content, postModel.type);
            holder.postView.setReplyTime("0", postModel.create_time, "");
            holder.postView.setGoodNum(postModel.good_num);
            holder.postView.setSeeMeNum(postModel.view_num);
            holder.postView.setPictures(postModel.img,true, postList.pageIndex);
            // The default area and subject are set first, so a post without user data does not
            // show the values of a recycled row.
            holder.postView.setDefaultAreaSubject();
            if (postModel.user != null && postModel.user.size() > 0) {
                holder.postView.setUserName(postModel.user.get(0).nickname);
                // A missing province or subject falls back to fixed default names, so the label is
                // never built from null.
                provName = postModel.user.get(0).prov_name == null?"北京":postModel.user.get(0).prov_name;
                subject_name = postModel.user.get(0).subject_name == null?"理科":postModel.user.get(0).subject_name;
                holder.postView.setAreaSubject(provName, subject_name);
                // Only the first user in the list is shown.
                holder.postView.setGenderXingzuo(postModel.user.get(0).gender, postModel.user.get(0).xingzuo_id);
                holder.postView.setUserHeader(postModel.user.get(0).avatar);
                holder.postView.setHeadClickListener(postModel.user.get(0).user_id, postModel.user.get(0).avatar, postModel.user.get(0).role);
                holder.postView.setNickNameClickListener(postModel.user.get(0).user_id, postModel.user.get(0).avatar, postModel.user.get(0).role);
            }
            // The topic tag is cleared with empty strings when subject_info is null or empty, so a
            // recycled row drops its old tag.
            if(postModel.subject_info != null){
                if(postModel.subject_info.size() > 0){
                    holder.postView.setTopicTag(postModel.subject_info.get(0).title, postModel.subject_info.get(0).id);
                }else{
                    holder.postView.setTopicTag("", "");
                }
            }else{
                holder.postView.setTopicTag("", "");
            }
            holder.postView.setPostType("0");
        }else{
            // In this branch postModel.post must be non-null, because every field is read from it
            // without a check.
            if(postList.postType == 1){
                if(postModel == null)
                    return convertView;
                holder.postView.setPostContent(postModel.post.content);
                holder.postView.setContentTapListener(postModel.post.id, postModel.post.content, postModel.post.type);
                holder.postView.setReplyTime("0", postModel.post.create_time, "");
                holder.postView.setGoodNum(postModel.post.good_num);
                holder.postView.setSeeMeNum(postModel.post.view_num);
                holder.postView.setPictures(postModel.post.img,true, postList.pageIndex);
                holder.postView.setDefaultAreaSubject();
                if (postModel.post.user != null && postModel.post.user.size() > 0) {
                    holder.postView.setUserName(postModel.post.user.get(0).nickname);
                    provName = postModel.post.user.get(0).prov_name == null?"北京":postModel.post.user.get(0).prov_name;
                    subject_name = postModel.post.user.get(0).subject_name == null?"理科":postModel.post.user.get(0).subject_name;
                    holder.postView.setAreaSubject(provName, subject_name);
                    holder.postView.setGenderXingzuo(postModel.post.user.get(0).gender, postModel.post.user.get(0).xingzuo_id);
                    holder.postView.setUserHeader(postModel.post.user.get(0).avatar);
                    holder.postView.setHeadClickListener(postModel.post.user.get(0).user_id, postModel.post.user.get(0).avatar, postModel.post.user.get(0).role);
                    holder.postView.setNickNameClickListener(postModel.post.user.get(0).user_id, postModel.post.user.get(0).avatar, postModel.post.user.get(0).role);
                }
                if(postModel.post.subject_info != null){
                    if(postModel.post.subject_info.size() > 0){
                        holder.postView.setTopicTag(postModel.post.subject_info.get(0).title, postModel.post.subject_info.get(0).id);
                    }else{
                        holder.postView.setTopicTag("", "");
                    }
                }else{
                    holder.postView.setTopicTag("", "");
                }
                // Both branches pass "0" to the view as the post type.
                holder.postView.setPostType("0");
            }
        }
        return convertView;
    }

}

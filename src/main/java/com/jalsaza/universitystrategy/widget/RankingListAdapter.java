/*
 * Adapter that draws the ranking list from ViewRankingList's rankings, showing the rank, count,
 * avatar and nickname of the first user in each entry. The first three rows get medal images and
 * later rows a number. The row whose user id equals the list's keyword is highlighted, and the
 * other rows alternate between two backgrounds. Inflated views are recycled through a
 * RankingViewHolder kept as the view's tag.
 */
package com.jalsaza.universitystrategy.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.interfaceModel.UserCommunityGoodRankModel;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;

class RankingListAdapter extends BaseAdapter {

    final ViewRankingList rankingList;

    RankingListAdapter(ViewRankingList rankingList) {
        this.rankingList = rankingList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an error.
        return rankingList.rankings == null ? 0 : rankingList.rankings.size();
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
        RankingViewHolder holder;
        if (convertView == null) {
            holder = new RankingViewHolder(this);
            // Inflated with a null parent, so the layout root's own layout params are not applied.
            convertView = LayoutInflater.from(rankingList.context).inflate(R.layout.adapter_rankinglist_item, null);
            holder.rankNumView = (TextView) convertView.findViewById(R.id.rankNum);
            holder.goodNumView = (TextView) convertView.findViewById(R.id.goodNum);
            holder.headView = (RoundedImageView) convertView.findViewById(R.id.ivHeadView);
            holder.nickNameView = (TextView) convertView.findViewById(R.id.nickName);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_root);
            holder.rankImage = (ImageView)convertView.findViewById(R.id.imnum);
            holder.heartImage = (ImageView) convertView.findViewById(R.id.redHeart);
            convertView.setTag(holder);
        } else {
            holder = (RankingViewHolder) convertView.getTag();
        }
        // The heart icon is set before the model check, so even a row with no user gets the icon
        // for the current rank type.
        if(rankingList.rankType == 0){
            holder.heartImage.setImageResource(R.drawable.redheart);
        }else{
            holder.heartImage.setImageResource(R.drawable.yellowpost);
        }
        UserCommunityGoodRankModel model = rankingList.rankings.get(position);
        // A null entry, or one without users, returns the view as it is, so a recycled view keeps
        // whatever the previous row drew.
        if (model == null || model.user.size() <= 0)
            return convertView;
        UserInfoModelNew userInfoModel = model.user.get(0);
        // Positions 0, 1 and 2 swap the number for a medal image. Visibility is set both ways
        // every time because the view may be recycled.
        if(position == 0){
            holder.rankImage.setImageResource(R.drawable.rankingnum1);
            holder.rankNumView.setVisibility(View.GONE);
            holder.rankImage.setVisibility(View.VISIBLE);
        }else if (position == 1){
            holder.rankImage.setImageResource(R.drawable.rankingnum2);
            holder.rankNumView.setVisibility(View.GONE);
            holder.rankImage.setVisibility(View.VISIBLE);
        }else if (position == 2){
            holder.rankImage.setImageResource(R.drawable.rankingnum3);
            holder.rankNumView.setVisibility(View.GONE);
            holder.rankImage.setVisibility(View.VISIBLE);
        }else{
            holder.rankImage.setVisibility(View.GONE);
            holder.rankNumView.setVisibility(View.VISIBLE);
            // Ranks are 1-based, so position 3 shows 4.
            holder.rankNumView.setText(String.valueOf(position + 1));
        }
        holder.goodNumView.setText(AppUtils.formatCountCn(model.num));
        // The default avatar goes in first, so a recycled row never shows the previous user's
        // picture while a load is pending or when this user has none.
        holder.headView.setImageResource(R.drawable.topic_default_header_icon);
        // A null, empty or whitespace-only avatar keeps the default image.
        if (userInfoModel.avatar != null && !TextUtils.isEmpty(userInfoModel.avatar.trim())) {
            AppUtils.loadTopicImage(holder.headView, userInfoModel.avatar);
        }
        holder.nickNameView.setText(userInfoModel.nickname);
        // user_id must not be null here, since equals is called on it.
        if (userInfoModel.user_id.equals(rankingList.keyword)) {
            holder.rootLayout.setBackgroundColor(rankingList.getResources().getColor(R.color.medal_rank_mine));
            holder.goodNumView.setTextColor(rankingList.getResources().getColor(R.color.community_good_rank_mine_color));
            holder.nickNameView.setTextColor(rankingList.getResources().getColor(R.color.community_good_rank_mine_color));
        } else {
            holder.rootLayout.setBackgroundColor(rankingList.getResources().getColor(R.color.medal_rank_default));
            holder.goodNumView.setTextColor(rankingList.getResources().getColor(R.color.community_user_ranking_good_num_text_color));
            holder.nickNameView.setTextColor(rankingList.getResources().getColor(R.color.medal_rank_default_item_text_name));
            // This replaces the default background set just above: even positions get the select
            // colour and odd positions the unselect colour, so position 0 (rank 1) uses the select
            // colour.
            if(position % 2 == 0){
                holder.rootLayout.setBackgroundColor(rankingList.getResources().getColor(R.color.medal_rank_select_bg));
            }else{
                holder.rootLayout.setBackgroundColor(rankingList.getResources().getColor(R.color.medal_rank_unselect_bg));
            }
        }
        return convertView;
    }
};

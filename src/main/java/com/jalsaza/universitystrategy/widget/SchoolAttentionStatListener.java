/*
 * Receives the result of a follow change and restyles the item's attention button to match. The
 * text, colour and background switch between the followed and unfollowed look, and
 * volunteerItem.focused is set to the new state. AttentionClickListener reads that flag on the
 * next tap to choose between follow and unfollow.
 */
package com.jalsaza.universitystrategy.widget;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.MyInterface.ChangeSchoolStat;

class SchoolAttentionStatListener implements ChangeSchoolStat {
    final AttentionClickListener owner;

    SchoolAttentionStatListener(AttentionClickListener adapter) {
        owner = adapter;
    }

    @Override
    public void changedSchoolStatListener(boolean addflag) {
        if (addflag) {
            owner.volunteerItem.attentionView.setText("已关注");
            owner.volunteerItem.attentionView.setTextColor(owner.volunteerItem.getResources().getColor(R.color.school_buttonstat_attention));
            owner.volunteerItem.attentionView.setBackgroundResource(R.drawable.bg_school_stat_attention);
            owner.volunteerItem.focused = true;
        } else {
            owner.volunteerItem.attentionView.setText("关注");
            owner.volunteerItem.attentionView.setTextColor(owner.volunteerItem.getResources().getColor(R.color.school_buttonstat_unattention));
            owner.volunteerItem.attentionView.setBackgroundResource(R.drawable.bg_school_stat_unattention);
            owner.volunteerItem.focused = false;
        }
    }
}

/*
 * Lists one school's yearly admission scores for either the wen or the li stream, chosen by the
 * activity's thisIsWen flag. The rows are the four batch lists benkeyipi, benkeerpi, benkesanpi
 * and zhuankepi joined in that order. getCount adds their sizes, and getView maps a flat position
 * onto one batch through itemAt. Any change to thisIsWen or response must be followed by
 * notifyDataSetChanged so that the count and the rows agree.
 */
package com.jalsaza.universitystrategy.app;

import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.usuallyModel.SchoolScoreInfoItem;

/**
 * This adapter reads straight from the activity's response and thisIsWen, so it must only be used
 * after a response with a non-null res has been parsed.
 */
class SchoolScoreInfoListAdapter extends BaseAdapter {
    final SchoolScoreInfoActivity activity;
    
    SchoolScoreInfoListAdapter(SchoolScoreInfoActivity schoolscoreinfoactivity) {
        super();
        activity = schoolscoreinfoactivity;
    }

    @Override
    public int getCount() {
        // The count sums the lists for the current stream across all non-null batches. A batch
        // that is present but has a null list throws here.
        int i = 0;
        // thisIsWen decides which of each batch's two lists is counted; the other stream's lists
        // are ignored.
        if(activity.thisIsWen) {
            if(activity.response.res.benkeyipi != null)
                i += activity.response.res.benkeyipi.score_list_wen.size();

            if(activity.response.res.benkeerpi != null)
                i += activity.response.res.benkeerpi.score_list_wen.size();

            if(activity.response.res.benkesanpi != null)
                i += activity.response.res.benkesanpi.score_list_wen.size();

            if(activity.response.res.zhuankepi != null)
                i += activity.response.res.zhuankepi.score_list_wen.size();

        } else {
            if(activity.response.res.benkeyipi != null)
                i += activity.response.res.benkeyipi.score_list_li.size();

            if(activity.response.res.benkeerpi != null)
                i += activity.response.res.benkeerpi.score_list_li.size();

            if(activity.response.res.benkesanpi != null)
                i += activity.response.res.benkesanpi.score_list_li.size();

            if(activity.response.res.zhuankepi != null)
                i += activity.response.res.zhuankepi.score_list_li.size();

        }

        // Returns 0 when all four batches are null, which leaves the list empty.
        return i;
    }

    /**
     * getItem returns null and getItemId returns 0 for every row, so a click handler cannot
     * recover the score item through the adapter.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    /**
     * Rows are built from the four batches in the same order the count sums them. Views are
     * inflated fresh on every call, and the passed view is ignored.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        view = View.inflate(activity.getApplicationContext(), R.layout.view_school_scoreinfo_item, null);
        TextView textview = (TextView)view.findViewById(R.id.tvYear);
        TextView textview1 = (TextView)view.findViewById(R.id.tvAvg);
        TextView textview2 = (TextView)view.findViewById(R.id.tvWeici);
        TextView textview3 = (TextView)view.findViewById(R.id.tvLuqurenshu);
        SchoolScoreInfoItem schoolscoreinfoitem;
        // Both branches pass null for a missing batch so that itemAt skips it, which keeps the
        // position mapping in step with the batches getCount skips.
        if(activity.thisIsWen)
            schoolscoreinfoitem = itemAt(i,
                    activity.response.res.benkeyipi == null ? null : activity.response.res.benkeyipi.score_list_wen,
                    activity.response.res.benkeerpi == null ? null : activity.response.res.benkeerpi.score_list_wen,
                    activity.response.res.benkesanpi == null ? null : activity.response.res.benkesanpi.score_list_wen,
                    activity.response.res.zhuankepi == null ? null : activity.response.res.zhuankepi.score_list_wen);
        else
            schoolscoreinfoitem = itemAt(i,
                    activity.response.res.benkeyipi == null ? null : activity.response.res.benkeyipi.score_list_li,
                    activity.response.res.benkeerpi == null ? null : activity.response.res.benkeerpi.score_list_li,
                    activity.response.res.benkesanpi == null ? null : activity.response.res.benkesanpi.score_list_li,
                    activity.response.res.zhuankepi == null ? null : activity.response.res.zhuankepi.score_list_li);
        // TextUtils.isEmpty also treats a null field as empty, so missing values show "-" too.
        String s;
        // Only empty values become "-" here. Unlike the activity, "0" is shown as it is.
        if(TextUtils.isEmpty(schoolscoreinfoitem.year))
            s = "-";
        else
            s = schoolscoreinfoitem.year;
        textview.setText(s);
        if(TextUtils.isEmpty(schoolscoreinfoitem.avg))
            s = "-";
        else
            s = schoolscoreinfoitem.avg;
        textview1.setText(s);
        if(TextUtils.isEmpty(schoolscoreinfoitem.weici))
            s = "-";
        else
            s = schoolscoreinfoitem.weici;
        textview2.setText(s);
        if(TextUtils.isEmpty(schoolscoreinfoitem.luqurenshu))
            s = "-";
        else
            s = schoolscoreinfoitem.luqurenshu;
        textview3.setText(s);
        return view;
    }

    /**
     * Walks the lists in order, subtracting each size from i until i falls inside one. For
     * example, with sizes 3, 2 and 4, position 6 becomes 3 after the first list and 1 after the
     * second, so the second item of the third list is returned. Null lists are skipped without
     * changing i, and a position past the total returns null.
     */
    private static SchoolScoreInfoItem itemAt(int i, List<SchoolScoreInfoItem>... lists) {
        for(List<SchoolScoreInfoItem> list : lists) {
            if(list == null)
                continue;
            if(i < list.size())
                return list.get(i);
            i -= list.size();
        }
        return null;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver datasetobserver) {
        // Null observers are ignored instead of being passed to the base class.
        if(datasetobserver != null)
            super.unregisterDataSetObserver(datasetobserver);
    }
}

/*
 * Binds the six criteria rows of the volunteer filter list. Each row takes its title from the list
 * data, its current value from the static selection bean, and a fixed hint text. The row position
 * decides which option array and which bean field are read, so the title order in
 * Volunteer2Pager.initData must match the branches here.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Context;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.BaseInfo.HolderBaseAdapter;
import com.jalsaza.universitystrategy.BaseInfo.ViewHolder;

import java.util.List;

class MyAdapter extends HolderBaseAdapter<String> {
    final Volunteer2Pager pager;

    public MyAdapter(Volunteer2Pager pager,Context context, List<String> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.pager = pager;
    }

    @Override
    public void convert(ViewHolder holder, int position, String item) {
        holder.setText2(R.id.tv_category01, item);

        // Both views come from the row layout. The info view is the same one the click listeners
        // overwrite directly after a pick, so the shown value stays in step with the bean.
        TextView textView = holder.findView(R.id.tv_volunteer_info01);
        TextView viewById = holder.findView(R.id.tv_volunteer_desc);
        // Area ids above 5 are stored one higher than their array index (see AreaClickListener),
        // so id 6 reads areas[5] while ids 0 to 4 index directly.
        if (position == 0) {
            if (Volunteer2Pager.bean.area_id> 5)
                textView.setText(pager.areas[Volunteer2Pager.bean.area_id - 1]);
            else
                textView.setText(pager.areas[Volunteer2Pager.bean.area_id]);
            viewById.setText("你希望在哪里体会人生的风景：）");
        } else if (position == 1) {
            textView.setText(pager.deeps[Volunteer2Pager.bean.deep_id]);
            viewById.setText("数值越大，表示该校考研氛围越强，读研人数越多。");
        } else if (position == 2) {
            textView.setText(pager.gradus[Volunteer2Pager.bean.gradu_id]);
            viewById.setText("排名越靠前，表示该校毕业生就业竞争力越强。");
        } else if (position == 3) {
            textView.setText(pager.envs[Volunteer2Pager.bean.env_id]);
            viewById.setText("等级越高，表示该校软硬件环境越好，学生越满意。");
        } else if (position == 4) {
            // Each remaining field is a plain 0-based index into its array, with 0 meaning the
            // unrestricted option.
            textView.setText(pager.sexs[Volunteer2Pager.bean.sex_id]);
            viewById.setText("你懂的");
        } else if (position == 5) {
            textView.setText(pager.inds[Volunteer2Pager.bean.ind_id]);
            viewById.setText("具有行业优势的大学会为毕业生在某行业就业创造更多的机会");
        }
    }
}

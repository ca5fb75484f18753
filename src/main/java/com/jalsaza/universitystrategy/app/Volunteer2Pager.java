/*
 * Second page of the volunteer search: it lists six filter criteria and lets the user pick each
 * one from an action sheet. The per-criterion click listeners write choices into the static bean,
 * and MyAdapter reads them back when drawing rows. The search button hands the bean to
 * ToolSearchVolunteerActivity and switches it to page 2. initView must run before initData,
 * because initData attaches the adapter to the list view that initView looks up.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.BaseInfo.BasePage;
import com.jalsaza.universitystrategy.widget.ActionSheetDialog;
import com.jalsaza.universitystrategy.widget.ColorTheme;

import java.util.Arrays;
import java.util.List;

public class Volunteer2Pager extends BasePage implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    public Volunteer2Pager(Context context) {
        super(context);
    }

    /**
     * Option labels for each criterion. Index 0 in every array is the unrestricted choice, and
     * bean ids index these arrays, except areas, which use the offset described in
     * AreaClickListener.
     */
    String[] areas = new String[]{"不限", "东北地区", "华北地区", "西南地区", "西北地区", "华南地区", "华中地区", "华东地区"};
    String[] deeps = new String[]{"不限", "小于20%", "20%—50%之间", "大于50%"};
    String[] gradus = new String[]{"不限", "40%", "20%", "10%", "5%"};
    String[] envs = new String[]{"不限", "1星", "2星", "3星", "4星"};
    String[] sexs = new String[]{"不限", "男多", "差不多", "女多"};
    String[] inds = new String[]{"不限", "计算机/互联网/通信/电子", "会计/金融/银行/保险", "贸易/消费/制造/运营", "制药/医疗", "广告/媒体", "房地产/建筑",
            "法律/教育/培训/翻译", "服务业", "物流/运输", "能源/农业/科研/环保"};
    private ListView lv_lists;
     /**
      * Static so the listeners and the adapter can reach the current selection. It is replaced on
      * every initData, so each field starts at 0.
      */
     static Bean bean;

    /**
     * Holds the chosen option index for each criterion; 0 selects the first, unrestricted, entry.
     */
    static class Bean {
        /**
         * 地区
         */
        int area_id = 0;
        /**
         * 深造
         */
        int deep_id = 0;
        /**
         * 就业
         */
        int gradu_id = 0;
        /**
         * 环境
         */
        int env_id = 0;
        /**
         * 男女
         */
        int sex_id = 0;
        /**
         * 行业
         */
        int ind_id = 0;
    }

    @Override
    public void initData() {
        // The bean must exist before the list draws any row, since MyAdapter reads it for every
        // position.
        bean = new Bean();
        // The title order fixes row positions, from 0 for area to 5 for industry, and both
        // MyAdapter and onItemClick branch on these positions.
        List<String> lists = Arrays.asList("学校所在地 :", "学习深造 :", "就业竞争力(毕业生质量) :", "校园环境 :", "男女生比例 :",
                "行业选择 :");
        MyAdapter adapter = new MyAdapter(this,context, lists, R.layout.item_volunteer_tuijian);
        lv_lists.setAdapter(adapter);
        lv_lists.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        view = View.inflate(context, R.layout.page_volunteer2, null);
        lv_lists = (ListView) view.findViewById(R.id.lv_lists);
        view.findViewById(R.id.tvSearch).setOnClickListener(this);
    }

    /**
     * Only the search button is registered here. The current bean is passed to the activity before
     * the page switch, and Volunteer3Pager later reads it through getSelectBean.
     */
    @Override
    public void onClick(View v) {
        ((ToolSearchVolunteerActivity) context).setSelectBean(bean);
        ((ToolSearchVolunteerActivity) context).changePage(2);
    }

    /**
     * Each tap builds a new action sheet that lists the criterion's whole option array in order,
     * so item number i matches array index i-1. One listener instance serves all items and updates
     * the tapped row's value view in place.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final TextView textView = (TextView) view.findViewById(R.id.tv_volunteer_info01);
        if (position == 0) {
            ActionSheetDialog sheetDialog = new ActionSheetDialog(context).createDialog();

            AreaClickListener listener = new AreaClickListener(this, textView);

            for (String s : areas) {
                sheetDialog.addItem(s, ColorTheme.Black, listener);
            }
            sheetDialog.show();
        } else if (position == 1) {

            ActionSheetDialog sheetDialog = new ActionSheetDialog(context).createDialog();
            DeepClickListener listener = new DeepClickListener(this, textView);

            for (String s : deeps) {
                sheetDialog.addItem(s, ColorTheme.Black, listener);
            }
            sheetDialog.show();
        } else if (position == 2) {

            ActionSheetDialog sheetDialog = new ActionSheetDialog(context).createDialog();

            GradeClickListener listener = new GradeClickListener(this,textView);
            for (String s : gradus) {
                sheetDialog.addItem(s, ColorTheme.Black, listener);
            }
            sheetDialog.show();
        } else if (position == 3) {
            ActionSheetDialog sheetDialog = new ActionSheetDialog(context).createDialog();

            EnvClickListener listener = new EnvClickListener(this,textView);
            for (String s : envs) {
                sheetDialog.addItem(s, ColorTheme.Black, listener);
            }
            sheetDialog.show();
        } else if (position == 4) {
            ActionSheetDialog sheetDialog = new ActionSheetDialog(context).createDialog();
            SexClickListener listener = new SexClickListener(this,textView);
            for (String s : sexs) {
                sheetDialog.addItem(s, ColorTheme.Black, listener);
            }
            sheetDialog.show();
        } else {
            ActionSheetDialog sheetDialog = new ActionSheetDialog(context).createDialog();
            IndustryClickListener listener = new IndustryClickListener(this,textView);
            for (String s : inds) {
                sheetDialog.addItem(s, ColorTheme.Black, listener);
            }
            sheetDialog.show();
        }
    }
}

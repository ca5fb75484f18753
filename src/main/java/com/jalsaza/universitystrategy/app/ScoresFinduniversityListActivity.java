/*
 * Shows one row per entry of the "cate_list" Intent extra and opens SchoolCanObtainActivity for
 * the tapped row. onCreate reads the Intent extras into fields and builds the row list, finds the
 * views, sets up the title bar and click listener, then attaches the adapter. The adapter reads
 * the activity's list directly on each call. A tap maps the row position to a type string and
 * forwards the score, wenLiId, area id and row title, but only when that row's number is non-empty
 * and not "0".
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 分数线查大学 类型列表
 */
public class ScoresFinduniversityListActivity extends mBaseActivity implements AdapterView.OnItemClickListener {

    private PullToRefreshListView src_data;

    private MyAdapter mAdapter;
    private MyAppTitle mNewAppTitle;

    private String scores;
    private String wenLiId;
    private String selectAreaID;

    List<Zhiyuan> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoresfinduniversity_list);
        // initIntentData must run before initData so the list exists when the adapter is attached,
        // and initLayout must run before initListener, which registers on src_data.
        initIntentData();
        initLayout();
        setMyAppTitle();
        initListener();
        initData();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        mAdapter = new MyAdapter(this);
        // Pull-to-refresh is disabled because the rows come only from the Intent and are never
        // reloaded.
        src_data.setMode(PullToRefreshBase.Mode.DISABLED);
        src_data.setAdapter(mAdapter);
    }

    private void initIntentData() {
        scores = getIntent().getStringExtra("scores");
        wenLiId = getIntent().getStringExtra("wenLiId");
        selectAreaID = getIntent().getStringExtra("selectAreaID");
        List<String> cate_list = getIntent().getStringArrayListExtra("cate_list");

        // When the extra is missing or empty, list stays null, so getCount returns 0 and the list
        // shows no rows.
        if (cate_list != null && cate_list.size() > 0) {
            list = new ArrayList<Zhiyuan>();

            list.clear();
            for (int i = 0; i < cate_list.size(); i++) {
                String s = cate_list.get(i);
                Zhiyuan zhiyuan = new Zhiyuan();
                zhiyuan.number = s;

                // The index picks the tier text: index 0 gets the first label set, 1 the second, 2
                // the third. Entries past the third keep only their number, with null titles and
                // suggestion.
                if (i == 0) {
                    zhiyuan.title = "可冲击大学推荐";
                    zhiyuan.title2 = "可冲击志愿";
                    zhiyuan.suggest = "被录取有一定风险，专业需谨慎。建议设置为A/B志愿";

                } else if (i == 1) {
                    zhiyuan.title = "稳妥大学推荐";
                    zhiyuan.title2 = "稳妥志愿";
                    zhiyuan.suggest = "被录取概率较大，热门专业有风险。建议设置为C/D/E志愿";
                } else if (i == 2) {
                    zhiyuan.title = "保底大学推荐";
                    zhiyuan.title2 = "保底志愿";
                    zhiyuan.suggest = "报考该校及专业有较大的余地。建议设置为F志愿";
                }

                list.add(zhiyuan);
            }
        }
    }


    private void initLayout() {

        src_data = (PullToRefreshListView) findViewById(R.id.src_data);

    }

    private void initListener() {
        src_data.setOnItemClickListener(this);

    }


    private void setMyAppTitle() {
        mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
        mNewAppTitle.setViewsVisible(false, true, true, false, true);
        mNewAppTitle.setAppTitle(getResources().getString(R.string.scores_select_univisty));
        mNewAppTitle.setLeftTitle(true, ApiUrls.indentSpaces, 0);
        mNewAppTitle.setLeftButton(-1, -1, "返回");
        mNewAppTitle
                .setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
                    @Override
                    public void onLeftButton2Click(View v) {
                        onBackPressed();
                    }
                });
    }


    /**
     * The adapter holds the activity rather than a copy of the list, so it always sees the
     * activity's current list field.
     */
    class MyAdapter extends BaseAdapter {
        private ScoresFinduniversityListActivity activity;

        MyAdapter(ScoresFinduniversityListActivity activity) {
            this.activity = activity;
        }

        public int getCount() {
            return activity.list == null ? 0 : activity.list.size();
        }

        public Object getItem(int position) {
            // Returns the position itself, not the Zhiyuan; callers needing the row data index
            // into activity.list.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder(this);
                // Inflated with a null parent, so the root's layout params from the XML are not
                // applied by the inflater.
                convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_score_university, null);

                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.tvSuggest = (TextView) convertView.findViewById(R.id.tvSuggest);
                holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Zhiyuan zhiyuan = activity.list.get(position);
            if (zhiyuan != null) {
                // The row shows the short title2 label; the longer title is used only as the
                // "typeTitle" extra when the row is tapped.
                holder.tvTitle.setText(zhiyuan.title2);
                holder.tvSuggest.setText(zhiyuan.suggest);
                holder.tvNumber.setText(zhiyuan.number);
            }
            return convertView;
        }

    }

    /**
     * Caches the three TextViews on each inflated row view, so findViewById runs once per
     * inflation rather than on every bind.
     */
    static class ViewHolder {
        final MyAdapter adapter;
        TextView tvTitle;
        TextView tvSuggest;
        TextView tvNumber;

        ViewHolder(MyAdapter adapter) {
            this.adapter = adapter;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String type = "";
        // list positions are shifted by one for the list header
        int index = position - 1;
        // The switch uses the raw position, not index: a tap at position 1 reads list entry 0 and
        // sends type "1". Positions outside 1 to 3 leave type as the empty string.
        switch (position) {
            case 1:
                type = "1";
                break;
            case 2:
                type = "2";
                break;
            case 3:
                type = "3";
                break;
        }
        if (list != null && list.size() > 0) {
            Zhiyuan zhiyuan = list.get(index);
            // A row whose number is empty or "0" does nothing when tapped. For example, number
            // "12" opens the next screen, and number "0" does not.
            if (zhiyuan != null && !TextUtils.isEmpty(zhiyuan.number) && !"0".equals(zhiyuan.number)) {
                startActivity(new Intent(this, SchoolCanObtainActivity.class)
                        .putExtra("optType", 1)
                        .putExtra("scores", scores)
                        .putExtra("wenLiId", wenLiId)
                        .putExtra("selectAreaID", String.valueOf(selectAreaID))
                        .putExtra("typeTitle", list.get(index).title)
                        .putExtra("type", type)
                );
            }
        }
    }

    /**
     * Holds one row: title and title2 are the long and short labels, suggest is the advice text,
     * and number is the raw string from cate_list.
     */
    static class Zhiyuan {
        public String title;
        public String title2;
        public String suggest;
        public String number;
    }
}

/*
 * Shows one province's top schools, hot cities and per-city school counts, for a province whose id
 * and name arrive as Intent extras. onCreate reads the extras, binds three grids, attaches click
 * handlers and then sends one HTTP GET. When the reply's errcode is "0", setResponse parses it
 * into the shared response field, which the three inner adapters and every click handler read.
 * Each grid's height is set from its item count, so the handlers and adapters assume response is
 * already filled. The isLoading flag, set by the request callbacks, lets the back button cancel a
 * pending request instead of closing the screen.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.SearchSchoolByAreaListResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class SearchSchoolByArea extends mBaseActivity {
    private GridView gvTopSchoolList, gvHotCityList;
    private TextView tvProv_name;
    /**
     * Extra key under which the starting Intent must supply the province id, which is inserted
     * into the request URL.
     */
    private String SEARCHSCHOOLBYAREA_PROV_ID_FLAG = "SEARCHSCHOOLBYAREA_PROV_ID_FLAG";
    private String prov_id = "";
    /**
     * Extra key for the province name, which is shown in the header and matched against city names
     * by the "more" cell.
     */
    private String SEARCHSCHOOLBYAREA_PROV_NAME_FLAG = "SEARCHSCHOOLBYAREA_PROV_NAME_FLAG";
    String prov_name = "";
    /**
     * Stays null until setResponse parses a successful reply; the adapters and click handlers read
     * it directly with no null check.
     */
    SearchSchoolByAreaListResponseModel response;
    /**
     * True from the request's onStart until its onFinsh; onBackPressed uses it to decide between
     * cancelling and finishing.
     */
    boolean isLoading = false;
    private GridView gvCitySchoolInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_searchschool_byarea);
        super.onCreate(savedInstanceState);
        // The order matters: the extras must be read before initData builds the URL from prov_id,
        // and the views must be bound before initListener attaches handlers to them.
        initIntent();
        initLayout();
        initListener();
        initData();
        setMyAppTitle();
    }

    private void setMyAppTitle() {
        MyAppTitle myNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
        myNewAppTitle.initViewsVisible(false, true, true, false, true);
        myNewAppTitle.setAppTitle(getString(R.string.toptitle_searchschool_byarea));
        myNewAppTitle.setRightButton(true, ApiUrls.titleRightButton, 0);
        myNewAppTitle.setLeftButton(-1, -1, "返回");

        myNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
            @Override
            public void onLeftButton2Click(View v) {
                // Routes the title's back button through onBackPressed so that it also cancels a
                // pending load.
                onBackPressed();
            }
        });
    }

    private void initIntent() {
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        prov_id = getIntent().getStringExtra(SEARCHSCHOOLBYAREA_PROV_ID_FLAG);
        prov_name = getIntent().getStringExtra(SEARCHSCHOOLBYAREA_PROV_NAME_FLAG);
    }

    private void initLayout() {
        tvProv_name = (TextView) findViewById(R.id.tvProv_name);
        gvTopSchoolList = (GridView) findViewById(R.id.gvTopSchoolList);
        gvHotCityList = (GridView) findViewById(R.id.gvHotCityList);
        gvCitySchoolInfoList = (GridView) findViewById(R.id.gvCitySchoolInfoList);
    }

    private void initListener() {
        gvTopSchoolList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The topSchoolAdapter reports one cell more than the list size, so this position
                // is that extra cell.
                if (position == response.res.top_school_list.size()) {//最后一个显示更多
                    //列出当前城市的院校列表
                    String city_id = "";
                    String city_name = "";
                    // Linear search for the first city whose name equals the province name; later
                    // duplicates are ignored.
                    for (int i = 0, size = response.res.city_school_info.size(); i < size; i++) {
                        if (prov_name.equals(response.res.city_school_info.get(i).city_name)) {
                            city_id = response.res.city_school_info.get(i).city_id;
                            city_name = response.res.city_school_info.get(i).city_name;
                            break;
                        }
                    }
                    // When no city matched, it falls back to a fixed city id and name, so the next
                    // screen always gets a non-empty id.
                    if(TextUtils.isEmpty(city_id)){
                        city_id = "1";
                        city_name = "北京";
                    }
                    Intent intent = new Intent(SearchSchoolByArea.this, SchoolListByCityActivity.class);
                    intent.putExtra("SCHOOL_CITY_ID", city_id);
                    intent.putExtra("SCHOOL_CITY_NAME", city_name);
                    startActivity(intent);
                } else if (position < response.res.top_school_list.size()) {
                    MobclickAgent.onEvent(getApplicationContext(), "college_detail");//学校详情页统计
                    Intent intent = new Intent(SearchSchoolByArea.this, SchoolInfoActivity.class);
                    intent.putExtra("UNI_ID_FLAG", response.res.top_school_list.get(position).uni_id);
                    startActivity(intent);
                }
            }
        });
        gvHotCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchSchoolByArea.this, SchoolListByCityActivity.class);
                // Each grid position maps one-to-one to a hot_city entry, so position indexes the
                // list directly.
                intent.putExtra("SCHOOL_CITY_ID", response.res.hot_city.get(position).city_id);
                intent.putExtra("SCHOOL_CITY_NAME", response.res.hot_city.get(position).city_name);
                startActivity(intent);
            }
        });
        gvCitySchoolInfoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchSchoolByArea.this, SchoolListByCityActivity.class);
                intent.putExtra("SCHOOL_CITY_ID", response.res.city_school_info.get(position).city_id);
                intent.putExtra("SCHOOL_CITY_NAME", response.res.city_school_info.get(position).city_name);
                startActivity(intent);
            }
        });

    }

    private void initData() {
        if(!isLoading){
            // The guard skips a new request while one is in flight; prov_id fills the placeholder
            // in areaIndexUrl.
            HttpRequestManager.getString(String.format(ApiUrls.areaIndexUrl, prov_id), new HttpResponseCallback() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
                }

                @Override
                public void onFinsh() {
                    getStatusTip().hide();
                    isLoading = false;
                }

                @Override
                public void onResponse(String s) {
                    InterfaceResponseBase basicResponse = null;
                    try {
                        // Parsing happens in two passes. This one reads only the base fields to
                        // check errcode, and setResponse later parses the same string into the
                        // full model.
                        basicResponse = gson.fromJson(s, InterfaceResponseBase.class);
                        // Gson returns null for an empty body; throwing here sends that case to
                        // the same JSON-error toast as malformed input.
                        if (basicResponse == null) throw new IllegalStateException();
                    } catch (Exception e) {
                        ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
                        return;
                    }
                    // Only "0" counts as success; any other code shows the server's own errmsg.
                    if ("0".equals(basicResponse.errcode)) {
                        try{
                            // Any exception while filling the views, such as a missing res
                            // section, is turned into a load-error toast here.
                            setResponse(s);
                        }catch (Exception e){
                            ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
                        }
                    } else {
                        ToastUtil.show(getApplicationContext(), basicResponse.errmsg, 1000);
                    }
                }

                @Override
                public void onStart() {
                    getStatusTip().show();
                    isLoading = true;
                }
            });
        }
    }

    /**
     * Parses the full model into the response field, then fills each grid that has data. It sizes
     * each grid to its rows and then attaches an adapter that reads response.
     */
    final void setResponse(String s) {
        try{
            response = gson.fromJson(s, SearchSchoolByAreaListResponseModel.class);
        }catch (Exception e){
            ToastUtil.show(getApplicationContext(),R.string.info_json_error,1000);
            return;
        }
        // A null result, as Gson gives for empty input, leaves the grids untouched.
        if (response != null) {
            tvProv_name.setText(prov_name);


            // An empty section gets neither a new height nor an adapter, so its grid keeps its
            // layout defaults.
            if (response.res.top_school_list.size() > 0) {
                topSchoolAdapter topSchoolAdapter = new topSchoolAdapter();
                ViewGroup.LayoutParams layoutParams = gvTopSchoolList.getLayoutParams();
                // Two-column grid: rows = ceil((size+1)/2), each 110dp tall. E.g. 5 schools give 3
                // rows, 330dp. The count used here includes the extra "more" cell, so with an even
                // count that cell gets a row of its own.
                int specialSchoolGridViewHeight = ((response.res.top_school_list.size() + 1)/2 + (((response.res.top_school_list.size() + 1)%2 == 0) ? 0 : 1)) * AppUtils.dpToPx(110, getApplicationContext());
                layoutParams.height = specialSchoolGridViewHeight;
                gvTopSchoolList.setLayoutParams(layoutParams);
                gvTopSchoolList.setAdapter(topSchoolAdapter);
            }

            if(response.res.hot_city.size() > 0){
                hotCityAdapter hotCityAdapter = new hotCityAdapter();
                ViewGroup.LayoutParams layoutParams = gvHotCityList.getLayoutParams();
                // Three columns with 50dp rows plus 10dp. For example, 7 cities give 7/3 = 2 rows
                // plus 1 for the remainder, which is 3 × 50 + 10 = 160dp.
                int specialSchoolGridViewHeight = (response.res.hot_city.size()/3 + ((response.res.hot_city.size()%3 == 0) ? 0 : 1)) * AppUtils.dpToPx(50, getApplicationContext())+ AppUtils.dpToPx(10, getApplicationContext());
                layoutParams.height = specialSchoolGridViewHeight;
                gvHotCityList.setLayoutParams(layoutParams);
                gvHotCityList.setAdapter(hotCityAdapter);
            }

            if(response.res.city_school_info.size() > 0){
                citySchoolInfoAdapter citySchoolInfoAdapter = new citySchoolInfoAdapter();
                ViewGroup.LayoutParams layoutParams = gvCitySchoolInfoList.getLayoutParams();
                // Two columns with 40dp rows, one extra row and 10dp. For example, 5 entries give
                // 5/2 = 2, plus 1, plus 1 for the odd count, which is 4 rows and 170dp; 4 entries
                // give 3 rows and 130dp.
                int specialSchoolGridViewHeight = (response.res.city_school_info.size()/2 + 1 + ((response.res.city_school_info.size()%2 == 0) ? 0 : 1)) * AppUtils.dpToPx(40, getApplicationContext())+ AppUtils.dpToPx(10, getApplicationContext());
                layoutParams.height = specialSchoolGridViewHeight;
                gvCitySchoolInfoList.setLayoutParams(layoutParams);
                gvCitySchoolInfoList.setAdapter(citySchoolInfoAdapter);
            }

        }
    }

    /**
     * Lists the top schools and appends one trailing "more" cell.
     */
    class topSchoolAdapter extends BaseAdapter {

        @Override
        public int getCount()
        {
            // The +1 is the "more" cell, which the click handler detects at position == size.
            return response.res.top_school_list.size() +1;
        }

        @Override
        public Object getItem(int position)
        {
            // Items are not exposed; the click handlers index response directly by position.
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A fresh view is inflated on every call and convertView is not reused, so the cell's
            // background set below never carries over into a school cell.
            View inflate = View.inflate(getApplicationContext(), R.layout.view_searchschool_byarea_topschool_item, null);
            ImageView ivSchool = (ImageView) inflate.findViewById(R.id.ivSchool);
            TextView tvUni_name = (TextView) inflate.findViewById(R.id.tvUni_name);
            if (position < response.res.top_school_list.size()) {
                // Loads the school's header image from its URL into the cell through
                // AppUtils.loadPhotoImage, sized from 100dp and half of MainActivity.screenWidth.
                AppUtils.loadPhotoImage(ivSchool, response.res.top_school_list.get(position).header_img, AppUtils.dpToPx(100, getApplicationContext()), AppUtils.dpToPx(MainActivity.screenWidth / 2, getApplicationContext()));
                tvUni_name.setText(response.res.top_school_list.get(position).uni_name);
            } else {
                // The extra cell has no image; it shows a colored background and a label instead.
                inflate.setBackgroundResource(R.color.view_school_index_topschool_more);
                tvUni_name.setText("更多");
            }
            return inflate;
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer)
        {
            // A null observer is dropped here rather than passed to BaseAdapter.
            if (observer != null)
            {
                super.unregisterDataSetObserver(observer);
            }
        }
    }

    class hotCityAdapter extends BaseAdapter {

        @Override
        public int getCount()
        {
            return response.res.hot_city.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // This adapter inflates a new cell on every call, as the top-school adapter does.
            View inflate = View.inflate(getApplicationContext(), R.layout.view_searchschool_byarea_hotcity_item, null);
            TextView tvCityName = (TextView) inflate.findViewById(R.id.tvCityName);
            tvCityName.setText(response.res.hot_city.get(position).city_name);
            return inflate;
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer)
        {
            if (observer != null)
            {
                super.unregisterDataSetObserver(observer);
            }
        }
    }

    class citySchoolInfoAdapter extends BaseAdapter {

        @Override
        public int getCount()
        {
            return response.res.city_school_info.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views carry their ViewHolder in the tag, so findViewById runs only when a
            // cell is first inflated.
            ViewHolder holder = null;
            if(convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.view_searchschool_byarea_cityschoolinfo_item, null);
                holder = new ViewHolder();
                holder.tvCityName = (TextView) convertView.findViewById(R.id.tvCityName);
                holder.tvSchoolCounts = (TextView) convertView.findViewById(R.id.tvSchoolCounts);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvCityName.setText(response.res.city_school_info.get(position).city_name);
            holder.tvSchoolCounts.setText(response.res.city_school_info.get(position).school_count);
            return convertView;
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer)
        {
            if (observer != null)
            {
                super.unregisterDataSetObserver(observer);
            }
        }

        class ViewHolder {
            TextView tvCityName,tvSchoolCounts;
        }
    }

    @Override
    public void onBackPressed() {
        // The first press during a load hides the tip, clears the flag and resets the request
        // queue; a press with nothing loading closes the screen.
        if(isLoading){
            getStatusTip().hide();
            isLoading = false;
            HttpRequestManager.resetRequestQueue();
        }else{
            finish();
        }
    }

    /**
     * Clears the grids' click listeners, which are anonymous classes that hold a reference to this
     * activity.
     */
    private void unRegisterListener(){
        //正确的销毁对象
        if(gvTopSchoolList != null){
            gvTopSchoolList.setOnItemClickListener(null);
        }
        if(gvHotCityList != null){
            gvHotCityList.setOnItemClickListener(null);
        }
        if(gvCitySchoolInfoList != null){
            gvCitySchoolInfoList.setOnItemClickListener(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Exceptions from the cleanup are swallowed so that super.onDestroy always runs.
        try {
            unRegisterListener();
        }catch (Exception e){
        }
        super.onDestroy();
    }
}

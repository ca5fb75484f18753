/*
 * Shows a swipeable gallery of one university's images. onCreate binds the views, reads the
 * university id and name from the launching Intent, wires the back button and page listener, then
 * requests the image list. A reply with errcode "0" is parsed into response by setResponse, which
 * then installs an ImagePagerAdapter that reads response directly. onPageSelected updates the
 * "current / total" counter from the same list. isLoading is set in the request's onStart and
 * cleared in onFinsh, and initData issues nothing while it is set.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.SchoolInfoImageResponseModel;
import com.jalsaza.universitystrategy.widget.JazzyViewPager;
import com.jalsaza.universitystrategy.widget.PageTransitionType;
import com.jalsaza.universitystrategy.widget.ToastUtil;

public class SchoolInfoImageList extends mBaseActivity implements android.support.v4.view.ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Keys of the Intent extras read in initIntentData; the launching Intent must use the same
     * strings.
     */
    private String UNI_ID_FLAG = "UNI_ID_FLAG";
    /**
     * The default is replaced by getStringExtra, which yields null when the extra is absent.
     */
    private String uni_id = "0";

    private String UNI_NAME_FLAG = "UNI_NAME_FLAG";
    private String uni_name = "";


    JazzyViewPager jazzy_pager;
    /**
     * Read by ImagePagerAdapter and onPageSelected, so it must be parsed before the adapter is
     * installed.
     */
    SchoolInfoImageResponseModel response;
    boolean isLoading = false;


    private TextView tvUniName , tvPages;


    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_schoolimagelist);
        super.onCreate(savedInstanceState);
        initLayout();
        initIntentData();
        initListener();
        // initData runs last because it needs uni_id from initIntentData and the views from
        // initLayout.
        initData();
    }


    /**
     * initLayout
     */
    private void initLayout() {
        tvUniName = (TextView) findViewById(R.id.tvUniName);
        tvPages = (TextView) findViewById(R.id.tvPages);
        jazzy_pager = (JazzyViewPager) findViewById(R.id.jazzy_pager);
        jazzy_pager.setTransitionEffect(PageTransitionType.Tablet);
    }

    /**
     * initIntentData
     */
    private void initIntentData() {
        uni_id = getIntent().getStringExtra(UNI_ID_FLAG);
        uni_name = getIntent().getStringExtra(UNI_NAME_FLAG);
        tvUniName.setText(uni_name);
    }

    /**
     * initListener
     */
    private void initListener() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        jazzy_pager.setOnPageChangeListener(this);
    }

    /**
     * initData
     */
    private void initData() {
        if (!isLoading) {
            // The university id is substituted into ApiUrls.schoolImageListUrl with String.format.
            HttpRequestManager.getString(String.format(ApiUrls.schoolImageListUrl , uni_id), new HttpResponseCallback() {
                @Override
                public void onStart() {
                    getStatusTip().show();
                    isLoading = true;
                }

                @Override
                public void onResponse(String jsonString) {

                    // The reply is parsed twice: first into InterfaceResponseBase only to check
                    // errcode and errmsg, then in full by setResponse.
                    InterfaceResponseBase base = null;
                    try {
                        base = gson.fromJson(jsonString, InterfaceResponseBase.class);
                        // A null parse result, as Gson gives for an empty body, goes to the same
                        // JSON-error toast as a syntax error.
                        if (base == null) throw new IllegalStateException();
                    } catch (Exception e) {
                        ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
                        return;
                    }

                    // Only errcode "0" counts as success; any other code shows the server's errmsg
                    // as the toast text.
                    if ("0".equals(base.errcode)) {
                        try {
                            setResponse(jsonString);
                        } catch (Exception e) {
                            // Any exception while building the gallery is reported as a load-data
                            // error instead of propagating out of the callback.
                            ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
                        }
                    } else {
                        ToastUtil.show(getApplicationContext(), base.errmsg, 1000);
                    }

                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
                }

                @Override
                public void onFinsh() {
                    getStatusTip().hide();
                    // Clearing the flag lets a later initData call issue a new request.
                    isLoading = false;
                }
            });
        }
    }


    /**
     * setResponse
     */

    final void setResponse(String jsonString) {
        try {
            response = gson.fromJson(jsonString, SchoolInfoImageResponseModel.class);
        } catch (Exception e) {
            ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
            return;
        }


        // An empty list leaves the pager without an adapter and the counter untouched. For a list
        // of 5 images the counter starts at "1 / 5".
        if (response != null && response.res.list.size() != 0) {
            tvPages.setText("1 / " + response.res.list.size());
            jazzy_pager.setAdapter(new ImagePagerAdapter(this));
            // ViewPager takes this margin in pixels, so the gap between pages is 30 px whatever
            // the screen density.
            jazzy_pager.setPageMargin(30);
        }
    }


    /**
     * unRegisterListener
     */
    private void unRegisterListener() {
        // Detaching the listeners drops the references from these views back to this activity.
        findViewById(R.id.ivBack).setOnClickListener(null);
        if (jazzy_pager != null) {
            jazzy_pager.setOnPageChangeListener(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes at once, even while a request is still running.
        finish();
    }


    /**
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
     * override default method
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
     */

    @Override
    protected void onDestroy() {
        try {
            // Exceptions here are only printed, so super.onDestroy still runs.
            ImageLoader.getInstance().clearMemoryCache();
            unRegisterListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so the third page shows "3 / total".
        tvPages.setText((position + 1) + " / " + response.res.list.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

}

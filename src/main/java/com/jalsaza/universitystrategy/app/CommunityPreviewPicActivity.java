/*
 * Shows a full-screen, swipeable preview of image paths passed in the launching Intent, with a
 * "current/total" label. onCreate reads the extras, finds the views, registers the activity as
 * page listener, then installs MyPagerAdapter. The adapter builds one ImageView per page and loads
 * it either from the network (base URL plus path) or from a local file. Once the image is set, it
 * posts message 1 to mHandler, which attaches a PhotoViewAttacher so the image can be zoomed and a
 * tap closes the screen. onDestroy releases the list, the attacher and the pager.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.StringImageViewResulCallback;
import com.jalsaza.universitystrategy.util.AppUtils;
import uk.co.senab.photoview.PhotoViewAttacher;
import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

import java.util.List;

/**
 * 图片预览
 */
public class CommunityPreviewPicActivity extends mBaseActivity implements ViewPager.OnPageChangeListener{

    private ViewPager vpCommunityPic;
    private TextView tvLabel;

    /**
     * Paths of the images, one per page; null when the "imgs" extra is absent, in which case
     * initData sets no adapter.
     */
    List<String> imgList;

    /**
     * Only when true does initData jump to index; otherwise the pager opens on page 0 whatever
     * index holds.
     */
    private boolean needLocation;
    /**
     * Chooses remote loading (true, the default) or local file decoding for every page.
     */
    boolean isNetPic;

    private int index;

    /**
     * 界面的Handler
     */
    Handler mHandler = new Handler() {
        // Runs on the thread that created the activity's fields, so attaching PhotoViewAttacher
        // happens there even when the load callback fires elsewhere.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        ImageView iv = (ImageView) msg.obj;
                        if (iv != null) {
                            // mAttacher holds only the attacher of the most recently loaded page;
                            // earlier ones are replaced here.
                            mAttacher = new PhotoViewAttacher(iv);
                            mAttacher.setOnViewTapListener(new OnViewTapListener() {

                                @Override
                                public void onViewTap(View arg0, float arg1, float arg2) {
                                    finish();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    PhotoViewAttacher mAttacher;

    /**
     * Inner class: the bare imgList used in instantiateItem is the enclosing activity's field, the
     * same list as activity.imgList.
     */
    public class MyPagerAdapter extends PagerAdapter {

        final CommunityPreviewPicActivity activity;

        public MyPagerAdapter(CommunityPreviewPicActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // Zero pages when the list is missing, so the pager shows nothing instead of failing.
            return activity.imgList == null ? 0 : activity.imgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ImageView iv = new ImageView(activity);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Placeholder stays visible for an empty path or a failed remote load.
            iv.setImageResource(R.drawable.empty_photo);
            String picPath = imgList.get(position);
            if (!TextUtils.isEmpty(picPath)) {
                if (activity.isNetPic) {
                    // On success the callback posts message 1; on failure nothing is posted, so
                    // that page gets no zoom or tap handling.
                    AppUtils.loadImageWithCallback(iv, ApiUrls.imageOssBaseUrl + picPath,
                            new StringImageViewResulCallback() {

                                @Override
                                public void onStringResul(String path, ImageView iv, boolean isSucceed) {
                                    if (isSucceed) {
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        message.obj = iv;
                                        activity.mHandler.sendMessage(message);
                                    }
                                }
                            });
                }
                else{
                    // Decodes a down-sampled bitmap (target 500) and rotates it by the file's EXIF
                    // angle so photos appear upright.
                    iv.setImageBitmap(AppUtils.rotateBitmap(AppUtils.getExifRotation(picPath),
                            AppUtils.decodeSampledBitmap(picPath,500.0F)));

                    // Local images are set synchronously, so the attach message can be sent right
                    // away.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = iv;
                    activity.mHandler.sendMessage(message);
                }
            }
            // 空点击-退出
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the plain view, outside any attacher, also closes the preview.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            activity.finish();
                        }
                    });
                }
            });
            ((ViewPager) container).addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

    }

    private void initData(){
        if(imgList != null){
            vpCommunityPic.setAdapter(new MyPagerAdapter(this));
            // Label starts at page 1, e.g. "1/5" for five images.
            tvLabel.setText("1/" + (imgList == null ? 1 : imgList.size()));
            if(needLocation){
                vpCommunityPic.setCurrentItem(index);
            }
        }
    }

    private void initIntent() {
        // The four extras are read before any view setup, because initData depends on them.
        imgList = getIntent().getStringArrayListExtra("imgs");
        needLocation = getIntent().getBooleanExtra("needLocation", false);
        isNetPic = getIntent().getBooleanExtra("isNetPic", true);
        index = getIntent().getIntExtra("index",0);
    }

    private void initLayout() {
        vpCommunityPic = (ViewPager) findViewById(R.id.vpCommunityPic);
        tvLabel = (TextView) findViewById(R.id.tvLabel);
    }

    private void initListener() {
        vpCommunityPic.setOnPageChangeListener(this);
    }

    /**
     * 在 onDestroy 中调用，移除页面切换监听
     */
    private void unRegisterListener() {
        if(vpCommunityPic != null){
            vpCommunityPic.setOnPageChangeListener(null);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_previewpic);
        initIntent();

        initLayout();
        // The listener is registered before initData, so the label updates on later page changes.
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        try{
            // Clears pending HTTP requests from the shared queue when the preview closes.
            HttpRequestManager.resetRequestQueue();
            if(imgList != null){
                imgList.clear();
                imgList = null;
            }
            // cleanup releases only the attacher still referenced in mAttacher.
            if(mAttacher != null){
                mAttacher.cleanup();
                mAttacher = null;
            }
            if(vpCommunityPic != null){
                vpCommunityPic.removeAllViews();
                vpCommunityPic = null;
            }
            unRegisterListener();
        }catch (Exception e){
            e.printStackTrace();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Pages are zero-based, so page 2 of five shows "3/5"; a null list shows a total of 1.
        tvLabel.setText((i + 1) + "/" + (imgList == null ? 1 : imgList.size()));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

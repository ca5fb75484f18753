/*
 * Shows one school's images as swipeable full-size pages. Each page is an ImageView whose picture
 * the shared ImageLoader fetches from ApiUrls.schoolImageBaseUrl plus that item's img_url. The
 * page count and image paths are read live from the activity's response field, so the adapter is
 * only installed once that response has been parsed, as setResponse does. Each created page is
 * registered with the activity's jazzy_pager by position, and destroyItem later removes whatever
 * view the pager holds for that position.
 */
package com.jalsaza.universitystrategy.app;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalsaza.universitystrategy.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.widget.OutlineContainer;

class ImagePagerAdapter extends PagerAdapter {

    final SchoolInfoImageList activity;

    ImagePagerAdapter(SchoolInfoImageList activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The size is read on every call, so it always matches the response the activity currently
        // holds.
        return activity.response.res.list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView mImageView = new ImageView(activity);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        // The view is attached and registered only when the response chain and position are valid;
        // otherwise a detached, empty ImageView is returned.
        if (activity.response != null && activity.response.res != null && activity.response.res.list != null) {
            if (position < activity.response.res.list.size()) {

                String imgPath = ApiUrls.schoolImageBaseUrl + activity.response.res.list.get(position).img_url;

                ImageLoader.getInstance().cancelDisplayTask(mImageView);
                // Images are cached on disk but not in memory and decoded as RGB_565, which uses
                // two bytes per pixel instead of four. The same placeholder appears while loading,
                // for an empty URI and on failure.
                DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
                                                            .showImageOnLoading(R.drawable.empty_photo)
                                                            .showImageForEmptyUri(R.drawable.empty_photo)
                                                            .showImageOnFail(R.drawable.empty_photo)
                        .bitmapConfig(Bitmap.Config.RGB_565)

                        .build();
                ImageLoader.getInstance().displayImage(imgPath, mImageView, options);
                container.addView(mImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Recording the view by position lets destroyItem find the same view again through
                // getPageView.
                activity.jazzy_pager.setObjectForPosition(mImageView, position);
            }
        }




        return mImageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The pager may wrap each page in an OutlineContainer, so the page's own view is then the
        // container's first child, not the container.
        if (view instanceof OutlineContainer) {
            return ((OutlineContainer) view).getChildAt(0) == object;
        } else {
            return view == object;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The view recorded by the pager for this position is removed, not the object passed in.
        container.removeView(activity.jazzy_pager.getPageView(position));
    }



}

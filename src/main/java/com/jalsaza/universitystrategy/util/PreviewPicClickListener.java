/*
 * Opens the full-size picture preview for a list of thumbnail URLs, starting at the clicked
 * picture. Empty URLs are dropped, and "/thumb/" segments are removed to get the full-size URL.
 * The start index is shifted to match the shortened list.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jalsaza.universitystrategy.app.CommunityPreviewPicActivity;

import java.util.ArrayList;
import java.util.List;

public class PreviewPicClickListener implements View.OnClickListener {
    private Context context;
    private List<String> imageUrls;
    private int index;
    private boolean needLocation = false;

    public PreviewPicClickListener(Context context, List<String> imageUrls, int index, boolean needLocation) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.index = index;
        this.needLocation = needLocation;
    }

    @Override
    public void onClick(View v) {
        if (imageUrls != null && imageUrls.size() > 0) {
            ArrayList<String> preViewImage = new ArrayList<String>();
            int previewIndex = index;
            for (int i = 0; i < imageUrls.size(); i++) {
                String thumbImg = imageUrls.get(i);
                if (!TextUtils.isEmpty(thumbImg)) {
                    String realImg = thumbImg;
                    if (thumbImg.contains("/thumb/")) {
                        // replace changes every occurrence, so a/thumb/b.jpg becomes a/b.jpg.
                        realImg = thumbImg.replace("/thumb/", "/");
                    }
                    preViewImage.add(realImg);
                } else if (i < index) {
                    previewIndex--;
                }
            }
            Intent intent = new Intent(context,CommunityPreviewPicActivity.class );
            intent.putStringArrayListExtra("imgs", preViewImage);
            intent.putExtra("needLocation", needLocation);
            intent.putExtra("index", previewIndex);
            context.startActivity(intent);

        }
    }
}

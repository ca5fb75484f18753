/*
 * On click, builds the preview list for a CommunityActivity post: each non-empty URL has every
 * "/thumb/" segment replaced by "/", and the list is sent to CommunityPreviewPicActivity under
 * "imgs" after a view_pic event.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the full-screen preview with every non-empty image URL of a post.
 */
class CommunityPreviewPicClickListener implements View.OnClickListener
{
  final CommunityActivity activity;
  private List<String> img;

  /**
   * Takes a raw List, and each entry is cast to String when read in onClick; a non-String element
   * would throw ClassCastException there.
   */
  public CommunityPreviewPicClickListener(CommunityActivity activity, List img)
  {
    this.activity = activity;
    this.img = img;
  }

  public void onClick(View view)
  {
    // A null or empty list does nothing and logs no event.
    if ((img != null) && (img.size() > 0))
    {
      ArrayList<String> list = new ArrayList<String>();
      for (int i = 0; i < img.size(); i++)
      {
        String url = (String)img.get(i);
        // Empty entries are dropped, so positions in the preview list may not match the original
        // list.
        if (!TextUtils.isEmpty(url))
        {
          // preview the full-size image instead of the thumbnail
          if (url.contains("/thumb/"))
            url = url.replace("/thumb/", "/");
          // Kept URLs keep their source order; for example, "x/thumb/1.jpg" is stored as
          // "x/1.jpg".
          list.add(url);
        }
      }
      // The event is logged and the preview opens even if every URL was empty and the list is
      // empty.
      MobclickAgent.onEvent(activity, "view_pic");
      Intent intent = new Intent(activity, CommunityPreviewPicActivity.class);
      intent.putStringArrayListExtra("imgs", list);
      activity.startActivity(intent);
    }
  }
}

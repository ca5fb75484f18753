/*
 * Handles the title bar's right (share) button. Once a school id and a loaded response exist, it
 * builds the school's web page link and a logo link sized 60dp in pixels on both sides. It passes
 * both links, with the school name and intro, to shareSchool.
 */
package com.jalsaza.universitystrategy.app;

import android.text.TextUtils;
import android.view.View;

import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.RightButtonClickListener;

class RightClickListener
  implements RightButtonClickListener
{
  final SchoolInfoActivity activity;
  
  RightClickListener(SchoolInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public void OnRightButtonClick(View v)
  {
    // A tap before the detail response has arrived does nothing.
    if ((!TextUtils.isEmpty(this.activity.uni_id)) && (this.activity.response != null) && (this.activity.response.res != null))
    {
      String shareNotDownADRESS = String.format(ApiUrls.schoolIntroWebUrl, this.activity.uni_id);
      int logoSize = AppUtils.dpToPx(60, this.activity.getApplicationContext());
      String shareImageURL = String.format(ApiUrls.schoolLogoUrl, this.activity.uni_id, Integer.valueOf(logoSize), Integer.valueOf(logoSize));
      this.activity.shareSchool(this.activity.response.res.uni_name, this.activity.response.res.uni_intro, shareImageURL, shareNotDownADRESS);
    }
  }
}

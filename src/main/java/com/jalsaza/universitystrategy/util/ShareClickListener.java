/*
 * Routes taps in the share sheet to the matching ShareHelper platform method and then closes the
 * sheet.
 */
package com.jalsaza.universitystrategy.util;

import android.view.View;

import com.jalsaza.universitystrategy.R;

class ShareClickListener implements View.OnClickListener {
    final ShareHelper owner;

    ShareClickListener(ShareHelper host) {
        owner = host;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sina:
                owner.shareWeibo();
                break;
            case R.id.wechat_friend:
                owner.shareWechat();
                break;
            case R.id.wechat_circle:
                owner.shareWechatMoments();
                break;
            case R.id.qq:
                owner.shareQQ();
                break;
            case R.id.qqzone:
                owner.shareQZone();
                break;
            // The backdrop id does nothing here, so tapping outside the icons only closes the
            // sheet.
            case R.id.rl_display:
                break;
        }

        // dismiss runs after every tap, including ids that match no case.
        owner.dismiss();
    }
}

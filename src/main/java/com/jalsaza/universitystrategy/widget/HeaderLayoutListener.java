/*
 * One-shot layout listener that records the header content width once it is laid out. It then
 * renders any pending join data that was waiting for a width.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ViewCommunityTopicHeader header;

    HeaderLayoutListener(ViewCommunityTopicHeader header) {
        this.header = header;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself on its first call, so later layouts do not re-run
        // setJoinData.
        header.headerContentLayout.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);

        header.headerContentLayout.getHeight();
        header.cachedWidth = header.headerContentLayout.getWidth();

        // Join data is laid out only with a positive width, non-null joinModels and a showType
        // other than -1.
        if (header.headerContentLayout.getWidth() > 0 && header.joinModels != null && header.showType != -1) {
            header.setJoinData(header.joinModels, header.joinCount, header.showType);
        }
    }

}

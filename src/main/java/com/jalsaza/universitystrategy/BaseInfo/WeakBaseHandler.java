/*
 * Handler that holds its page only through a weak reference and forwards each message to that
 * page's handleMessage.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakBaseHandler extends Handler {

        /**
         * The weak reference lets the page be garbage-collected while messages are still queued.
         */
        WeakReference<BasePage> viewRef;

        public WeakBaseHandler(BasePage joinMessageActivity) {
            viewRef = new WeakReference<BasePage>(joinMessageActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            BasePage mView = viewRef.get();
            // Once the page has been collected, any message that arrives is silently dropped.
            if (mView != null) {
                mView.handleMessage(msg);
            }
        }
    }

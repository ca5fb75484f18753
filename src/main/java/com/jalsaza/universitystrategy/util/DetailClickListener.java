/*
 * Click handler that opens the detail screen for one post and picks the screen by post type. Type
 * "0" goes to CommunityPostDetailActivity and type "1" to HandleQuestionActivity; each receives
 * the id, the title and "zero" for both reply ids. Nothing happens when the id is null or empty.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jalsaza.universitystrategy.app.CommunityPostDetailActivity;
import com.jalsaza.universitystrategy.app.HandleQuestionActivity;
import com.umeng.analytics.MobclickAgent;

public class DetailClickListener implements View.OnClickListener {
    private String post_id;
    private String post_title;
    private Context context;
    private String post_type;

    public DetailClickListener(Context context, String post_id, String post_title, String post_type) {
        this.post_id = post_id;
        this.post_title = post_title;
        this.context = context;
        this.post_type = post_type;
    }

    @Override
    public void onClick(View v) {
        if (post_id != null && !TextUtils.isEmpty(post_id)) {
        	// The event is logged for any non-empty id, including types other than "0" and "1",
        	// for which no screen is started.
        	MobclickAgent.onEvent(context, "detail_thread");
            Intent intent = null;
            if ("0".equals(post_type)) {
                intent = new Intent(context, CommunityPostDetailActivity.class);
                intent.putExtra("post_id", post_id);
                intent.putExtra("post_title", post_title);
                intent.putExtra("intentReplyId", "zero");
                intent.putExtra("intentReplyReplyId", "zero");
            } else if ("1".equals(post_type)) {
                intent = new Intent(context, HandleQuestionActivity.class);
                intent.putExtra("post_id", post_id);
                intent.putExtra("post_title", post_title);
                intent.putExtra("intentReplyId", "zero");
                intent.putExtra("intentReplyReplyId", "zero");
            }
            // The intent stays null for an unknown post type, so the click only records the event.
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }
}

/*
 * Click handler that routes a list item to a screen using three codes. With category "0",
 * questionType picks the post detail screen ("0") or the question screen ("1") for postId. With
 * category "1", a join event is logged; joinFlag "0" opens BrowserActivity on browserUrl, and
 * joinFlag "1" repeats the questionType choice. Any other questionType shows a NoticeDialog
 * instead, and any other category or join flag does nothing.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.app.BrowserActivity;
import com.jalsaza.universitystrategy.app.CommunityPostDetailActivity;
import com.jalsaza.universitystrategy.app.HandleQuestionActivity;
import com.jalsaza.universitystrategy.widget.NoticeDialog;
import com.umeng.analytics.MobclickAgent;

public class PostClickListener implements View.OnClickListener {
    private String category;
    private Context context;
    private String joinFlag;
    private String postId;
    private String replyPostId;
    private String browserUrl;
    private String questionType;

    public PostClickListener(Context context, String category, String joinFlag, String postId, String replyPostId, String browserUrl, String questionType) {
        this.context = context;
        this.category = category;
        this.joinFlag = joinFlag;
        this.postId = postId;
        this.replyPostId = replyPostId;
        this.browserUrl = browserUrl;
        this.questionType = questionType;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each code is compared with the literal first, so a null code matches no branch.
        if ("0".equals(category)) {
            if ("0".equals(questionType)) {
                // The detail_thread event is logged only on the post detail branches, not on the
                // question screen branches.
                MobclickAgent.onEvent(context, "detail_thread");
                intent = new Intent(context, CommunityPostDetailActivity.class);
                intent.putExtra("post_id", postId);
                intent.putExtra("post_title", "");
                intent.putExtra("intentReplyId", "zero");
                intent.putExtra("intentReplyReplyId", "zero");
            } else if ("1".equals(questionType)) {
                intent = new Intent(context, HandleQuestionActivity.class);
                intent.putExtra("post_id", postId);
                intent.putExtra("post_title", "");
                intent.putExtra("intentReplyId", "zero");
                intent.putExtra("intentReplyReplyId", "zero");
            } else {
                try {
                    // The dialog is shown instead of navigating; intent stays null, so nothing is
                    // started below. Exceptions and Errors raised while building or showing the
                    // dialog are printed and swallowed, so the click doesn't crash here.
                    new NoticeDialog(context, R.style.mydialog_dialog).show();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e2) {
                    e2.printStackTrace();
                }
            }
        } else if ("1".equals(category)) {
            MobclickAgent.onEvent(context, "join");
            if ("1".equals(joinFlag)) {
                if ("0".equals(questionType)) {
                    MobclickAgent.onEvent(context, "detail_thread");
                    intent = new Intent(context, CommunityPostDetailActivity.class);
                    // This branch opens the detail screen with replyPostId, while the question
                    // branch below uses postId.
                    intent.putExtra("post_id", replyPostId);
                    intent.putExtra("post_title", "");
                    intent.putExtra("intentReplyId", "zero");
                    intent.putExtra("intentReplyReplyId", "zero");
                } else if ("1".equals(questionType)) {
                    intent = new Intent(context, HandleQuestionActivity.class);
                    intent.putExtra("post_id", postId);
                    intent.putExtra("post_title", "");
                    intent.putExtra("intentReplyId", "zero");
                    intent.putExtra("intentReplyReplyId", "zero");
                } else {
                    try {
                        new NoticeDialog(context, R.style.mydialog_dialog).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Error e2) {
                        e2.printStackTrace();
                    }
                }
            } else if ("0".equals(joinFlag)) {
                intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("BROWSER_URL_INFO", browserUrl);
                intent.putExtra("SHARE_OPT_TYPE", 0);
            }
        }
        // The intent is null when the codes match no screen or a dialog was shown, for example
        // category "2", or category "1" with joinFlag "2".
        if (intent != null)
            context.startActivity(intent);
    }

}

/*
 * Renders one reply under a marked Q&A answer. bind picks a highlighted or plain background by
 * comparing the reply's id with highlightId. It then styles the row by whether the replier is the
 * teacher and fills name, teaching source, emoji content and time. Finally it shows or hides the
 * divider line as the caller asks.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostDetaiReplylModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.ContentLongClickListener;
import com.jalsaza.universitystrategy.util.UserCenterClickListener;

/**
 * 随堂问答标记回答回复的view
 *
 */
public class ViewHandleQuestionLiveReplyItem extends LinearLayout {

    private RoundedImageView avatar;
    private TextView contentText;
    private TextView replyTime;
    private TextView teacherName;
    private View replyLine;
    private TextView teacherSource;
    private LinearLayout contentContainer;

    public ViewHandleQuestionLiveReplyItem(Context context) {
        super(context);
        init(context);
    }

    private void initViews() {
        avatar = (RoundedImageView) findViewById(R.id.ivHeadView);
        contentText = (TextView) findViewById(R.id.tvCommunitContent);
        teacherName = (TextView) findViewById(R.id.tvTeacherName);
        teacherSource = (TextView) findViewById(R.id.tvTeacherSource);
        replyTime = (TextView) findViewById(R.id.tvReplyTime);

        replyLine = findViewById(R.id.view_reply_line);

        contentContainer = (LinearLayout) findViewById(R.id.llReplyContent);
    }

    private void init(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_handlequestion_live_reply_item, this);
        initViews();
    }

    /**
     * The context argument, not the view's own, is given to the click and long-click listeners.
     * The highlight check reads replyModel.id before the null check on the model.
     */
    public void bind(Context context, CommunityPostDetaiReplylModel replyModel,
                     String highlightId, String teacherId, boolean showLine) {
        // check highlight
        if (TextUtils.isEmpty(highlightId)) {
            // An empty highlightId and a non-matching id both get the same plain background. Only
            // an exact id match gets the yellow rounded selected background.
            contentContainer.setBackgroundResource(R.color.medal_rank_trslante_bg);
        } else if (highlightId.equals(replyModel.id)) {
            contentContainer.setBackgroundResource(R.drawable.rounded_rectangle_detail_selected_yellow);
        } else {
            contentContainer.setBackgroundResource(R.color.medal_rank_trslante_bg);
        }

        // bind
        CommunityPostDetaiReplylModel model = replyModel;
        if (model != null) {
            // Only the first user entry is read. Without it, the avatar, name and source views
            // keep their earlier state.
            if (null != model.user && model.user.size() > 0 && model.user.get(0) != null) {
                AppUtils.loadTopicImage(avatar, model.user.get(0).avatar);
                avatar.setOnClickListener(
                        new UserCenterClickListener(context, model.user.get(0).user_id,
                                model.user.get(0).avatar, model.user.get(0).role));
                teacherName
                        .setOnClickListener(
                                new UserCenterClickListener(context, model.user.get(0).user_id,
                                        model.user.get(0).avatar, model.user.get(0).role));

                // teacherId must be non-null here. A teacher reply shows the avatar and teaching
                // source and uses the teacher content color; any other reply hides both views and
                // uses the normal username color.
                if (teacherId.equals(model.user.get(0).user_id)) {
                    contentText.setTextColor(getResources().getColor(R.color.handlequestion_teacher_answer_color));

                    avatar.setVisibility(View.VISIBLE);
                    teacherSource.setVisibility(View.VISIBLE);
                    teacherName
                            .setTextColor(getResources()
                                    .getColor(R.color.community_good_rank_mine_color));
                } else {
                    contentText.setTextColor(getResources().getColor(R.color.handlequestion_user_answer_color));
                    avatar.setVisibility(View.GONE);
                    teacherSource.setVisibility(View.GONE);
                    teacherName.setTextColor(getResources()
                            .getColor(R.color.community_username_color));
                }

                // A blank nickname falls back to the default name string; any other nickname is
                // truncated.
                if (TextUtils.isEmpty(model.user.get(0).nickname)) {
                    teacherName.setText(getResources()
                            .getString(R.string.community_default_name));
                } else {
                    teacherName.setText(
                            AppUtils.truncateWithEllipsis(model.user.get(0).nickname));
                }
                // An empty teach_source sets the text to "" explicitly, rather than leaving
                // earlier text in place.
                if (TextUtils.isEmpty(model.user.get(0).teach_source)) {
                    teacherSource.setText("");
                } else {
                    teacherSource.setText(model.user.get(0).teach_source);
                }
            }

            // This local shadows the field of the same name; the field is reached through
            // this.contentText.
            SpannableString contentText = AppUtils
                    .toEmojiSpannable(getContext().getApplicationContext(), model.content,
                            false);
            this.contentText.setText(contentText);
            this.contentText.setOnLongClickListener(new ContentLongClickListener(context));

            replyTime.setText(model.reply_time);

            // Controlled by the caller, which passes false only for the last reply in a list.
            replyLine.setVisibility(showLine ? VISIBLE : GONE);
        }
    }
}

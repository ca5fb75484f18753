/*
 * Renders one answer in a live Q&A thread: the author's avatar, name, gender and zodiac, area and
 * subject, emoji content, pictures and time. Below that it shows the answer's replies as
 * ViewHandleQuestionLiveReplyItem children. bindModel fills the header and content from the model,
 * and colors the content by whether the author's user_id equals teacherId. It then calls
 * renderReplies, which rebuilds the reply container from scratch. teacherId and the highlighted
 * reply id are passed through to every child, so each reply does the same teacher check and
 * highlight check.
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

import java.util.List;

/**
 * 随堂问答标记回答的view
 *
 */
public class ViewHandleQuestionLiveItem extends LinearLayout {

    private RoundedImageView avatar;
    private TextView nickname;
    private ViewGenderAndXingzuo genderView;
    private TextView areaSubject;
    private CommunityPicture pictures;
    private TextView contentText;
    private TextView replyTime;
    private LinearLayout replyContainer;

    public ViewHandleQuestionLiveItem(Context context) {
        super(context);
        init(context);
    }

    private void initViews() {
        replyContainer = (LinearLayout) findViewById(R.id.llTeacherAnswerList);
        avatar = (RoundedImageView) findViewById(R.id.ivHeadView);
        nickname = (TextView) findViewById(R.id.tvNickName);
        genderView = (ViewGenderAndXingzuo) findViewById(R.id.mViewGenderAndXingzuo);
        areaSubject = (TextView) findViewById(R.id.tvAreaSubject);
        contentText = (TextView) findViewById(R.id.tvCommunitContent);
        replyTime = (TextView) findViewById(R.id.tvQuestionTime);
        pictures = (CommunityPicture) findViewById(R.id.mCommunityPicture);
    }

    private void setupExtra(Context context) {

    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_handlequestion_liveitem, this);
        initViews();
        setupExtra(context);
    }

    /**
     * Removes all old children before adding new ones, so binding again never duplicates replies.
     * The container is hidden for an empty list. Only the last reply gets showLine false; with 3
     * replies, the first two show a divider and the third does not.
     */
    private void renderReplies(List<CommunityPostDetaiReplylModel> replyList, String hightlightId,
                               String teacherId) {
        if (replyContainer == null) {
            replyContainer.setVisibility(GONE);
            return;
        }

        if (replyList == null) {
            // hide all
            replyContainer.removeAllViews();
            replyContainer.setVisibility(GONE);
            return;
        }

        // reset and render
        replyContainer.removeAllViews();

        if (replyList.size() > 0) {
            replyContainer.setVisibility(VISIBLE);
        } else {
            replyContainer.setVisibility(GONE);
            return;
        }

        for (int i = 0; i < replyList.size(); i++) {
            ViewHandleQuestionLiveReplyItem viewHandleQuestionLiveReplyItem =
                    new ViewHandleQuestionLiveReplyItem(getContext().getApplicationContext());
            if (i == replyList.size() - 1) {
                viewHandleQuestionLiveReplyItem
                        .bind(getContext(), replyList.get(i), hightlightId,
                                teacherId, false);
            } else {
                viewHandleQuestionLiveReplyItem
                        .bind(getContext(), replyList.get(i), hightlightId,
                                teacherId, true);
            }

            replyContainer.addView(viewHandleQuestionLiveReplyItem);
        }
    }

    public void bindModel(CommunityPostDetaiReplylModel model, String teacherId,
                          String hightedReplyId, int whichOne) {
        if (model == null) {
            return;
        }
        // Resets the content color to the user color first. A model without user info then never
        // keeps an earlier teacher color.
        contentText.setTextColor(getResources().getColor(R.color.handlequestion_user_answer_color));

        // Only the first user entry is used. The guard covers a null list, an empty list and a
        // null first element; in those cases the header views keep whatever they showed before.
        if (null != model.user && model.user.size() > 0 && model.user.get(0) != null) {
            AppUtils.loadTopicImage(avatar, model.user.get(0).avatar);
            avatar.setOnClickListener(new UserCenterClickListener(getContext(),
                    model.user.get(0).user_id, model.user.get(0).avatar,
                    model.user.get(0).role));
            nickname.setOnClickListener(new UserCenterClickListener(getContext(),
                    model.user.get(0).user_id, model.user.get(0).avatar,
                    model.user.get(0).role));
            // A blank nickname falls back to the default name string; any other nickname goes
            // through truncateWithEllipsis.
            if (TextUtils.isEmpty(model.user.get(0).nickname)) {
                nickname.setText(getResources()
                        .getString(R.string.community_default_name));
            } else {
                nickname.setText(
                        AppUtils.truncateWithEllipsis(model.user.get(0).nickname));
            }
            genderView.setGenderAndXingzuo(model.user.get(0).gender,
                    model.user.get(0).xingzuo_id);

            // Missing province or subject each fall back to its own default string. The two parts
            // are joined as "province  |  subject".
            String prov = getResources()
                    .getString(R.string.community_default_area);
            if (!TextUtils.isEmpty(model.user.get(0).prov_name)) {
                prov = model.user.get(0).prov_name;
            }
            String myGrade = getResources()
                    .getString(R.string.community_default_subject);
            if (!TextUtils.isEmpty(model.user.get(0).subject_name)) {
                myGrade = model.user.get(0).subject_name;
            }
            areaSubject.setText(prov + "  |  " + myGrade);
            // teacherId is dereferenced here, so it must be non-null whenever user info is
            // present.
            if(teacherId.equals(model.user.get(0).user_id)){
                contentText.setTextColor(getResources().getColor(R.color.handlequestion_teacher_answer_color));
            }else {
                contentText.setTextColor(getResources().getColor(R.color.handlequestion_user_answer_color));
            }
        }

        // This local shadows the contentText field, which is why the next lines use
        // this.contentText.
        SpannableString contentText = AppUtils
                .toEmojiSpannable(getContext().getApplicationContext(), model.content,
                        false);
        this.contentText.setText(contentText);
        this.contentText.setOnLongClickListener(new ContentLongClickListener(getContext()));
        // Pictures are hidden unless img is non-null and non-empty. whichOne is only forwarded to
        // setImages.
        pictures.setVisibility(GONE);
        if (null != model.img) {
            if (model.img.size() > 0) {
                pictures.setVisibility(View.VISIBLE);
                pictures.setImages(model.img, true, whichOne);
            } else {
                pictures.setVisibility(View.GONE);
            }
        } else {
            pictures.setVisibility(View.GONE);
        }

        replyTime.setText(model.reply_time);
        List<CommunityPostDetaiReplylModel> replyList = model.reply;
        // The container is cleared here too. When model.reply is null, renderReplies is skipped,
        // so the container ends up empty but keeps its previous visibility.
        if (replyContainer != null) {
            replyContainer.removeAllViews();
        }
        if (replyList != null) {
            renderReplies(replyList, hightedReplyId, teacherId);
        }
    }


}

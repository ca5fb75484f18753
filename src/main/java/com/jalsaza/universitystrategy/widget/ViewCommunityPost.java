/*
 * Binds one community post into a card inflated from view_community_post: content text, counters,
 * author row, pictures, seal or top badge, topic tag, and one bottom section chosen by post type.
 * refreshViewPost is the usual entry point. It calls the individual setters in a fixed order and
 * remembers the model and listener so that switchTopic can later update the recommended-topic card
 * in place. Most setters also install click listeners on child views, replacing whatever an
 * earlier binding of the same view left there, while a few clear listeners or hide views when data
 * is missing.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.interfaceModel.CommunityHomeModel;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.ContentLongClickListener;
import com.jalsaza.universitystrategy.util.DetailClickListener;
import com.jalsaza.universitystrategy.util.TopicClickListener;
import com.jalsaza.universitystrategy.util.UserCenterClickListener;

import java.util.List;

public class ViewCommunityPost extends LinearLayout {

	private Context context;

	private RoundedImageView headImage;
	private LinearLayout callThemLayout;
	private TextView callThemTitleText;
	private TextView callThemMessageText;
	private TextView callThemText;
	private TextView subjectTitleText;
	private TextView friendAnswerText;
	private TextView wantToSayText;
	private ImageView changeDataImage;
	private TextView topicMessageText;
	private TextView topicTitleText;
	private RelativeLayout topicContentLayout;
	private ViewGenderAndXingzuo genderXingzuoView;
	private TextView replyTimeText;
	private TextView areaSubjectText;
	private TextView postTopText;
	private ImageView sealTagImage;
	private TextView seeMeText;
	private TextView nickNameText;
	private TextView contentText;
	private RelativeLayout itemRootLayout;
	private CommunityPicture pictureView;
	private TextView goodNumText;
	private TextView postTypeActivityText;
	private LinearLayout postActivityLayout;
	private LinearLayout postTypeLayout;
	
	/**
	 * Call-them values kept next to their text views; package-private, so other classes in this
	 * package can read them. setCallThemMessage and setCallThemTitle store them even when the
	 * matching text view is absent.
	 */
	String callThemUrl;
	String callThemMessage;
	String callThemTitle;
	/** The post last shown and the card's listener, for switchTopic. */
	private CommunityHomeModel model;
	private PostClickListener listener;
	
	public ViewCommunityPost(Context context) {
		super(context);
		init(context);
	}
	
	public ViewCommunityPost(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public ViewCommunityPost(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		// Inflation has to come before findViews, because every findViewById lookup there searches
		// the children this call adds to the view.
		LayoutInflater.from(context).inflate(R.layout.view_community_post, this);
		this.context = context;
		findViews();
		initData();
	}
	
	private void findViews() {
		sealTagImage = (ImageView) findViewById(R.id.ivPostSealTag);
		contentText = (TextView) findViewById(R.id.tvCommunitContent);
		postTopText = (TextView) findViewById(R.id.tvPostTop);
		nickNameText = (TextView) findViewById(R.id.tvCommunityNickName);
		goodNumText = (TextView) findViewById(R.id.tvCommunityAttention);
		seeMeText = (TextView) findViewById(R.id.tvCommunitySeeMe);
		subjectTitleText = (TextView) findViewById(R.id.tvSubjectInfoTitle);
		replyTimeText = (TextView) findViewById(R.id.tvReplyTime);
		areaSubjectText = (TextView) findViewById(R.id.tvAreaSubject);
		headImage = (RoundedImageView) findViewById(R.id.ivHeadView);
		genderXingzuoView = (ViewGenderAndXingzuo) findViewById(R.id.mViewGenderAndXingzuo);
		pictureView = (CommunityPicture) findViewById(R.id.mCommunityPicture);
		itemRootLayout = (RelativeLayout) findViewById(R.id.llItemRoot);
		postTypeLayout = (LinearLayout) findViewById(R.id.llPostTypeCntent);
		postTypeActivityText = (TextView) findViewById(R.id.tvPostTypeActivity);
		postActivityLayout = (LinearLayout) findViewById(R.id.llPostActivity);
		topicContentLayout = (RelativeLayout) findViewById(R.id.llTopicContent);
		callThemLayout = (LinearLayout) findViewById(R.id.llCallThem);
		topicTitleText = (TextView) findViewById(R.id.tvTopicTitle);
		topicMessageText = (TextView) findViewById(R.id.tvTopicMessage);
		changeDataImage = (ImageView) findViewById(R.id.ivChangeData);
		wantToSayText = (TextView) findViewById(R.id.tvWantToSay);
		friendAnswerText = (TextView) findViewById(R.id.tvFriendAnwser);
		callThemTitleText = (TextView) findViewById(R.id.tvCallThemTitle);
		callThemMessageText = (TextView) findViewById(R.id.tvCallThemMessage);
		callThemText = (TextView) findViewById(R.id.tvCallThem);
	}
	
	private void initData() {
		
	}
	
	/**
	 * Maps a numeric tag from 1 to 18 to its seal drawable and shows the image; any other integer
	 * hides it. Example: "7" shows icon_post_seal_seven. tags must parse as a decimal int, or
	 * Integer.parseInt throws NumberFormatException. An empty or null string returns without
	 * touching the image, so its earlier visibility stays.
	 */
	private void setSealTag(String tags) {
		if (!TextUtils.isEmpty(tags)) {
			switch (Integer.parseInt(tags)) {
			case 1:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_one);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 2:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_two);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 3:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_three);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 4:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_four);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 5:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_five);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 6:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_six);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 7:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_seven);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 8:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_eight);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 9:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_nine);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 10:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_ten);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 11:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_eleven);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 12:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_twelve);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 13:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_thirteen);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 14:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_fourteen);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 15:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_fifteen);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 16:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_sixteen);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 17:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_senventeen);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			case 18:
				sealTagImage.setImageResource(R.drawable.icon_post_seal_eighteen);
				sealTagImage.setVisibility(View.VISIBLE);
				break;
			default:
				sealTagImage.setVisibility(View.GONE);
				break;
			}
		}
	}
	
	public void setDefaultAreaSubject() {
		// refreshViewPost calls this before its user block, and setAreaSubject overwrites the text
		// whenever the post has a user, so the defaults only remain for posts without one.
		String resultTitle = new StringBuilder().append(getResources().getString(R.string.community_default_area)).append("  |  ").append(getResources().getString(R.string.community_default_subject)).toString();
		areaSubjectText.setText(resultTitle);
	}
	
	/**
	 * Gives each of the three topic-card actions its own listener object, all built from the same
	 * arguments and sharing mPostClickListener and this card. refreshViewPost and switchTopic pass
	 * the post id, the post title, and the recommended topic's id and title into the positions
	 * named questionId, replyPostId, replyTitle and joinFlag.
	 */
	public void setActionClickListeners(PostClickListener mPostClickListener,ViewCommunityPost mViewCommunity, String questionId ,String replyPostId ,String replyTitle,String joinFlag) {
		changeDataImage.setOnClickListener(new PostOneClickListener(this, mPostClickListener, mViewCommunity, questionId, replyPostId, replyTitle, joinFlag));
		wantToSayText.setOnClickListener(new PostTwoClickListener(this, mPostClickListener, mViewCommunity, questionId, replyPostId, replyTitle, joinFlag));
		friendAnswerText.setOnClickListener(new PostThreeClickListener(this, mPostClickListener, mViewCommunity, questionId, replyPostId, replyTitle, joinFlag));
	}
	
	public void setGenderXingzuo(String gender,String birthday) {
		genderXingzuoView.setGenderAndXingzuo(gender, birthday);
	}
	
	public void setReplyTime(String replyFlag,String replyTime,String callThem) {
		// Flag "0" shows replyTime in the reply-time color and flag "1" shows the callThem text in
		// the ad color. Any other flag, including null, leaves text and color as they were.
		// refreshViewPost always passes "0", so the title it passes as callThem is not displayed.
		if ("0".equals(replyFlag)) {
			replyTimeText.setText(replyTime);
			replyTimeText.setTextColor(getResources().getColor(R.color.community_post_repytime_text_color));
		} else if ("1".equals(replyFlag)) {
			replyTimeText.setText(callThem);
			replyTimeText.setTextColor(getResources().getColor(R.color.community_post_ad_text_color));
		}
	}
	
	public void setRootClickListener(String questionId ,String author_id,String replyPostId ,String replyTitle, String headUrl,String nickName) {
		// Written fully qualified because the simple name PostClickListener in this package refers
		// to the other type, the one taken by setActionClickListeners.
		itemRootLayout.setOnClickListener(new com.jalsaza.universitystrategy.util.PostClickListener(context, questionId ,author_id,replyPostId,replyTitle,headUrl,nickName));
	}
	
	public void updateSealTag(String typeTag,String tags,boolean hideSeal) {
		// Checks run in this order: hideSeal hides both badges; otherwise typeTag "9" shows only
		// the top label; otherwise tags "0" hides the seal, and any other value goes to
		// setSealTag. Example: typeTag "9" with tags "5" shows the top label and no seal.
		if (hideSeal) {
			sealTagImage.setVisibility(View.GONE);
			postTopText.setVisibility(View.GONE);
		} else {
			if ("9".equals(typeTag)) {
				sealTagImage.setVisibility(View.GONE);
				postTopText.setVisibility(View.VISIBLE);
			} else {
				postTopText.setVisibility(View.GONE);
				if ("0".equals(tags)) {
					sealTagImage.setVisibility(View.GONE);
				} else {
					setSealTag(tags);
				}
			}
		}
	}
	
	/*
	 * 设置图片集合
	 */
	public void setPictures(List<String> picList,boolean deletePic,int source) {
		// Null and empty lists both hide the picture view, and the list is handed on only when it
		// has at least one entry. refreshViewPost passes the screen width as source.
		if (picList == null) {
			pictureView.setVisibility(View.GONE);
		} else {
			if (picList.size() > 0) {
				pictureView.setVisibility(View.VISIBLE);
				pictureView.setPictures(picList, deletePic,source);
			} else {
				pictureView.setVisibility(View.GONE);
			}
		}
	}
	
	
	/*
	 * 用一条推荐帖子填充整个视图：内容、作者、话题、图片，以及推荐话题卡片的操作
	 */
	public void refreshViewPost(CommunityHomeModel model, int screenWidth, PostClickListener listener) {
		// Saved first so that switchTopic can later reach this post and listener. switchTopic
		// needs a prior call here whose model had a non-empty show_subject.
		this.model = model;
		this.listener = listener;
		setPostContent(model.content);
		setReplyTime("0", model.reply_time, model.title);
		setGoodNum(model.good_num);
		setSeeMeNum(model.view_num);
		setPictures(model.img, true, screenWidth);
		updateSealTag(model.top, model.tag_id, false);
		setDefaultAreaSubject();
		if (model.user != null && model.user.size() > 0) {
			UserInfoModelNew user = model.user.get(0);
			setUserName(user.nickname);
			// Null province or subject names fall back to fixed text, so when both are missing the
			// line reads 北京  |  理科.
			setAreaSubject(user.prov_name == null ? "北京" : user.prov_name, user.subject_name == null ? "理科" : user.subject_name);
			setGenderXingzuo(user.gender, user.xingzuo_id);
			setUserHeader(user.avatar);
			// Passes user_id, avatar and role in that order, into the parameters the method names
			// userId, typeUser and trueName.
			setHeadClickListener(user.user_id, user.avatar, user.role);
			setNickNameClickListener(user.user_id, user.avatar, user.role);
		} else {
			// Without a user, the name falls back to the default string, and the avatar and both
			// author click listeners are cleared, so nothing from an earlier binding of this view
			// remains.
			setUserName(null);
			headImage.setImageDrawable(null);
			headImage.setOnClickListener(null);
			nickNameText.setOnClickListener(null);
		}
		if (model.subject_info != null && model.subject_info.size() > 0) {
			setTopicTag(model.subject_info.get(0).title, model.subject_info.get(0).id);
		} else {
			// An empty topic id makes setTopicTag hide the topic tag.
			setTopicTag("", "");
		}
		// Root and content get listeners built from identical arguments: "0" fills questionId, and
		// the redirect fields and type fill the remaining parameters in order.
		setRootClickListener("0", model.redirect_type, model.id, model.redirect_post, model.redirect_url, model.type);
		setContentClickListener("0", model.redirect_type, model.id, model.redirect_post, model.redirect_url, model.type);
		// A post with a recommended topic shows the topic card with its change / want-to-say /
		// friend-answer actions.
		if (model.show_subject != null && model.show_subject.size() > 0) {
			setTopicTitle(model.title);
			setTopicMessage(model.show_subject.get(0).title);
			setActionClickListeners(listener, this, model.id, model.title, model.show_subject.get(0).id, model.show_subject.get(0).title);
			setPostType("2");
		} else {
			// Without a recommended topic, the action listeners are removed and the default layout
			// is shown, so the hidden actions keep no listener from an earlier binding.
			clearActionClickListeners();
			setPostType("0");
		}
		// Set on every refresh whatever the post type, using the same listener the topic actions
		// receive.
		setCallThemClickListener(listener);
	}

	/*
	 * 更换推荐话题成功后显示新的话题卡片
	 */
	public void switchTopic(String id, String name) {
		// the list item keeps the new topic too, so a redraw or the next 换一换 starts from it
		model.show_subject.get(0).id = id;
		model.show_subject.get(0).title = name;
		// Only the message line and the action listeners change; the topic title stays as
		// refreshViewPost set it. The listeners are rebuilt so the next tap carries the new id and
		// name. This throws if refreshViewPost has not run or its model had no show_subject entry.
		setTopicMessage(name);
		setActionClickListeners(listener, this, model.id, model.title, id, name);
		setPostType("2");
	}

	/*
	 * 清除点击事件
	 */
	public void clearRootClickListener() {
		itemRootLayout.setOnClickListener(null);
	}
	
	/*
	 * 设置地区 科目
	 */
	public void setAreaSubject(String area,String subject) {
		// StringBuilder appends a null area or subject as the text null.
		StringBuilder mBuilder = new StringBuilder();
		mBuilder.append(area).append("  |  ").append(subject);
		areaSubjectText.setText(mBuilder.toString());
	}
	
	public void setHeadClickListener(String userId, String typeUser, String trueName) {
		headImage.setOnClickListener(new UserCenterClickListener(context, userId, typeUser, trueName));
	}
	
	public void setContentClickListener(String questionId ,String author_id,String replyPostId ,String replyTitle, String headUrl,String nickName) {
		// Replaces any listener from setContentTapListener; whichever of the two is called last
		// decides what a tap on the content does.
		contentText.setOnClickListener(new com.jalsaza.universitystrategy.util.PostClickListener(context, questionId ,author_id,replyPostId,replyTitle,headUrl,nickName));
	}
	
	public void clearActionClickListeners() {
		// The null checks let this run even if a lookup in findViews found no view.
		if (changeDataImage != null) {
			changeDataImage.setOnClickListener(null);
		}
		if (wantToSayText != null) {
			wantToSayText.setOnClickListener(null);
		}
		if (friendAnswerText != null) {
			friendAnswerText.setOnClickListener(null);
		}
	}
	
	/*
	 * 设置话题标签
	 */
	public void setTopicTag(String topicName, String topic_id) {
		// Visibility depends on topic_id alone, so a name with an empty id still hides the tag.
		// Example: name 高考 with id 12 shows #高考# and gets a TopicClickListener for id 12.
		if (TextUtils.isEmpty(topic_id)) {
			subjectTitleText.setVisibility(View.GONE);
		} else {
			subjectTitleText.setVisibility(View.VISIBLE);
			subjectTitleText.setText("#" + topicName + "#");
			subjectTitleText.setOnClickListener(new TopicClickListener(context, topic_id, topicName));
		}
	}
	
	/*
	 * 设置昵称点击事件
	 */
	public void setNickNameClickListener(String userId, String pic, String nickName) {
		nickNameText.setOnClickListener(new UserCenterClickListener(context, userId, pic, nickName));
	}
	
	/*
	 * 设置内容点击事件
	 */
	public void setContentTapListener(String questionId, String authorId, String userSubject) {
		// Replaces the content click listener set by setContentClickListener.
		contentText.setOnClickListener(new DetailClickListener(context, questionId, authorId, userSubject));
	}
	
	public View getContentView() {
		return contentText;
	}
	
	/*
	 * 设置“喊他们”点击事件
	 */
	public void setCallThemClickListener(PostClickListener mPostClickListener) {
		// Each call wraps this card and the given listener in a new listener object.
		callThemText.setOnClickListener(new PostFourClickListener(this, mPostClickListener));
	}
	
	/*
	 * 设置”喊他们“ 消息
	 */
	public void setCallThemMessage(String message) {
		if (callThemMessageText != null) {
			callThemMessageText.setText(message);
		}
		this.callThemMessage = message;
	}
	
	/*
	 * 设置”喊他们“ 标题
	 */
	public void setCallThemTitle(String title) {
		if (callThemTitleText != null) {
			callThemTitleText.setText(title);
		}
		this.callThemTitle = title;
	}
	
	public void setCallThemUrl(String url) {
		// Only stored; no view in this card shows the URL.
		this.callThemUrl = url;
	}
	
	/*
	 * 设置好赞数
	 */
	public void setGoodNum(String goodNum) {
		// Empty or null counts show 0 without calling the formatter.
		if (TextUtils.isEmpty(goodNum)) {
			goodNumText.setText("0");
		} else {
			goodNumText.setText(AppUtils.formatCountCn(goodNum));
		}
	}
	
	/*
	 * 设置内容
	 */
	public void setPostContent(String content) {
		
		SpannableString mSpannableString = AppUtils.toEmojiSpannable(context, content, true);
		
		contentText.setText(mSpannableString);
		// The long-click listener is reattached on every call, replacing the previous one.
		contentText.setOnLongClickListener(new ContentLongClickListener(context));
	}
	
	/*
	 * 设置帖子类型（0或空 默认； 1活动； 2话题； 3喊他们）
	 */
	public void setPostType(String type) {
		// Null and empty are handled like "0". Example: "1" shows the activity section with its
		// activity label on a yellow-bordered background, while "3" shows only the call-them
		// section. Types 2 and 3 leave postTypeActivityText and postTypeLayout as an earlier call
		// set them, and any other non-empty value such as "4" changes nothing.
		if (!"0".equals(type) && !TextUtils.isEmpty(type)) {
			if ("1".equals(type)) {
				postActivityLayout.setVisibility(View.VISIBLE);
				topicContentLayout.setVisibility(View.GONE);
				callThemLayout.setVisibility(View.GONE);
				
				postTypeActivityText.setVisibility(View.VISIBLE);
				postTypeLayout.setVisibility(View.GONE);
				setRootBackground(R.drawable.rounded_rectangle_white_yellow_boder);
			}else if ("2".equals(type)) {
				postActivityLayout.setVisibility(View.GONE);
				topicContentLayout.setVisibility(View.VISIBLE);
				callThemLayout.setVisibility(View.GONE);
				setRootBackground(R.drawable.rounded_rectangle_white);
			} else if("3".equals(type)) {
				postActivityLayout.setVisibility(View.GONE);
				topicContentLayout.setVisibility(View.GONE);
				callThemLayout.setVisibility(View.VISIBLE);
				setRootBackground(R.drawable.rounded_rectangle_white_yellow_boder);
			}

		} else {
			// The default layout reuses the activity section but shows postTypeLayout in place of
			// the activity label.
			postActivityLayout.setVisibility(View.VISIBLE);
			topicContentLayout.setVisibility(View.GONE);
			callThemLayout.setVisibility(View.GONE);
			
			postTypeActivityText.setVisibility(View.GONE);
			postTypeLayout.setVisibility(View.VISIBLE);
			setRootBackground(R.drawable.rounded_rectangle_white);
		}
	}
	
	public void setRootBackground(int backgroundId) {
		itemRootLayout.setBackgroundResource(backgroundId);
	}
	
	/*
	 * 设置看我数
	 */
	public void setSeeMeNum(String seeNum) {
		if (TextUtils.isEmpty(seeNum)) {
			seeMeText.setText("0");
		} else {
			seeMeText.setText(AppUtils.formatCountDefaultZero(seeNum));
		}
	}
	
	/*
	 *设置话题消息内容 
	 */
	public void setTopicMessage(String message) {
		// Java string concatenation turns a null message into the word null inside the quotes.
		topicMessageText.setText("“" + message + "”");
	}
	
	/*
	 * 设置话题标题
	 */
	public void setTopicTitle(String title) {
		topicTitleText.setText(title);
	}
	
	/*
	 * 设置用户头像
	 */
	public void setUserHeader(String pic) {
		AppUtils.loadTopicImage(headImage, pic);
	}
	
	/*
	 * 设置用户名称
	 */
	public void setUserName(String userName) {
		// Empty or null names show the default name resource; other names go through
		// AppUtils.truncateWithEllipsis.
		if (TextUtils.isEmpty(userName)) {
			nickNameText.setText(getResources().getString(R.string.community_default_name));
		} else {
			nickNameText.setText(AppUtils.truncateWithEllipsis(userName));	
		}
	}
}

/*
 * Renders one live-session list row: the type icon and label, title, teacher name, cover image,
 * start time, state and up to three tags. bind pulls these values out of a LiveListModel and
 * passes them to bindFields. With liveListState 1, bindFields puts the formatted time into the
 * state text and hides the name/time row. Any other state shows that row and puts the status into
 * the state text. The static formatTime and isToday work on time strings shaped like "yyyy-MM-dd
 * HH:mm:ss".
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.interfaceModel.LiveListModel;
import com.jalsaza.universitystrategy.model.interfaceModel.LiveListModelLiveTag;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.UserCenterClickListener;

import java.util.Calendar;
import java.util.List;

/**
 * 直播列表项
 *
 */
public class ViewLiveItem extends LinearLayout {
	private LinearLayout root;
	private RoundedImageView cover;
	private ImageView typeIcon;
	private TextView titleText;
	private TextView typeText;
	private TextView timeText;
	private TextView teacherName;
	private TextView stateText;
	private TextView tagOne;
	private TextView tagTwo;
	private TextView tagThree;
	private RelativeLayout timeRow;

	public ViewLiveItem(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 格式化时间：今天显示为"今天 HH:mm"，非今天显示为"MM-dd HH:mm"
	 */
	public static String formatTime(String timeStr) {
		// Returns "" when no format applies, and also when an exception is caught before any value
		// is assigned.
		String time = "";
		try {

			boolean isToday = isToday(timeStr);
			if (isToday) {
				String temp;
				if (!TextUtils.isEmpty(timeStr) && timeStr.contains("-")
						&& timeStr.contains(":")) {
					// Takes the text from after the first '-' up to the last ':'. For "yyyy-MM-dd
					// HH:mm:ss" this gives "MM-dd HH:mm".
					temp = timeStr.substring(timeStr.indexOf("-") + 1,
							timeStr.lastIndexOf(":"));
				} else {
					temp = timeStr;
				}
				if (!TextUtils.isEmpty(temp.trim())
						&& temp.trim().contains(" ")) {
					// Keeps the part after the first space. "MM-dd HH:mm" becomes "HH:mm", which
					// the split on ':' turns into "今天 HH:mm".
					temp = temp.split(" ")[1];
				}
				String[] timeArr = null;
				if (!TextUtils.isEmpty(temp) && temp.contains(":")) {
					timeArr = temp.split(":");
				}
				time = "今天 " + timeArr[0] + ":" + timeArr[1];
			} else {
				if (!TextUtils.isEmpty(timeStr) && timeStr.contains("-")
						&& timeStr.contains(":")) {
					time = timeStr.substring(timeStr.indexOf("-") + 1,
							timeStr.lastIndexOf(":"));
				}
				// Rejoins the first two space-separated tokens, so "MM-dd HH:mm" comes back
				// unchanged and anything after a second space is dropped. Input with no '-' or ':'
				// leaves time as "".
				if (!TextUtils.isEmpty(time.trim())
						&& time.trim().contains(" ")) {
					String[] timeArr = time.split(" ");
					time = timeArr[0] + " " + timeArr[1];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	private void initViews() {
		root = (LinearLayout) findViewById(R.id.llLiveItemRoot);
		cover = (RoundedImageView) findViewById(R.id.ivLivePic);
		typeIcon = (ImageView) findViewById(R.id.ivLiveType);
		titleText = (TextView) findViewById(R.id.tvLiveTitle);
		typeText = (TextView) findViewById(R.id.tvLiveType);
		timeText = (TextView) findViewById(R.id.tvLiveTime);
		teacherName = (TextView) findViewById(R.id.tvLiveTeacherName);
		stateText = (TextView) findViewById(R.id.tvLiveState);
		tagOne = (TextView) findViewById(R.id.tvLiveTagOne);
		tagTwo = (TextView) findViewById(R.id.tvLiveTagTwo);
		tagThree = (TextView) findViewById(R.id.tvLiveTagThree);
		timeRow = (RelativeLayout) findViewById(R.id.rlNameAndTime);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_live_item, this);
		initViews();
	}

	private void hideTags() {
		tagOne.setVisibility(INVISIBLE);
		tagTwo.setVisibility(INVISIBLE);
		tagThree.setVisibility(INVISIBLE);
	}

	/**
	 * 判断是否是今天
	 * 
	 * @param day
	 *            yyyy-MM-dd
	 * @return true:是当天，false:不是当天
	 */
	private static boolean isToday(String day) {

		boolean flag = false;
		try {
			if (!TextUtils.isEmpty(day.trim())) {
				String temp;
				if (day.trim().contains(" ")) {
					temp = day.split(" ")[0];
				} else {
					temp = day;
				}
				String[] timeArr = null;
				String year = "";// 年
				String month = "";// 月
				String dayOfMonth = "";// 几号
				if (!TextUtils.isEmpty(temp.trim()) && temp.contains("-")) {
					timeArr = temp.split("-");
					if (timeArr.length == 3) {
						year = timeArr[0];
						month = timeArr[1];
						dayOfMonth = timeArr[2];
					}
				}
				Calendar c = Calendar.getInstance();
				int y = c.get(Calendar.YEAR);
				// Calendar.MONTH counts from 0, so 1 is added to match the month as written in the
				// string.
				int m = c.get(Calendar.MONTH) + 1;
				int d = c.get(Calendar.DAY_OF_MONTH);
				int intYear = Integer.parseInt(year);
				int intMonth = Integer.parseInt(month);
				int intDay = Integer.parseInt(dayOfMonth);

				if (y == intYear && m == intMonth && d == intDay) {
					flag = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Does nothing for a null model or empty type. The first entry of model.user is read without a
	 * check, so the list must hold at least one user.
	 */
	public void bind(int liveListState, LiveListModel model) {
		if (model == null || TextUtils.isEmpty(model.type)) {
			return;
		}
		bindFields(liveListState, model.type, model.icon, model.title,
				model.user.get(0).nickname, model.user.get(0).teach_source,
				model.start_time, model.live_tag, model.live_status);
	}

	public void bindFields(int liveListState, String type, String head,
			String title, String name, String school, String time,
			List<LiveListModelLiveTag> tags, String status) {
		if (!TextUtils.isEmpty(type)) {
			// type must be numeric, or parseInt throws here. Values other than 1, 2 and 3 leave
			// the icon and label as they were.
			switch (Integer.parseInt(type)) {
			case 1:
				typeIcon.setImageResource(R.drawable.icon_live_type_text);
				typeText.setText("文字答疑");
				break;
			case 2:
				typeIcon.setImageResource(R.drawable.icon_live_type_video);
				typeText.setText("视频讲座");
				break;
			case 3:
				typeIcon.setImageResource(R.drawable.icon_live_type_voice);
				typeText.setText("语音答疑");
				break;

			}
		}
		if (1 == liveListState) {
			timeRow.setVisibility(View.GONE);
			// time is trimmed before formatting, so it must be non-null. In state 1 the time
			// replaces the status text and takes the time color.
			stateText.setText(formatTime(time.trim()));
			stateText.setTextColor(getResources().getColor(
					R.color.live_item_time_color));
		} else {
			timeRow.setVisibility(View.VISIBLE);
			timeText.setText(formatTime(time.trim()));
			stateText.setTextColor(getResources().getColor(
					R.color.live_item_state_color));
			stateText.setText(status);
		}
		titleText.setText(title);
		teacherName.setText(name);
		AppUtils.loadImageWithCallback(cover, head, null);

		// Tags are always hidden first, then the first min(size, 3) are shown. For example, 5 tags
		// show the first 3, while null or empty hides all three. INVISIBLE keeps each tag's space
		// in the layout.
		if (null == tags) {
			hideTags();
		} else if (tags.size() > 0) {
			hideTags();
			switch (tags.size() <= 3 ? tags.size() : 3) {
			case 1:
				tagOne.setVisibility(VISIBLE);
				tagOne.setText(tags.get(0).name);
				break;
			case 2:
				tagOne.setVisibility(VISIBLE);
				tagOne.setText(tags.get(0).name);
				tagTwo.setVisibility(VISIBLE);
				tagTwo.setText(tags.get(1).name);
				break;
			case 3:
				tagOne.setVisibility(VISIBLE);
				tagOne.setText(tags.get(0).name);
				tagTwo.setVisibility(VISIBLE);
				tagTwo.setText(tags.get(1).name);
				tagThree.setVisibility(VISIBLE);
				tagThree.setText(tags.get(2).name);
				break;
			}
		} else {
			hideTags();
		}
	}

	/**
	 * This overloads View.setLayoutParams with an int; it does not override it. Only type 1 does
	 * anything: it gives root 5dp margins on every side and 5dp horizontal padding. The cast
	 * requires root's layout params to be LinearLayout.LayoutParams.
	 */
	public void setLayoutParams(int type) {
		switch (type) {
		case 1:
			LayoutParams lp = (LinearLayout.LayoutParams) root
					.getLayoutParams();
			lp.setMargins(
					AppUtils.dpToPx(5.0F,
							getContext()),
					AppUtils.dpToPx(5.0F,
							getContext()),
					AppUtils.dpToPx(5.0F,
							getContext()),
					AppUtils.dpToPx(5.0F,
							getContext()));
			root.setPadding(
					AppUtils.dpToPx(5.0F,
							getContext()), 0,
					AppUtils.dpToPx(5.0F,
							getContext()), 0);
			root.setLayoutParams(lp);
			break;
		}
	}

	/**
	 * Taps on the cover image open the given user's center with their id, avatar and role.
	 */
	public void setOnHeaderClickListener(UserInfoModelNew userInfo) {
		cover.setOnClickListener(new UserCenterClickListener(getContext(),
				userInfo.user_id, userInfo.avatar, userInfo.role));
	}
}

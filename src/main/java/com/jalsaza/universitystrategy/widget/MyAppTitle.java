/*
 * Common title bar inflated from view_myapptitle into itself, holding a left button with icon and
 * text, a second left (back) button, a title, a divider and a right button. TitleBarViews holds
 * the looked-up child views and every setter works through it, so init must run first, as both
 * constructors ensure. Many public methods are plain aliases that forward to initViewsVisible, one
 * of the two setLeftButton overloads, or setRightButton. Click handlers, each given this title
 * bar, are attached once in init to the left, back and right button wrappers.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsaza.universitystrategy.R;

/**
 * 通用标题栏：左按钮（图标加文字）、第二个左按钮（返回）、标题、分隔线和右按钮
 */
public class MyAppTitle extends LinearLayout {

	/**
	 * Listeners stay null until set through the setters below; this class stores them but never
	 * invokes them itself.
	 */
	LeftButtonClickListener leftButtonClickListener;
	LeftButton2ClickListener leftButton2ClickListener;
	RightButtonClickListener rightButtonClickListener;
	RightButton2ClickListener rightButton2ClickListener;

	private TitleBarViews views;

	public MyAppTitle(Context context) {
		super(context);
		init(context);
	}

	public MyAppTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_myapptitle, this, true);
		// TitleBarViews is built after inflation, since it looks up children that exist only once
		// the layout is attached to this view.
		views = new TitleBarViews(this);
		views.leftButtonWrapper.setOnClickListener(new LeftButtonClickHandler(this));
		views.leftButton2Wrapper.setOnClickListener(new LeftButton2ClickHandler(this));
		views.rightButtonWrapper.setOnClickListener(new RightButtonClickHandler(this));
	}

	/**
	 * Maps a flag to VISIBLE or GONE, so hidden parts give up their space.
	 */
	private static int visible(boolean show) {
		return show ? View.VISIBLE : View.GONE;
	}

	/**
	 * 各部分是否显示：左按钮、返回按钮、标题、分隔线、右按钮
	 */
	public void initViewsVisible(boolean leftButton, boolean leftButton2, boolean title, boolean divider,
			boolean rightButton) {
		views.leftButtonWrapper.setVisibility(visible(leftButton));
		views.leftButton2Wrapper.setVisibility(visible(leftButton2));
		// Title and right button use INVISIBLE rather than GONE, so they keep their space and the
		// parts beside them do not shift; the two left buttons and the divider collapse when
		// hidden.
		views.title.setVisibility(title ? View.VISIBLE : View.INVISIBLE);
		views.divider.setVisibility(visible(divider));
		views.rightButtonWrapper.setVisibility(rightButton ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * This and each setter down to setViewsVisible forward unchanged to initViewsVisible in its
	 * order: left button, back button, title, divider, right button.
	 */
	public void setButtonsVisible(boolean a, boolean b, boolean c, boolean d, boolean e) {
		initViewsVisible(a, b, c, d, e);
	}

	public void setButtonVisibility(boolean a, boolean b, boolean c, boolean d, boolean e) {
		initViewsVisible(a, b, c, d, e);
	}

	public void setDisplayOptions(boolean a, boolean b, boolean c, boolean d, boolean e) {
		initViewsVisible(a, b, c, d, e);
	}

	public void setFlags(boolean a, boolean b, boolean c, boolean d, boolean e) {
		initViewsVisible(a, b, c, d, e);
	}

	public void setOptions(boolean a, boolean b, boolean c, boolean d, boolean e) {
		initViewsVisible(a, b, c, d, e);
	}

	public void setTitleBarOptions(boolean a, boolean b, boolean c, boolean d, boolean e) {
		initViewsVisible(a, b, c, d, e);
	}

	public void setTitleButtons(boolean a, boolean b, boolean c, boolean d, boolean e) {
		initViewsVisible(a, b, c, d, e);
	}

	public void setTitleElementsVisible(boolean a, boolean b, boolean c, boolean d, boolean e) {
		initViewsVisible(a, b, c, d, e);
	}

	public void setTitleFlags(boolean a, boolean b, boolean c, boolean d, boolean e) {
		initViewsVisible(a, b, c, d, e);
	}

	public void setTitleViewsVisibility(boolean a, boolean b, boolean c, boolean d, boolean e) {
		initViewsVisible(a, b, c, d, e);
	}

	public void setViewsVisibility(boolean a, boolean b, boolean c, boolean d, boolean e) {
		initViewsVisible(a, b, c, d, e);
	}

	public void setViewsVisible(boolean a, boolean b, boolean c, boolean d, boolean e) {
		initViewsVisible(a, b, c, d, e);
	}

	public void setAppTitle(CharSequence title) {
		views.title.setText(title);
	}

	/**
	 * 左按钮：是否显示、文字、图标（0 为无图标）
	 */
	public void setLeftButton(boolean show, String text, int iconResId) {
		views.leftButtonWrapper.setVisibility(visible(show));
		views.leftTitle.setText(text);
		// An id of 0 means no icon, so the image view is removed from the layout rather than left
		// showing an earlier icon.
		if (iconResId != 0) {
			views.leftButtonImage.setImageResource(iconResId);
			views.leftButtonImage.setVisibility(View.VISIBLE);
		} else {
			views.leftButtonImage.setVisibility(View.GONE);
		}
	}

	/**
	 * This and the next three methods are aliases of setLeftButton(boolean, String, int); the
	 * overload is chosen by argument types.
	 */
	public void setLeftTitle(boolean show, String text, int iconResId) {
		setLeftButton(show, text, iconResId);
	}

	public void setLeftButtonStyle(boolean show, String text, int iconResId) {
		setLeftButton(show, text, iconResId);
	}

	public void setTitleOptions(boolean show, String text, int iconResId) {
		setLeftButton(show, text, iconResId);
	}

	public void setTitleStyle(boolean show, String text, int iconResId) {
		setLeftButton(show, text, iconResId);
	}

	/**
	 * 返回按钮：图标、背景（-1 为保持默认）和文字
	 */
	public void setLeftButton(int iconResId, int backgroundResId, String text) {
		// Ids above 0 replace the current icon or background; 0 or -1 keep what is already shown,
		// while the text is replaced on every call.
		if (iconResId > 0) {
			views.leftButton2Image.setImageResource(iconResId);
		}
		if (backgroundResId > 0) {
			views.leftButton2InnerWrapper.setBackgroundResource(backgroundResId);
		}
		views.leftButton2Text.setText(text);
	}

	/**
	 * Both this and setLeftButtons forward to the back-button overload setLeftButton(int, int,
	 * String).
	 */
	public void setLeftButton2(int iconResId, int backgroundResId, String text) {
		setLeftButton(iconResId, backgroundResId, text);
	}

	public void setLeftButtons(int iconResId, int backgroundResId, String text) {
		setLeftButton(iconResId, backgroundResId, text);
	}

	/**
	 * 右按钮：是否显示、文字、图标（0 为无图标）
	 */
	public void setRightButton(boolean show, String text, int iconResId) {
		// INVISIBLE, not GONE, so the title keeps its position when the right button is hidden.
		views.rightButtonWrapper.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		views.rightButtonText.setText(TextUtils.isEmpty(text) ? "" : text);
		// The icon is placed right of the text; an id of 0 clears any earlier drawable.
		views.rightButtonText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
	}

	/**
	 * This and setRightTitle are aliases of setRightButton.
	 */
	public void setRightButtonContent(boolean show, String text, int iconResId) {
		setRightButton(show, text, iconResId);
	}

	public void setRightTitle(boolean show, String text, int iconResId) {
		setRightButton(show, text, iconResId);
	}

	public void setOnLeftButtonClickListener(LeftButtonClickListener listener) {
		leftButtonClickListener = listener;
	}

	public void setOnLeftButton2ClickListener(LeftButton2ClickListener listener) {
		leftButton2ClickListener = listener;
	}

	public void setOnRightButtonClickListener(RightButtonClickListener listener) {
		rightButtonClickListener = listener;
	}
}

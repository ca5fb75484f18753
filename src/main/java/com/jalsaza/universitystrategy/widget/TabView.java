/*
 * Bottom bar of four equal-width tabs built in code: each is a FrameLayout holding a centred label
 * and a small red dot that starts hidden. A tap colours the tapped label and calls the
 * TabChangeListener with its index. setCurrentTab colours the labels without calling the listener,
 * and setTabState shows or hides one tab's dot. Indexes run from 0 to 3, following TAB_TEXTS.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

/**
 * 首页底部的四个页签，每个页签可显示红点
 */
public class TabView extends LinearLayout implements View.OnClickListener {

	private static final int[] TAB_TEXTS = { R.string.main_tab01, R.string.main_tab02, R.string.main_tab03,
			R.string.main_tab04 };
	private static final int COLOR_NORMAL = Color.parseColor("#FF888888");
	private static final int COLOR_SELECTED = Color.parseColor("#FF2FA8E1");

	/**
	 * Indexed like TAB_TEXTS and filled in init with one label and one dot per tab.
	 */
	private final TextView[] tabs = new TextView[TAB_TEXTS.length];
	private final View[] dots = new View[TAB_TEXTS.length];
	/**
	 * Stays -1 until a tab is chosen, so no label starts highlighted.
	 */
	private int currentIndex = -1;
	private TabChangeListener listener;

	public TabView(Context context) {
		super(context);
		init(context);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setBackgroundColor(Color.WHITE);
		float density = context.getResources().getDisplayMetrics().density;
		setMinimumHeight((int) (50 * density));
		int dotSize = (int) (8 * density);
		for (int i = 0; i < TAB_TEXTS.length; i++) {
			FrameLayout item = new FrameLayout(context);
			TextView text = new TextView(context);
			text.setText(TAB_TEXTS[i]);
			text.setGravity(Gravity.CENTER);
			text.setTextSize(14);
			text.setTextColor(COLOR_NORMAL);
			item.addView(text, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			View dot = new View(context);
			GradientDrawable red = new GradientDrawable();
			red.setShape(GradientDrawable.OVAL);
			red.setColor(Color.RED);
			dot.setBackgroundDrawable(red);
			dot.setVisibility(View.GONE);
			// The 8 dp dot sits at top centre, moved 4 dp down and 24 dp right of centre; at
			// density 2 that is a 16 px dot, 8 px down and 48 px right.
			FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP
					| Gravity.CENTER_HORIZONTAL);
			dotParams.topMargin = dotSize / 2;
			dotParams.leftMargin = dotSize * 3;
			item.addView(dot, dotParams);
			// The tab's index is stored as the tag, which onClick reads back.
			item.setTag(i);
			item.setOnClickListener(this);
			addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			tabs[i] = text;
			dots[i] = dot;
		}
	}

	public void setOnTabChangeListener(TabChangeListener listener) {
		this.listener = listener;
	}

	/** 选中某个页签（不通知监听器） */
	public void setCurrentTab(int index) {
		// Any int is stored; an index outside 0..3 leaves every label in the normal colour.
		currentIndex = index;
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	/** 页签上的红点 */
	public void setTabState(int index, boolean hasNew) {
		// index must be 0..3, or the array access throws.
		dots[index].setVisibility(hasNew ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Only the four tab frames use this listener, and each carries an Integer tag.
		int index = (Integer) v.getTag();
		setCurrentTab(index);
		if (listener != null) {
			listener.onTabChange(index);
		}
	}
}

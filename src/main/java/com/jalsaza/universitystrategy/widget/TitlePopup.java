/*
 * Shows a dropdown list of LabeledDrawable entries below an anchor view, placed near the right
 * screen edge. addItem marks the list dirty, and show then installs a new TitleAdapter before
 * displaying, so the adapter is replaced only after the items change. A row tap goes through
 * TitleItemClickListener, which dismisses the window and reports to the listener set here.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalsaza.universitystrategy.R;

import java.util.ArrayList;

public class TitlePopup extends PopupWindow {
	ArrayList<LabeledDrawable> mItems;
	Context mContext;
	private ListView mListView;
	private boolean isDirty;
	private int popupGravity=Gravity.NO_GRAVITY;
	OnTitleItemClickListener listener;
	/**
	 * Gap in pixels from the right screen edge used in the x position.
	 */
	protected final int MARGIN=10;
	/**
	 * Read once during setup, so a later change in screen size is not picked up.
	 */
	private int screenWidth,screenHeight;
	private Rect anchorRect=new Rect();

	/**
	 * 构造函数
	 */
	public TitlePopup(Activity context) {
		// 设置布局的参数
		super(context);
		mItems = new ArrayList<LabeledDrawable>();

		mContext = context;

		// setSize inflates the content view with mContext, so mContext must be assigned before
		// this call.
		setSize(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 设置窗体大小
	 */
	private void setSize(int mWidth, int mHeight) {
		// 设置可以获得焦点
		setFocusable(true);
		// 设置弹窗内可点击
		setTouchable(true);
		// 设置弹窗外可点击
		setOutsideTouchable(true);
		screenWidth=getScreenWidth(mContext);
		screenHeight=getScreenHeight(mContext);

		// 设置弹窗口的宽度
		setWidth(mWidth);
		// 设置弹窗口高
		setHeight(mHeight);
		setBackgroundDrawable(new BitmapDrawable());

		setContentView(LayoutInflater.from(mContext).inflate(
				R.layout.title_popup, null));
		initListView();

	}

	/**
	 * 获取屏幕的高度
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 获取屏幕的宽
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 初始化弹窗列表
	 */
	private void initListView() {

		mListView = (ListView) getContentView().findViewById(R.id.title_list);
		mListView.setOnItemClickListener(new TitleItemClickListener(this));
	}

	/**
	 * 刷新弹窗列表
	 */
	private void refreshItems() {
		// A new adapter makes the ListView rebuild from the current mItems.
		isDirty = false;
		TitleAdapter mAdapter = new TitleAdapter(this);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * 显示弹窗列表界面
	 */
	public void show(View view) {
		// The anchor's screen bounds go into anchorRect and only the bottom edge is used, as y.
		// With NO_GRAVITY, x is screenWidth - MARGIN - getWidth()/2; the width is WRAP_CONTENT
		// (-2), so on a 1080-pixel screen x = 1080 - 10 + 1 = 1071.
		view.getLocationOnScreen(location);
		anchorRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
		// 刷新状态
		if (isDirty) {
			refreshItems();
		}
		// 显示窗口
		showAtLocation(view, popupGravity, screenWidth-MARGIN-getWidth()/2,
				anchorRect.bottom);
	}
	private final int[] location = new int[2];
	/**
	 * 添加子类
	 */
	public void addItem(LabeledDrawable item) {
		// A null item is ignored and does not mark the list dirty.
		if (item != null) {
			mItems.add(item);
			isDirty = true;
		}
	}
	/**
	 * A listener that needs only the clicked position.
	 */
	public abstract static class OnItemClickListener implements OnTitleItemClickListener {
		/**
		 * For callers that need only the index; the two-argument callback forwards its position
		 * here.
		 */
		public abstract void onItemClick(int index);

		@Override
		public void onItemClick(LabeledDrawable item, int position) {
			onItemClick(position);
		}
	}

	public void setOnItemClickListener(OnTitleItemClickListener listener) {
		this.listener=listener;
	}
}

/*
 * Dialog built in code with a spinner and a loading label that a tap outside does not close;
 * show(int) also schedules its own closing.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的对话框
 */
public class LoadingDialog extends Dialog {

	private final Handler handler = new Handler();

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
		content.setPadding(padding, padding, padding, padding);
		content.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("加载中…");
		content.addView(text);
		setContentView(content);
		setCanceledOnTouchOutside(false);
	}

	/** 显示，duration 毫秒后自动关闭 */
	public void show(int duration) {
		show();
		// The delayed check skips dismiss if the dialog was already closed; e.g. show(3000) closes
		// it three seconds later, and each call queues its own timer on this handler.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isShowing()) {
					dismiss();
				}
			}
		}, duration);
	}
}

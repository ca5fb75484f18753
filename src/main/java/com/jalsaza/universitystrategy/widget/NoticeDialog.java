/*
 * Untitled dialog built from the notice layout, which holds a message, a confirm text and a cancel
 * text. Only the confirm text gets a click handler; it reports result 1 to the listener when one
 * is set, then closes the dialog.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

public class NoticeDialog extends Dialog implements View.OnClickListener{
	
	private TextView messageView;
	private TextView cancelView;
	private TextView sureView;
	private NoticeResultListener listener;

	public NoticeDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}
	
	private void initViews() {
		messageView = (TextView)findViewById(R.id.tvMessage);
		sureView = (TextView)findViewById(R.id.tvSure);
		cancelView = (TextView)findViewById(R.id.tvCancel);
	}
	
	private void init(Context context){
		// The window feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_notice);
		// Lookups need the content already set, and binding needs the lookups done, so this order
		// is required.
		initViews();
		bindListeners();
	}
	
	private void bindListeners() {
		sureView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tvSure:
			if (listener != null)
				listener.onNoticeResult(1);
			this.dismiss();
			this.cancel();
			break;
		default:
			break;
		}
		
	}


	
}

/*
 * Shows a CopyContentDialog holding the long-pressed TextView's text, so one listener can be set
 * on many text views of the same screen.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.widget.CopyContentDialog;

/**
 * A long press on a post or reply text offers to copy it.
 */
public class ContentLongClickListener implements View.OnLongClickListener {
	private Context context;

	public ContentLongClickListener(Context context) {
		this.context = context;
	}

	@Override
	public boolean onLongClick(View v) {
		// Any other kind of view is left alone and the press is not consumed, so it can still
		// reach other handlers.
		if (!(v instanceof TextView)) {
			return false;
		}
		CopyContentDialog dialog = new CopyContentDialog(context, R.style.mydialog_dialog);
		dialog.setCopyText(((TextView) v).getText());
		dialog.show();
		return true;
	}
}

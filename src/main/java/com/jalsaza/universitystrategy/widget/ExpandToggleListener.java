/*
 * Click handler that switches the text view between its collapsed and expanded line limits. Any
 * current value other than the collapsed limit counts as expanded, so that click collapses the
 * view.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;

class ExpandToggleListener implements View.OnClickListener {
	final MyExpandableTextView textView;

	ExpandToggleListener(MyExpandableTextView textView) {
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		if (textView.currentMaxLines == MyExpandableTextView.COLLAPSED_MAX_LINES) {
			textView.currentMaxLines = MyExpandableTextView.EXPANDED_MAX_LINES;
			textView.setMaxLines(textView.currentMaxLines);
		} else {
			textView.currentMaxLines = MyExpandableTextView.COLLAPSED_MAX_LINES;
			textView.setMaxLines(textView.currentMaxLines);
		}
	}
}

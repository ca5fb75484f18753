package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The page's root layout, which tells when the soft keyboard opens or closes from its own height
 * change: state 1 (shown) or 0 (hidden) to a KeyBoardStateListener, keyBoardShow/keyBoardHide
 * with the keyboard's height to an OnKeyBoardStateChangeListener.
 */
public class FloatKeyboardMonitor extends LinearLayout {
	private KeyBoardStateListener listener;

	/**
	 * For these subclasses notifyState calls only keyBoardShow and keyBoardHide, so the inherited
	 * OnKeyBoardState is left empty.
	 */
	public abstract static class OnKeyBoardStateChangeListener implements KeyBoardStateListener {
		public abstract void keyBoardShow(int height);

		public abstract void keyBoardHide(int height);

		@Override
		public void OnKeyBoardState(int state) {
		}
	}

	public FloatKeyboardMonitor(Context context) {
		super(context);
	}

	public FloatKeyboardMonitor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyBoardStateChangeListener(KeyBoardStateListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Skips the first layout (oldh is 0) and any width change, since only a pure height change
		// is taken as the keyboard.
		if (listener == null || oldh == 0 || w != oldw) {
			return;
		}
		// A change of more than 100dp is the keyboard, smaller ones are the page's own.
		int threshold = (int) (100 * getResources().getDisplayMetrics().density);
		// Shrinking means shown and growing means hidden. At density 3 the threshold is 300px, so
		// a drop from 1800 to 900 reports keyBoardShow(900).
		if (oldh - h > threshold) {
			notifyState(true, oldh - h);
		} else if (h - oldh > threshold) {
			notifyState(false, h - oldh);
		}
	}

	private void notifyState(boolean shown, int height) {
		if (listener instanceof OnKeyBoardStateChangeListener) {
			if (shown) {
				((OnKeyBoardStateChangeListener) listener).keyBoardShow(height);
			} else {
				((OnKeyBoardStateChangeListener) listener).keyBoardHide(height);
			}
		} else {
			listener.OnKeyBoardState(shown ? 1 : 0);
		}
	}
}

package com.jalsaza.universitystrategy.widget;

/**
 * 限时答疑倒计时的变化
 */
public interface InputTextListener {
	/** 剩余时间文字，结束时为null */
	void onTopTimeChange(String time);
}

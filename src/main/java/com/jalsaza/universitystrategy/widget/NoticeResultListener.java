package com.jalsaza.universitystrategy.widget;

/**
 * Result callback for the notice dialog.
 */
public interface NoticeResultListener {
	/**
	 * 选择回调
	 * @param resultType 1=确认
	 */
	public void onNoticeResult(int resultType);
}

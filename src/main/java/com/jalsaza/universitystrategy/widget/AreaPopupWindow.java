/*
 * An area picker built on CodeNamePopup; the chosen raw entry goes to an AreaSelectListener.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Activity;

import com.jalsaza.universitystrategy.R;

/**
 * 底部弹出的地区选择，条目为"不限"加area_info
 */
public class AreaPopupWindow extends CodeNamePopup {
	private AreaSelectListener listener;

	public AreaPopupWindow(Activity context, int maxHeight) {
		super(context, maxHeight, R.array.area_info);
		// 首项"不限"撤销地区筛选
		String[] all = new String[items.length + 1];
		// With n entries in area_info the list shows n + 1 rows; picking the first one sends
		// "-,不限", so the listener sees the code "-".
		all[0] = "-,不限";
		System.arraycopy(items, 0, all, 1, items.length);
		items = all;
		setSelectedCode(""); // 列表随新条目刷新
	}

	public void setAreaSelectListener(AreaSelectListener l) {
		listener = l;
	}

	public void setOnAreaSelectListener(AreaSelectListener l) {
		setAreaSelectListener(l);
	}

	public void setSelectedArea(String areaId) {
		setSelectedCode(areaId);
	}

	@Override
	void onSelect(String item) {
		// With no listener set, the choice is dropped, but the popup still closes in onItemClick.
		if (listener != null)
			listener.OnPoPupSelectAreaClick(item);
	}
}

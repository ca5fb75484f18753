package com.jalsaza.universitystrategy.widget;

import android.app.Activity;

import com.jalsaza.universitystrategy.R;

/**
 * 底部弹出的地区选择，条目来自area_info
 */
public class AreaPopupWindow extends CodeNamePopup {
	private AreaSelectListener listener;

	public AreaPopupWindow(Activity context, int maxHeight) {
		super(context, maxHeight, R.array.area_info);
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
		if (listener != null)
			listener.OnPoPupSelectAreaClick(item);
	}
}

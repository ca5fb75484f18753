/*
 * Bottom popup listing the batch_info entries through CodeNamePopup; a chosen entry goes unchanged
 * to the OnBatchSelectListener, and setSelectedBatch marks the current batch by its id.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Activity;

import com.jalsaza.universitystrategy.R;

/**
 * 底部弹出的批次选择，条目来自batch_info；type未用
 */
public class SelectBatchPopupWindow extends CodeNamePopup {
	private OnBatchSelectListener listener;

	public SelectBatchPopupWindow(Activity context, int maxHeight, int type) {
		super(context, maxHeight, R.array.batch_info);
	}

	public void setOnBatchSelectListener(OnBatchSelectListener l) {
		listener = l;
	}

	public void setSelectedBatch(String batchId) {
		setSelectedCode(batchId);
	}

	@Override
	void onSelect(String item) {
		// A pick made while no listener is set is dropped.
		if (listener != null)
			listener.OnPoPupSelectBatchClick(item);
	}
}

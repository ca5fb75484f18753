/*
 * Builds a full-width, focusable popup around a ListView of one string array's entries, each split
 * on commas into a code and a name. Subclasses may replace items and then call setSelectedCode,
 * which redraws the list and scrolls to the matching code. A tap hands the raw entry to onSelect
 * and then closes the popup.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

/**
 * 底部弹出的单选列表，条目为资源数组里的"code,name"，AreaPopupWindow和SelectBatchPopupWindow共用
 */
abstract class CodeNamePopup extends PopupWindow implements AdapterView.OnItemClickListener {
	private Activity activity;
	String[] items;
	private String selectedCode = "";
	private ListView listView;
	private BaseAdapter adapter;
	private View contentView;

	CodeNamePopup(Activity context, int maxHeight, int arrayId) {
		super(context);
		activity = context;
		items = context.getResources().getStringArray(arrayId);
		contentView = View.inflate(context, R.layout.view_popup_select_area, null);
		listView = (ListView) contentView.findViewById(R.id.lvArea);
		adapter = new ItemAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// A maxHeight of zero or less skips setHeight and leaves the height PopupWindow already
		// has.
		if (maxHeight > 0) {
			setHeight(maxHeight);
		}
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xB0000000));
		setAnimationStyle(R.style.AnimBottom);
		// A release above the panel closes the popup.
		contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				View panel = contentView.findViewById(R.id.pop_layout);
				// Without the panel the top is 0, so no release closes the popup this way;
				// returning true consumes every touch on the content view.
				int top = panel == null ? 0 : panel.getTop();
				if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < top)
					dismiss();
				return true;
			}
		});
	}

	/** 选中的条目以code标记 */
	final void setSelectedCode(String code) {
		// null is stored as "", which matches no entry unless an entry's code is empty, and shows
		// no check mark.
		selectedCode = code == null ? "" : code;
		adapter.notifyDataSetChanged();
		for (int i = 0; i < items.length; i++) {
			if (items[i].split(",")[0].equals(selectedCode)) {
				// Only the first entry with that code is scrolled to.
				listView.setSelection(i);
				break;
			}
		}
	}

	abstract void onSelect(String item);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// onSelect runs before dismiss, so the listener gets the choice while the popup is still
		// showing.
		onSelect(items[position]);
		dismiss();
	}

	private class ItemAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.adapter_select_batch_item, null);
			}
			// Each entry needs text after a comma: "a," or "a" alone gives no item[1], and the
			// next lines throw.
			String[] item = items[position].split(",");
			((TextView) convertView.findViewById(R.id.tvID)).setText(item[0]);
			((TextView) convertView.findViewById(R.id.tvName)).setText(item[1]);
			ImageView checkView = (ImageView) convertView.findViewById(R.id.ivSelectFlag);
			// The mark is set in both branches, so a recycled row drops any earlier mark.
			if (!TextUtils.isEmpty(selectedCode) && item[0].equals(selectedCode))
				checkView.setVisibility(View.VISIBLE);
			else
				checkView.setVisibility(View.GONE);
			return convertView;
		}
	}
}

// Stand-in for the missing in-house swipe list adapter (com.swipeList.ui.library.adapter.SwipeAdapter):
// one row per followed major, its name and a "删除" action that SwipeListView shows on a left swipe.
package com.swipeList.ui.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.model.interfaceModel.MyMajorModel;

import java.util.List;

public class SwipeAdapter extends BaseAdapter {
	private final Context context;
	private final List<MyMajorModel> list;
	private OnSwipDeleteClickListener listener;

	public interface OnSwipDeleteClickListener {
		void OnSwipDeleteClick(MyMajorModel model);
	}

	public SwipeAdapter(Context context, List<MyMajorModel> list) {
		this.context = context;
		this.list = list;
	}

	public void setOnSwipDeleteClickListener(OnSwipDeleteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The row is a LinearLayout: child 0 the major name, child 1 the delete action (hidden until swiped). */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			float density = context.getResources().getDisplayMetrics().density;
			int pad = (int) (15 * density);
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			TextView name = new TextView(context);
			name.setTextSize(16);
			name.setTextColor(Color.rgb(51, 51, 51));
			name.setPadding(pad, pad, pad, pad);
			row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			TextView delete = new TextView(context);
			delete.setText("删除");
			delete.setTextColor(Color.WHITE);
			delete.setBackgroundColor(Color.rgb(255, 59, 48));
			delete.setGravity(Gravity.CENTER);
			row.addView(delete, new LinearLayout.LayoutParams((int) (80 * density), ViewGroup.LayoutParams.MATCH_PARENT));
		}
		final MyMajorModel model = list.get(position);
		((TextView) row.getChildAt(0)).setText(model.major_name);
		View delete = row.getChildAt(1);
		delete.setVisibility(View.GONE);
		delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.setVisibility(View.GONE);
				if (listener != null) {
					listener.OnSwipDeleteClick(model);
				}
			}
		});
		return row;
	}
}

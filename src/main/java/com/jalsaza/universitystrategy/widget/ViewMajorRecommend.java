/*
 * Lays out major names as tappable text chips in rows that wrap by an estimated width, not a
 * measured one. showMajors builds one TextView per model and asks inRange whether its estimate
 * still fits beside the running row width. It then either appends the chip to the current row, or
 * hands that row to the inflated container and starts a new one. Each chip gets a
 * RecommendItemClickListener made from this view, the context and its model. showMajors only
 * appends rows and removes none.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.MyInterface.MajorSearchHotInfoBaseModel;
import com.jalsaza.universitystrategy.model.MyInterface.OnHotMajorItemClickListener;
import com.jalsaza.universitystrategy.util.AppUtils;

import java.util.List;

import m.framework.utils.Utils;

public class ViewMajorRecommend extends LinearLayout {

	private View rootView;
	private LinearLayout container;

	public ViewMajorRecommend(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public ViewMajorRecommend(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * 初始化View
	 */
	private void initViews(Context context) {
		rootView = ((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.my_widget_major_recommend, this);
		this.container = (LinearLayout) rootView
				.findViewById(R.id.ll_Container);
	}

	/**
	 * Fits only when the sum is strictly below containerWidth. With 20 px per character and 10 px
	 * paddings, a 4-character name tested against an empty row needs 0 + 80 + 10 + 20 = 110 <
	 * containerWidth.
	 */
	private boolean inRange(int orginWidth, int thisWidth, int paddingLR,
					int paddingV, int containerWidth) {
		if (orginWidth + thisWidth + paddingLR + paddingV * 2 < containerWidth) {
			return true;
		} else {
			return false;
		}
	}

	OnHotMajorItemClickListener listener;

	public void showMajors(final Context context, int containerWidth,
						   List<MajorSearchHotInfoBaseModel> majors) {
		// A null or empty list returns before any row is built, leaving the container as it was.
		if (majors == null || majors.size() <= 0) {
			return;
		}

		LinearLayout line = new LinearLayout(context);
		line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		int orginWidth = 0;
		for (int i = 0; i < majors.size(); i++) {
			TextView item = new TextView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(Utils.dipToPx(context, 10),
					Utils.dipToPx(context, 5), Utils.dipToPx(context, 10),
					Utils.dipToPx(context, 5));
			item.setLayoutParams(lp);
			item.setText(majors.get(i).major_name);
			item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			item.setOnClickListener(new RecommendItemClickListener(this, context, majors.get(i)));

			int reviseLength = AppUtils.dpToPx(20.0F, context);
			int paddingLR = Utils.dipToPx(context, 10);
			int paddingV = Utils.dipToPx(context, 10);
			item.setPadding(Utils.dipToPx(context, 10),
					Utils.dipToPx(context, 5), Utils.dipToPx(context, 10),
					Utils.dipToPx(context, 5));
			item.setBackgroundColor(getResources().getColor(
					R.color.major_seach_item_bg));
			item.setTextColor(getResources()
					.getColor(R.color.major_seach_item_text));
			// The width is estimated as character count times reviseLength rather than measured
			// from the rendered text.
			int thisLength = majors.get(i).major_name.length();

			// 测试是不是该换行了
			if (this.inRange(orginWidth,
					reviseLength * majors.get(i).major_name.length(), paddingLR,
					paddingV, containerWidth)) {
				// The running width then grows by padding on both sides: for the 4-character
				// example, 80 + 20 + 20 = 120, which is more than the 110 the test used.
				line.addView(item);
				// 加入一行，测量一下宽度
				orginWidth += reviseLength * thisLength + paddingLR * 2
						+ paddingV * 2;

				// 如果这个major是最后一个
				if (i == majors.size() - 1) {
					// 加入父试图
					this.container.addView(line);
				}

			} else {
				// 该换行了
				// 先把之前的line加入父试图
				this.container.addView(line);

				// 新建line
				line = new LinearLayout(context);
				line.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				line.addView(item);

				// The new row starts from this item's estimate alone and is not tested again, so a
				// name wider than the container still gets a row of its own. If the very first
				// item fails the test, the still-empty initial row is added as well.
				orginWidth = 0 + reviseLength * thisLength + paddingLR * 2
						+ paddingV * 2;

				// 如果这个major是最后一个，新行也要加入父试图
				if (i == majors.size() - 1) {
					// Nothing after the loop adds the last row, so the final item must commit it
					// in either branch.
					this.container.addView(line);
				}
			}
		}
	}

	public void setOnHotMajorItemClickListener(OnHotMajorItemClickListener listener) {
		this.listener = listener;
	}

}

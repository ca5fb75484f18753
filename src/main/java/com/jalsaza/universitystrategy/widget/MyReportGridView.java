/*
 * Answer-report grid built in code as rows of five square TextViews showing sequence numbers,
 * green when result is "1" and red for any other value, each clickable through a
 * ReportClickListener holding this view and its report. setReportData clears and rebuilds the
 * whole grid on each call and stores the subject id first, even when the list is null.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.model.interfaceModel.ForecastReportList;

import java.util.List;

/**
 * 答题报告的题号格子，每行5个；答对为绿色，答错为红色，点击查看该题
 */
public class MyReportGridView extends LinearLayout {

	private static final int COLUMNS = 5;
	Context context;
	String subjectId;

	public MyReportGridView(Context context) {
		super(context);
		init(context);
	}

	public MyReportGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setOrientation(VERTICAL);
	}

	public void setReportData(List<ForecastReportList> reports, int screenWidth, String subjectId) {
		this.subjectId = subjectId;
		removeAllViews();
		if (reports == null)
			return;
		int margin = (int) (10 * getResources().getDisplayMetrics().density);
		// Six 10dp gaps across five cells: at density 2 and width 720, margin is 20, so each cell
		// is (720 - 120) / 5 = 120px square.
		int size = (screenWidth - margin * (COLUMNS + 1)) / COLUMNS;
		LinearLayout row = null;
		for (int i = 0; i < reports.size(); i++) {
			if (i % COLUMNS == 0) {
				row = new LinearLayout(context);
				row.setOrientation(HORIZONTAL);
				addView(row);
			}
			ForecastReportList report = reports.get(i);
			TextView cell = new TextView(context);
			LayoutParams lp = new LayoutParams(size, size);
			// Only a left margin per cell, plus half a margin above and below, which adds up to a
			// full margin between rows.
			lp.setMargins(margin, margin / 2, 0, margin / 2);
			cell.setLayoutParams(lp);
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(Color.WHITE);
			cell.setText(report.seq_num);
			// result "1" is a correct answer.
			cell.setBackgroundColor("1".equals(report.result) ? Color.rgb(0x5c, 0xb8, 0x5c) : Color.rgb(0xe9, 0x5b, 0x4f));
			cell.setOnClickListener(new ReportClickListener(this, report));
			row.addView(cell);
		}
	}
}

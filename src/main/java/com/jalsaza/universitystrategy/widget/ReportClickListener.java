/*
 * Click handler for one report cell. When its report is set, it opens
 * ForecastSingleQuestionActivity with the report's question id and result plus the grid's subject
 * id; without a report the click does nothing.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Intent;
import android.view.View;

import com.jalsaza.universitystrategy.app.ForecastSingleQuestionActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastReportList;

class ReportClickListener implements View.OnClickListener {
	
	private ForecastReportList report;
	final MyReportGridView gridView;
	
	public ReportClickListener(MyReportGridView gridView, ForecastReportList report) {
		this.gridView = gridView;
		this.report = report;
	}
	
	@Override
	public void onClick(View v) {
		if(report != null){
			Intent intent = new Intent(gridView.context, ForecastSingleQuestionActivity.class);
			// The extra keys are spelled "questioinId" and "questioinResult", and the receiving
			// activity must read these exact spellings.
			intent.putExtra("questioinId", report.qid);
			intent.putExtra("subjectId", gridView.subjectId);
			intent.putExtra("questioinResult", report.result);
			gridView.context.startActivity(intent);
		}
	}
}

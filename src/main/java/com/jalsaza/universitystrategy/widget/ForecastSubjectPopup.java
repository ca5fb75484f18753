/*
 * Shows a full-width popup grid of subject cells, highlights one and reports taps to an
 * OnForecastSubjectClickListener. The constructor inflates the layout, then finds and wires ten
 * TextView cells. It fills the first eight cells from a fixed subject list and highlights the cell
 * for the requested id before it configures the window. Styling is shared state: each restyle
 * first resets all ten cells to the unselected look and then highlights one. A
 * ForecastTouchListener on the content view dismisses the window on taps above the grid.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.MyInterface.OnForecastSubjectClickListener;

import java.util.ArrayList;
import java.util.List;

public class ForecastSubjectPopup extends PopupWindow implements View.OnClickListener{
	/**
	 * Optional; each click path checks it for null, so with no listener a tap only changes
	 * styling.
	 */
	private OnForecastSubjectClickListener listener;
	View contentView;
	private int height;
	private Activity activity;
	/**
	 * Cells in layout order; after initSubjects, cell n displays subjects.get(n - 1) for n from 1
	 * to 8.
	 */
	private TextView subjectView1,subjectView2,subjectView3,subjectView4,subjectView5,subjectView6,subjectView7,subjectView8,subjectView9,subjectView10;
	/**
	 * Subjects shown in cells 1 to 8, in cell order; the list indices are the positions reported
	 * to the listener.
	 */
	private List<ForecastSubject> subjects;
	/**
	 * position is a subject id, not a cell index; a height above zero fixes the window height,
	 * otherwise the PopupWindow default is kept.
	 */
	public ForecastSubjectPopup(Activity activity,int height,OnForecastSubjectClickListener listener,int position) {
		super(activity);
		this.listener=listener;
		this.activity=activity;
		this.height=height;
		// Inflated without a parent, so the window's own size settings decide its size.
		contentView=((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alert_dialog, null);
		subjectView1=(TextView)contentView.findViewById(R.id.subject_1);
		subjectView2=(TextView)contentView.findViewById(R.id.subject_2);
		subjectView3=(TextView)contentView.findViewById(R.id.subject_3);
		subjectView4=(TextView)contentView.findViewById(R.id.subject_4);
		subjectView5=(TextView)contentView.findViewById(R.id.subject_5);
		subjectView6=(TextView)contentView.findViewById(R.id.subject_6);
		subjectView7=(TextView)contentView.findViewById(R.id.subject_7);
		subjectView8=(TextView)contentView.findViewById(R.id.subject_8);
		
		subjectView1.setOnClickListener(this);
		subjectView2.setOnClickListener(this);
		subjectView3.setOnClickListener(this);
		subjectView4.setOnClickListener(this);
		subjectView5.setOnClickListener(this);
		subjectView6.setOnClickListener(this);
		subjectView7.setOnClickListener(this);
		subjectView8.setOnClickListener(this);
		
		
		// These two cells get click handling and styling but no text from initSubjects.
		subjectView9=(TextView)contentView.findViewById(R.id.subject_9);
		subjectView10=(TextView)contentView.findViewById(R.id.subject_10);
		
		subjectView9.setOnClickListener(this);
		subjectView10.setOnClickListener(this);
		
		// Must follow the findViewById calls, since both methods write to the cells; selectSubject
		// runs second so initSubjects cannot overwrite its highlight.
		initSubjects();
		selectSubject(position);
		// 设置弹窗的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		if(height>0){
			this.setHeight(height);	
		}
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		contentView.setOnTouchListener(new ForecastTouchListener(this));
	}
	/**
	 * Builds ten subjects but adds eight to the list, so ids 3 and 4 never reach a cell; cells 1
	 * to 8 show ids 1, 2, 5, 6, 7, 8, 9 and 10.
	 */
	private void initSubjects() {
		subjects=new ArrayList<ForecastSubject>();
		ForecastSubject subject1=new ForecastSubject(this);
		subject1.id=1;
		subject1.text="理数";
		ForecastSubject subject2=new ForecastSubject(this);
		subject2.id=2;
		subject2.text="文数";
		ForecastSubject subject3=new ForecastSubject(this);
		subject3.id=3;
		subject3.text="语文";
		ForecastSubject subject4=new ForecastSubject(this);
		subject4.id=4;
		subject4.text="英语";
		ForecastSubject subject5=new ForecastSubject(this);
		subject5.id=5;
		subject5.text="物理";
		ForecastSubject subject6=new ForecastSubject(this);
		subject6.id=6;
		subject6.text="化学";			
		ForecastSubject subject7=new ForecastSubject(this);
		subject7.id=7;
		subject7.text="生物";
		ForecastSubject subject8=new ForecastSubject(this);
		subject8.id=8;
		subject8.text="历史";
		ForecastSubject subject9=new ForecastSubject(this);
		subject9.id=9;
		subject9.text="地理";
		ForecastSubject subject10=new ForecastSubject(this);
		subject10.id=10;
		subject10.text="政治";
		
		// Insertion order fixes the cell mapping: subject5 lands at index 2 and is shown by cell
		// 3.
		subjects.add(subject1);
		subjects.add(subject2);
		subjects.add(subject5);
		subjects.add(subject6);
		subjects.add(subject7);
		subjects.add(subject8);
		subjects.add(subject9);
		subjects.add(subject10);
		
		subjectView1.setText(subjects.get(0).text);
		subjectView2.setText(subjects.get(1).text);
		subjectView3.setText(subjects.get(2).text);
		subjectView4.setText(subjects.get(3).text);
		subjectView5.setText(subjects.get(4).text);
		subjectView6.setText(subjects.get(5).text);
		subjectView7.setText(subjects.get(6).text);
		subjectView8.setText(subjects.get(7).text);
		
	}
	/**
	 * Maps a subject id to a cell; for ids 5 to 10 the cell number is the id minus 2, so id 7
	 * lights cell 5. Cases 3 and 4 light cells 3 and 4, and any id outside 1 to 10 leaves every
	 * cell unselected.
	 */
	private void selectSubject(int id) {
		resetSubjectStyles();
		switch (id) {
		case 1:
			highlightSubject(subjectView1);
			break;
		case 2:
			highlightSubject(subjectView2);
			break;
		case 3:
			highlightSubject(subjectView3);
			break;
		case 4:
			highlightSubject(subjectView4);
			break;
		case 5:
			highlightSubject(subjectView3);
			break;
		case 6:
			highlightSubject(subjectView4);
			break;	
		case 7:
			highlightSubject(subjectView5);
			break;
		case 8:
			highlightSubject(subjectView6);
			break;	
		case 9:
			highlightSubject(subjectView7);
			break;	
		case 10:
			highlightSubject(subjectView8);
			break;
		default:
			break;
		}
	}
	/**
	 * Applies the selected look: white text on the selected background drawable.
	 */
	private void highlightSubject(TextView subjectView) {
		subjectView.setTextColor(activity.getResources().getColor(R.color.white));
		subjectView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_forecast_subject_item_select));
	}
	/**
	 * Clears all ten cells, including 9 and 10, so that after the next highlightSubject call only
	 * one cell is highlighted.
	 */
	private void resetSubjectStyles() {
		subjectView1.setTextColor(activity.getResources().getColor(R.color.forecast_subject_text_unselect_color));
		subjectView1.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_forecast_subject_item_unselect));
		subjectView2.setTextColor(activity.getResources().getColor(R.color.forecast_subject_text_unselect_color));
		subjectView2.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_forecast_subject_item_unselect));
		subjectView3.setTextColor(activity.getResources().getColor(R.color.forecast_subject_text_unselect_color));
		subjectView3.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_forecast_subject_item_unselect));
		subjectView4.setTextColor(activity.getResources().getColor(R.color.forecast_subject_text_unselect_color));
		subjectView4.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_forecast_subject_item_unselect));
		subjectView5.setTextColor(activity.getResources().getColor(R.color.forecast_subject_text_unselect_color));
		subjectView5.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_forecast_subject_item_unselect));
		subjectView6.setTextColor(activity.getResources().getColor(R.color.forecast_subject_text_unselect_color));
		subjectView6.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_forecast_subject_item_unselect));
		subjectView7.setTextColor(activity.getResources().getColor(R.color.forecast_subject_text_unselect_color));
		subjectView7.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_forecast_subject_item_unselect));
		subjectView8.setTextColor(activity.getResources().getColor(R.color.forecast_subject_text_unselect_color));
		subjectView8.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_forecast_subject_item_unselect));
		subjectView9.setTextColor(activity.getResources().getColor(R.color.forecast_subject_text_unselect_color));
		subjectView9.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_forecast_subject_item_unselect));
		subjectView10.setTextColor(activity.getResources().getColor(R.color.forecast_subject_text_unselect_color));
		subjectView10.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_forecast_subject_item_unselect));
	}
	
	/**
	 * Restyles before dispatch, so the tapped cell is highlighted even with no listener; the cast
	 * holds because only the ten TextView cells register this handler. The listener gets the view,
	 * the zero-based cell index, the subject id and its text; for example, tapping subject_3
	 * reports index 2 and id 5. The popup stays open after a tap.
	 */
	@Override
	public void onClick(View v) {
		resetSubjectStyles();
		highlightSubject((TextView)v);
		switch (v.getId()) {
		case R.id.subject_1:
			if(listener!=null){
				listener.OnForecastSubjectClick(v,0,subjects.get(0).id,subjects.get(0).text);
			}
			break;
		case R.id.subject_2:
			if(listener!=null){
				listener.OnForecastSubjectClick(v,1,subjects.get(1).id,subjects.get(1).text);
			}
			break;
		case R.id.subject_3:
			if(listener!=null){
				listener.OnForecastSubjectClick(v,2,subjects.get(2).id,subjects.get(2).text);
			}
			break;
		case R.id.subject_4:
			if(listener!=null){
				listener.OnForecastSubjectClick(v,3,subjects.get(3).id,subjects.get(3).text);
			}
			break;
		case R.id.subject_5:
			if(listener!=null){
				listener.OnForecastSubjectClick(v,4,subjects.get(4).id,subjects.get(4).text);
			}
			break;
		case R.id.subject_6:
			if(listener!=null){
				listener.OnForecastSubjectClick(v,5,subjects.get(5).id,subjects.get(5).text);
			}
			break;
		case R.id.subject_7:
			if(listener!=null){
				listener.OnForecastSubjectClick(v,6,subjects.get(6).id,subjects.get(6).text);
			}
			break;
		case R.id.subject_8:
			if(listener!=null){
				listener.OnForecastSubjectClick(v,7,subjects.get(7).id,subjects.get(7).text);
			}
			break;
		case R.id.subject_9:
			// The list has eight entries, so cells 9 and 10 have no subject to report to the
			// listener.
			if(listener!=null&&subjects.size()>8){
				listener.OnForecastSubjectClick(v,8,subjects.get(8).id,subjects.get(8).text);
			}
			break;
		case R.id.subject_10:
			if(listener!=null&&subjects.size()>9){
				listener.OnForecastSubjectClick(v,9,subjects.get(9).id,subjects.get(9).text);
			}
			break;
		default:
			break;
		}
	}
}

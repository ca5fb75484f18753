/*
 * Shows one ranked row: a one-based rank badge, a title, a count and a bar whose width the caller
 * sets directly. The layout is inflated into this view at construction, and setItem fills every
 * part in a single call.
 */
package com.jalsaza.universitystrategy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

public class ViewPrograssBarArea extends LinearLayout{
	
	/*-----View-----*/
	private View rootView;

	private TextView positionText;
	private TextView titleText;
	private TextView numberText;
	
	private RelativeLayout totalBar;
	private ImageView percentBar;
	
	public ViewPrograssBarArea(Context context){
		super(context);
		initViews(context);
	}
	
	/*-----Init-----*/
	/**
	 * 初始化View
	 */
	@SuppressLint("InflateParams")
	private void initViews(Context context) {
		rootView = View.inflate(context, R.layout.view_prograssbar_area, this);
		positionText = (TextView) rootView.findViewById(R.id.prograss_position);
		titleText = (TextView) rootView.findViewById(R.id.prograss_title);
		numberText = (TextView) rootView.findViewById(R.id.prograss_nnumber);
		totalBar = (RelativeLayout) rootView.findViewById(R.id.prograss_total);
		percentBar = (ImageView) rootView.findViewById(R.id.prograss_percent);
	}
	/**
	 * 设置项信息
	 * @param pos
	 * @param title
	 * @param number
	 * @param width
	 */
	public void setItem(int pos, String title, int number, int width) {
		// Returns without change if the layout lacks any of the expected views.
		if(positionText == null || titleText == null || numberText == null 
				|| totalBar == null || percentBar == null) {
			return;
		}
		
		// pos is zero-based and shown one-based. Positions 0 to 2 (shown as 1 to 3) get the red
		// circle with white text, and all others get the gray one. For example, pos 2 shows a red
		// "3" and pos 3 shows a gray "4".
		positionText.setText(String.valueOf(pos+1));
		if((pos >= 0) && (pos < 3)) {
			positionText.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_major_info_red_circle));
			positionText.setTextColor(getResources().getColor(R.color.white));
		} else {
			positionText.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_major_info_gray_circle));
			positionText.setTextColor(getResources().getColor(R.color.black_grey));
		}
		titleText.setText(title);
		numberText.setText(String.valueOf(number));
		
		// width is an absolute pixel value from the caller. Nothing here scales it against
		// totalBar, so the caller must compute the proportion.
		ViewGroup.LayoutParams params = percentBar.getLayoutParams();
		params.width = width;
		percentBar.setLayoutParams(params);
	}
}

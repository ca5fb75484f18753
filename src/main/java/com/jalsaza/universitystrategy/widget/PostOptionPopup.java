/*
 * Full-width bottom popup offering delete, report, share and cancel actions on a post. The
 * constructor inflates the layout and routes every action to this popup's onClick. setOptionMode
 * chooses which actions are visible, and setOptListener registers the receiver of the chosen code.
 * Each action except cancel passes its code to the listener, if one is set, before dismissing the
 * popup.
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

public class PostOptionPopup extends PopupWindow implements View.OnClickListener{

	/**
	 * Package-visible so that PopupTouchListener can find pop_layout inside it.
	 */
	View contentView;
	
	private TextView deleteView;
	private TextView reportView;
	private TextView shareView;
	
	private PostOptionListener optListener;
	
	public PostOptionPopup(Activity context) {
		super(context);
		initView(context);
	}
	
	private void initView(Activity context){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.view_popup_post_opt,null);
		deleteView = (TextView)contentView.findViewById(R.id.tvDelete);
		deleteView.setOnClickListener(this);
		reportView = (TextView)contentView.findViewById(R.id.tvReport);
		reportView.setOnClickListener(this);
		shareView =  (TextView)contentView.findViewById(R.id.tvShare);
		shareView.setOnClickListener(this);
		// Cancel has no field of its own, since its only job is to dismiss.
		contentView.findViewById(R.id.tvCancel).setOnClickListener(this);
        
        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(contentView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height wraps the content, so the sheet's size follows which actions are visible.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置弹出动画
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗口的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        
        this.setBackgroundDrawable(dw);
        
        // A tap that lifts above the sheet's layout dismisses the popup through this listener.
        contentView.setOnTouchListener(new PopupTouchListener(this));
	}
	
	/**
	 * Mode 0 shows delete and report, mode 1 only report, and mode 2 report and share; any other
	 * mode leaves visibility unchanged.
	 */
	public void setOptionMode(int mode){
		switch(mode){
		case 0:
			if(deleteView != null)
				deleteView.setVisibility(View.VISIBLE);
			if(reportView != null)
				reportView.setVisibility(View.VISIBLE);
			if(shareView != null)
				shareView.setVisibility(View.GONE);
			break;
		case 1:
			if(deleteView != null)
				deleteView.setVisibility(View.GONE);
			if(reportView != null)
				reportView.setVisibility(View.VISIBLE);
			if(shareView != null)
				shareView.setVisibility(View.GONE);
			break;
		case 2:
			if(deleteView != null)
				deleteView.setVisibility(View.GONE);
			if(reportView != null)
				reportView.setVisibility(View.VISIBLE);
			if(shareView != null)
				shareView.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	public void setOptListener(PostOptionListener optListener){
		this.optListener = optListener;
	}
	
	@Override
	public void onClick(View v) {
		// Codes sent to the listener are delete 1, report 0 and share 3; cancel sends nothing.
		switch(v.getId()){
		case R.id.tvDelete:
			if(optListener != null)
				optListener.OnPostOptClick(1);
			this.dismiss();
			break;
		case R.id.tvReport:
			if(optListener != null)
				optListener.OnPostOptClick(0);
			this.dismiss();
			break;
		case R.id.tvShare:
			if(optListener != null)
				optListener.OnPostOptClick(3);
			this.dismiss();
			break;
		case R.id.tvCancel:
			this.dismiss();
			break;
		}
	}
}

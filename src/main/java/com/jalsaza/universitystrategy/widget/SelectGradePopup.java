/*
 * Bottom popup with four grade buttons and a cancel button. Each grade button reports a fixed code
 * to an optional GradeSelectListener and closes the popup, while cancel closes it without a
 * callback. The panel is full width and as tall as its content, and a release above the panel also
 * closes it.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalsaza.universitystrategy.R;

/**
 * 底部弹出的年级选择
 */
public class SelectGradePopup extends PopupWindow implements View.OnClickListener{

    /**
     * Package-visible so that GradePopupTouchListener can find the panel inside it.
     */
    View contentView;

    private GradeSelectListener listener;

    public SelectGradePopup(Activity context) {
        super(context);
        initView(context);
    }

    private void initView(Activity context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_popup_select_grade, null);
        // Each button routes to onClick below, which switches on the view id.
        contentView.findViewById(R.id.tv1).setOnClickListener(this);
        contentView.findViewById(R.id.tv2).setOnClickListener(this);
        contentView.findViewById(R.id.tv3).setOnClickListener(this);
        contentView.findViewById(R.id.tv4).setOnClickListener(this);
        contentView.findViewById(R.id.tvCancel).setOnClickListener(this);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);
        // Touches on the content view go to GradePopupTouchListener, which closes the popup on a
        // release above pop_layout.
        contentView.setOnTouchListener(new GradePopupTouchListener(this));
    }
    public void setOnSelectGradeListener(GradeSelectListener gradeListener){
        listener = gradeListener;
    }
    @Override
    public void onClick(View view) {
        // The mapping is: tv1 gives 1, tv2 gives 2, tv3 gives 3 and tv4 gives 0.
        switch (view.getId()){
            case R.id.tv1:{
                // A null listener skips the callback, but the popup still closes.
                if(listener != null)
                    listener.OnSelectGradeClick(1);
                dismiss();
            }
            break;
            case R.id.tv2:{
                if(listener != null)
                    listener.OnSelectGradeClick(2);
                dismiss();
            }
            break;
            case R.id.tv3:{
                if(listener != null)
                    listener.OnSelectGradeClick(3);
                dismiss();
            }
            break;
            case R.id.tv4:{
                // tv4 reports 0, not 4.
                if(listener != null)
                    listener.OnSelectGradeClick(0);
                dismiss();
            }
            break;
            case R.id.tvCancel:{
                dismiss();
            }
            break;
        }
    }
}

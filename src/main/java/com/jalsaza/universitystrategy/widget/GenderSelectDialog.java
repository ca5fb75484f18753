/*
 * Bottom popup for choosing a gender: it inflates the selection layout into a full-width window
 * over a translucent backdrop, reports 1 for the male option or 0 for the female option to the
 * optional GenderSelectListener, and closes on either option, on cancel, or on a release above the
 * panel. Without a listener the options only close the popup.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalsaza.universitystrategy.R;

/**
 * 底部弹出的性别选择
 */
public class GenderSelectDialog extends PopupWindow implements View.OnClickListener {
    View contentView;
    private GenderSelectListener listener;

    public GenderSelectDialog(Activity activity) {
        super(activity);
        initView(activity);
    }

    private void initView(Activity activity) {
        contentView = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_popup_select_gender, null);
        contentView.findViewById(R.id.tvMale).setOnClickListener(this);
        contentView.findViewById(R.id.tvFemale).setOnClickListener(this);
        contentView.findViewById(R.id.tvCancel).setOnClickListener(this);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives key and touch events itself, which lets the back key
        // close it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // Semi-transparent black (alpha 0xb0) drawn behind the content, darkening the page under
        // the popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // 点击选择框外面则销毁弹出框
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch Y is relative to contentView, so a release above pop_layout's top, e.g.
                // y=120 with the panel starting at 400, lands outside the panel and dismisses;
                // returning true consumes every touch on the content view, including ones not
                // acted on.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
                    dismiss();
                }
                return true;
            }
        });
    }

    public void setOnSelectGenderListener(GenderSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMale:
                if (listener != null) {
                    // The code 1 for male and 0 for female must match GenderSelectListener's
                    // documented values.
                    listener.OnSelectGenderClick(1);//男
                }
                dismiss();
                break;
            case R.id.tvFemale:
                if (listener != null) {
                    listener.OnSelectGenderClick(0);//女
                }
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}

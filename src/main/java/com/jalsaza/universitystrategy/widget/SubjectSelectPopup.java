/*
 * Shows a popup with two choices and a cancel button, and reports the chosen option as an int
 * code. The constructor inflates the layout and wires the three buttons to this onClick. It then
 * makes the window full width, content height, focusable and dimmed. A SubjectTouchListener on the
 * content view dismisses the window when a tap ends above pop_layout.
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
 * 选择科目弹窗
 */
public class SubjectSelectPopup extends PopupWindow implements View.OnClickListener {
    View contentView;
    /**
     * Set after construction through setSubjectSelectListener; until then the choices only dismiss
     * the window.
     */
    private SubjectSelectListener listener;

    public SubjectSelectPopup(Activity activity) {
        super(activity);
        initView(activity);
    }

    private void initView(Activity activity) {
        contentView = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_popup_select_subject, null);
        contentView.findViewById(R.id.tvWen).setOnClickListener(this);
        contentView.findViewById(R.id.tvLi).setOnClickListener(this);
        contentView.findViewById(R.id.tvCancel).setOnClickListener(this);


        // 设置弹窗的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new SubjectTouchListener(this));
    }

    public void setSubjectSelectListener(SubjectSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 按钮单击处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWen:
                if (listener != null) {
                    listener.OnSelectSubjectClick(1);//选择文科
                }
                dismiss();
                break;
            case R.id.tvLi:
                if (listener != null) {
                    listener.OnSelectSubjectClick(2);//选择理科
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

/*
 * Shows a full-screen, dimmed popup that asks the user to pay a displayed coin amount, with pay
 * and cancel buttons. initView inflates the layout and wires both buttons to this onClick. It
 * keeps the amount TextView for setGoldNum and attaches an UnlockTouchListener that dismisses on
 * taps above pop_layout. A listener set through setOnUnlockClickListener hears about a pay tap
 * before the window closes.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

/**
 * 解锁币支付提示弹窗
 */
public class UnlockNoticePopup extends PopupWindow implements View.OnClickListener {

    View contentView;
    private UnlockClickListener listener;
    private TextView goldNumView;

    public UnlockNoticePopup(Activity activity) {
        super(activity);
        initView(activity);
    }

    private void initView(Activity activity) {
        // MATCH_PARENT in both directions lets the dimmed background cover the screen, so taps
        // around pop_layout still reach the touch listener.
        contentView = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_popup_unlock_notice, null);
        contentView.findViewById(R.id.tvPay).setOnClickListener(this);
        contentView.findViewById(R.id.tvCancel).setOnClickListener(this);
        goldNumView = (TextView) contentView.findViewById(R.id.tvGoldNum);

        // 设置弹窗的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new UnlockTouchListener(this));
    }

    public void setOnUnlockClickListener(UnlockClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置单元解锁价格
     * @param goldNum 金币数量
     */
    public void setGoldNum(String goldNum) {
        if (TextUtils.isEmpty(goldNum)) {
            if(goldNumView!=null) {
                goldNumView.setText("0");
            }
        } else {
            if(goldNumView!=null) {
                goldNumView.setText(goldNum);
            }
        }
    }

    /**
     * 按钮单击处理
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvPay:
                if (listener != null) {
                    listener.OnUnlockClick(1);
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

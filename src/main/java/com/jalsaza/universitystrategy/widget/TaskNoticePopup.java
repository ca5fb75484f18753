/*
 * Shows a full-screen, transparent notice popup with a single message and can close it after a
 * delay. showMessage writes the text and, if asked, starts a TaskNoticeDismissThread. That thread
 * sleeps, then posts to the TaskNoticeHandler, which dismisses the popup. Showing the window is
 * left to the caller.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.interfaceModel.ExtendModel_1_Task_Process;

import java.util.List;

/**
 * 任务金币获取提示弹窗
 */
public class TaskNoticePopup extends PopupWindow implements View.OnClickListener {
    View contentView;
    private TextView messageView;

    /**
     * Created during field initialization, so it binds to the Looper of the thread that builds the
     * popup; that thread needs a Looper, normally the main thread, where dismiss then runs.
     */
    Handler handler = new TaskNoticeHandler(this);

    public TaskNoticePopup(Context context) {
        super(context);
        initView(context);
    }

    private void init() {
    }

    /**
     * 设置定时关闭
     *
     * @param duration 时间（毫秒）
     */
    private void dismissAfter(long duration) {
        // Each call starts its own thread, so after two calls the earlier timer can close the
        // popup before the later delay ends.
        new TaskNoticeDismissThread(this, duration).start();
    }

    private void initView(Context context) {
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popup_task_finish_notice2, null);
        messageView = (TextView) contentView.findViewById(R.id.ivTaskFinishNotice);
        // 设置弹窗的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new TaskNoticeTouchListener(this));
        init();
    }

    /**
     * 显示提示消息
     *
     * @param title       标题（待使用）
     * @param message     消息主体
     * @param autoDismiss 是否自动隐藏
     * @param duration    隐藏延时间毫秒
     */
    public void showMessage(String title, String message, boolean autoDismiss, long duration) {
        messageView.setText(message);
        if (autoDismiss) {
            dismissAfter(duration);
        }
    }

    public void showTaskGold(List<ExtendModel_1_Task_Process> list) {
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            return;
        }
        // Uses only the first entry; a task_gold of 5 gives the prefix followed by "+5", and the
        // popup closes after 3000 ms.
        showMessage("","金砖 +"+list.get(0).task_gold,true,3000L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDelete:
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

/*
 * Toast helpers: every variant ends in show(Context, String, int), which chooses LENGTH_LONG for
 * durations over 2000 and LENGTH_SHORT otherwise. showTask builds a multi-line summary of
 * completed tasks and shows it the same way.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalsaza.universitystrategy.model.interfaceModel.ExtendModel_1_Task_Process;

import java.util.List;

/**
 * 提示信息：所有名字都弹出同一个短提示，duration 为毫秒
 */
public class ToastUtil {

	public static void show(Context context, String msg, int duration) {
		// A Toast has only two lengths: 3000 becomes LENGTH_LONG, while 2000 or less, including 0
		// and negative values, becomes LENGTH_SHORT.
		Toast.makeText(context, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId, int duration) {
		// resId must name a string resource; it is resolved here before show.
		show(context, context.getString(resId), duration);
	}

	public static void showToast(Context context, String msg, int duration) {
		show(context, msg, duration);
	}

	public static void showToast(Context context, int resId, int duration) {
		show(context, resId, duration);
	}

	public static void showToast(Context context, int resId) {
		// 1000 maps to LENGTH_SHORT.
		show(context, resId, 1000);
	}

	public static void showText(Context context, String msg, int duration) {
		show(context, msg, duration);
	}

	public static void showTextToast(Context context, String msg, int duration) {
		show(context, msg, duration);
	}

	public static void showToastText(Context context, String msg, int duration) {
		show(context, msg, duration);
	}

	public static void showMessage(Context context, String msg, int duration) {
		show(context, msg, duration);
	}

	public static void showToastShort(Context context, String msg, int duration) {
		show(context, msg, duration);
	}

	public static void showToastShort(Context context, int resId, int duration) {
		show(context, resId, duration);
	}

	public static void showRes(Context context, int resId, int duration) {
		show(context, resId, duration);
	}

	public static void showResource(Context context, int resId, int duration) {
		show(context, resId, duration);
	}

	/**
	 * 任务进度提示：列出已完成的任务与奖励。type 1 发帖，2 登录/签到；maxCount 为最多显示几条，-1 不限
	 */
	public static void showTask(Context context, int type, int maxCount, List<ExtendModel_1_Task_Process> tasks, int duration) {
		// A null list shows nothing.
		if (tasks == null) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		int count = 0;
		for (ExtendModel_1_Task_Process task : tasks) {
			// Only tasks whose complete_status is exactly "1" are listed; null entries are skipped
			// and do not count toward maxCount.
			if (task == null || !"1".equals(task.complete_status)) {
				continue;
			}
			// Any negative maxCount means no limit; 0 lists none, so nothing is shown.
			if (maxCount >= 0 && count >= maxCount) {
				break;
			}
			if (sb.length() > 0) {
				sb.append("\n");
			}
			// Each line reads name, then done/max, e.g. a task with 2 of 3 done and gold 5 gives
			// "name 2/3 金币+5".
			sb.append(task.task_name).append(" ").append(task.done_times).append("/").append(task.max_times);
			if (!TextUtils.isEmpty(task.task_gold)) {
				sb.append(" 金币+").append(task.task_gold);
			}
			if (!TextUtils.isEmpty(task.task_exp)) {
				sb.append(" 经验+").append(task.task_exp);
			}
			count++;
		}
		// No toast when no task qualified.
		if (sb.length() > 0) {
			show(context, sb.toString(), duration);
		}
	}

	public static void showTaskProgress(Context context, int type, int maxCount, List<ExtendModel_1_Task_Process> tasks, int duration) {
		showTask(context, type, maxCount, tasks, duration);
	}

	public static void showTaskToast(Context context, int type, int maxCount, List<ExtendModel_1_Task_Process> tasks, int duration) {
		showTask(context, type, maxCount, tasks, duration);
	}
}

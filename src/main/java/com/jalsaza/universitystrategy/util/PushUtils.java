/*
 * Helpers for push messages: they check whether the app's main process is in the foreground, store
 * the push client id in UserPrefs, and post tray notifications. showMessageNotification picks the
 * target screen and extras from a PushUnReadQuestionModel and hands them to showNotification,
 * which builds the PendingIntent and the notification. Notification ids come from one static
 * counter that every call in the process shares.
 */
package com.jalsaza.universitystrategy.util;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.app.CommunityPostDetailActivity;
import com.jalsaza.universitystrategy.app.HandleQuestionActivity;
import com.jalsaza.universitystrategy.app.UserMyMessageActivity;
import com.jalsaza.universitystrategy.model.usuallyModel.PushUnReadQuestionModel;

import java.util.List;

/**
 * 个推消息：前台判断、保存ClientID、弹出系统通知
 */
public class PushUtils {
	private static final String CHANNEL_ID = "push";

	/**
	 * True when this app's process is the foreground one.
	 */
	public static boolean isAppForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// getRunningAppProcesses can return null, which is treated as background.
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			// Only the process named after the package is checked, and its importance alone
			// decides; if no such process is listed, the result is false.
			if (context.getPackageName().equals(info.processName)) {
				return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	/**
	 * Same key as AppUtils.savePushClientId.
	 */
	public static void saveClientId(Context context, String cid) {
		new UserPrefs(context).putValue("gaokao_getui_clientid", cid);
	}

	/** Each push gets its own notification id, so that none replaces another in the tray. */
	private static int nextNotifyId = (int) (System.currentTimeMillis() / 1000);

	/**
	 * Shows a notification that opens cls with extras; its own id also keeps its pending intent
	 * apart from the others'. userId is the user the push is for.
	 */
	public static void showNotification(Context context, Class<?> cls, Bundle extras, String title, String content, int userId) {
		// Post-increment: the first push uses the seed (seconds since the epoch), the next one
		// seed + 1, and so on.
		int notifyId = nextNotifyId++;
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		// NEW_TASK is needed because the context may not be an Activity; CLEAR_TOP clears whatever
		// sits above an existing instance of cls in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_UPDATE_CURRENT replaces extras only on a PendingIntent with the same request code,
		// and notifyId differs per push, so earlier notifications keep their own extras;
		// FLAG_IMMUTABLE is the mutability flag that newer Android releases require.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// Creating a channel that already exists does not reset it, so this runs on every
			// notification without harm.
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title)
				.setContentText(content)
				.setTicker(content)
				.setAutoCancel(true)
				.setContentIntent(pendingIntent);
		nm.notify(notifyId, builder.getNotification());
	}

	/**
	 * 系统消息打开消息中心；回复/点赞打开帖子（post_type "1" 为问答）
	 */
	public static void showMessageNotification(Context context, PushUnReadQuestionModel model, String title, int userId) {
		Bundle bundle = new Bundle();
		Class<?> cls;
		// act_type "0" opens the message center with an empty bundle; any other value, null
		// included, opens a post screen with post_id.
		if ("0".equals(model.act_type)) {
			cls = UserMyMessageActivity.class;
		} else {
			cls = "1".equals(model.post_type) ? HandleQuestionActivity.class : CommunityPostDetailActivity.class;
			bundle.putString("post_id", model.post_id);
			bundle.putString("post_title", "");
			bundle.putString("isPush", "isPush");
			bundle.putString("intentReplyId", "zero");
			bundle.putString("intentReplyReplyId", "zero");
		}
		showNotification(context, cls, bundle, title, model.alert, userId);
	}
}

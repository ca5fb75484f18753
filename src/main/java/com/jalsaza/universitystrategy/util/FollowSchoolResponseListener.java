/*
 * Handles the reply to following or unfollowing a school. On errcode "0" it shifts the follow
 * count by one in the direction given by focused and stores it in the static
 * mBaseActivity.mUserInfo. It then pushes that object back through initUserInfo and posts an
 * onSignSchoolEvent on the default EventBus so subscribers can refresh. Last, it tells the
 * ChangeSchoolStat listener. Errors and bad JSON only show a toast.
 */
package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import de.greenrobot.event.EventBus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onSignSchoolEvent;
import com.jalsaza.universitystrategy.model.MyInterface.ChangeSchoolStat;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * 大学搜索列表用户 关注学校 返回json string对象
 */
class FollowSchoolResponseListener implements HttpResponseCallback {

	private final ChangeSchoolStat statChangeListener;
	private final mBaseActivity activity;
	/**
	 * true when the request followed the school, false when it unfollowed it; decides both the
	 * direction of the count change and the value reported to the listener.
	 */
	private final boolean focused;

	FollowSchoolResponseListener(mBaseActivity activity, boolean focused,
			ChangeSchoolStat statChangeListener) {
		this.activity = activity;
		this.focused = focused;
		this.statChangeListener = statChangeListener;
	}

	@Override
	public void onStart() {
	}

	// 访问服务器失败
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showToast(activity, R.string.connect_server_fail,
				1000);
	}

	// 访问服务器返回值
	@Override
	public void onResponse(String result) {
		Gson gson = new GsonBuilder().create();
		InterfaceResponseBase getBase = null;
		try {
			getBase = gson.fromJson(result, InterfaceResponseBase.class);
			if (getBase == null) throw new IllegalStateException();
		} catch (Exception e) {
			ToastUtil.showToast(activity, R.string.info_json_error,
					1000);
			return;
		}

		if (!"0".equals(getBase.errcode)) {// 接口调用失败
			ToastUtil.showTextToast(activity, getBase.errmsg, 1000);
		} else {
			if (focused) {
				// The count is stored as text, so it is parsed, shifted and turned back into a
				// string: "3" becomes "4" when following and "2" when unfollowing. It is read
				// through getUserInfo() but written into the static mUserInfo, and it must hold a
				// decimal integer for parseInt to succeed.
				mBaseActivity.mUserInfo.myfocus_num = ((Integer
						.parseInt(activity.getUserInfo().myfocus_num)+ 1))
						+ "";
			} else {
				mBaseActivity.mUserInfo.myfocus_num = ((Integer
						.parseInt(activity.getUserInfo().myfocus_num)- 1))
						+ "";
			}
			// Runs after the count change so the refreshed user info carries the new number.
			activity.initUserInfo(mBaseActivity.mUserInfo);

			onSignSchoolEvent event = new onSignSchoolEvent();
			// 发送事件
			EventBus.getDefault().post(event);

			if (null != statChangeListener) {
				// 添加成功后的回调操作，如将UI上按钮改变
				statChangeListener.changedSchoolStatListener(focused);
			}
		}
	}

	@Override
	public void onFinsh() {
	}

}

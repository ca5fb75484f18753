/*
 * A full-screen popup that shows one question, its images and its replies. show builds a reply URL
 * from the group, a token derived from the group, and the question ids. When offline it reads a
 * cached response; otherwise it fetches the response over HTTP through ResponseCallback. Both
 * paths end in parseReply, which fills the header view and hands the reply list to the adapter.
 * The header, the list adapter and an empty reply list are all created during construction, before
 * any load.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostDetaiReplylModel;
import com.jalsaza.universitystrategy.model.interfaceModel.HandleQuestionReplyResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HandleQuestionPopup extends PopupWindow implements
		View.OnClickListener {
	private CommunityPicture pictureView;
	Context context;
	private Animation animation;
	private ListView listView;
	private ImageView closeButton;
	private TextView questionView;
	View contentView;
	String url;

	public HandleQuestionPopup(Context context) {
		super(context);
		init(context);
	}

	private void setupExtras() {
	}

	private void init(Context context) {
		this.context = context;
		gson = new GsonBuilder().create();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popup_handle_question, null);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// A translucent black background dims the screen behind the full-screen popup.
		setBackgroundDrawable(new ColorDrawable(0xB0000000));
		closeButton = (ImageView) contentView
				.findViewById(R.id.ivClosePopup);
		listView = (ListView) contentView.findViewById(R.id.lvSrc_data);
		closeButton.setOnClickListener(this);
		contentView
				.setOnTouchListener(new OutsideTouchListener(this));
		initAnimation();
		setupExtras();
		initHeader(context);
	}

	private void showQuestion(CommunityPostDetaiReplylModel model) {
		// The content passes through the emoji helper before display, and the images are laid out
		// for a width of 290 dp.
		questionView.setText(AppUtils.toEmojiSpannable(context, model.content, false));
		int px = AppUtils.dpToPx(290f, context);
        List<String> img=model.img;
		// A null image list hides the picture view, but an empty non-null list still shows it.
		if (img != null) {
			pictureView.setVisibility(View.VISIBLE);
			pictureView.setImages(img, true, px);
		} else {
			pictureView.setVisibility(View.GONE);
		}
		replies = model.reply;
		// The reply list is replaced, not appended to, so each load shows only the latest replies.
		adapter.notifyDataSetChanged();
	}

	private void loadFromCache(String url, boolean refresh) {
		GaokaoDatabaseHelper helper = GaokaoDatabaseHelper
				.getInstance(getContentView().getContext().getApplicationContext());
		String interfaceCache = helper.getInterfaceCache(url);
		// A missing or empty cache entry leaves the popup unchanged and shows no message.
		if (!TextUtils.isEmpty(interfaceCache)) {
			parseReply(interfaceCache, refresh);
		}
	}

	private void requestReply(boolean refresh, boolean fromCache, String group,
			String qid, String bm, String bmm) {
		String urlStr = String.format(ApiUrls.replyIntroUrl, group,
				AppUtils.buildGkpToken(group), qid, bm, bmm);
		LogUtils.log("urlStr:" + urlStr);
		// The same URL string is the key for the interface cache that loadFromCache reads.
		url = urlStr;
		if (!AppUtils.isNetworkConnected(context.getApplicationContext())) {
			loadFromCache(urlStr, refresh);
		} else {
			HttpRequestManager.getString(urlStr, new ResponseCallback(this,
					refresh));
		}
	}

	final void parseReply(String result, boolean refresh) {
		HandleQuestionReplyResponseModel model = null;
		try {
			model = gson.fromJson(result,
					HandleQuestionReplyResponseModel.class);
		} catch (Exception e) {
			// Malformed JSON shows a toast for 1000 ms and leaves the current content in place.
			ToastUtil.showToast(context.getApplicationContext(),
					R.string.info_json_error, 1000);
			return;
		}
		// A null model or a response without res is ignored without any message.
		if (null != model && null != model.res) {
			showQuestion(model.res);
		}
	}

	private void initAnimation() {
		animation = AppUtils.loadRotateAnimation(context.getApplicationContext());
	}

	List<CommunityPostDetaiReplylModel> replies;
	Gson gson;
	private Handler handler = new DismissHandler(this);
	private ReplyListAdapter adapter;

	private void initHeader(Context context) {
		int layoutId = R.layout.view_popup_handle_question_header;
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		questionView = (TextView) view.findViewById(R.id.tvQuestionText);
		pictureView = (CommunityPicture) view.findViewById(R.id.mCommunityPicture);
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(view);
		adapter = new ReplyListAdapter(this);
		listView.setAdapter(adapter);
		replies = new ArrayList<CommunityPostDetaiReplylModel>();
	}

	final void startAnimation() {
		if (closeButton != null && animation != null) {
			// The rotate animation runs on the close button only after init has set up both of
			// them.
			closeButton.startAnimation(animation);
		}
	}

	final void checkCloseButton() {
		if (closeButton == null) {
		}
	}

	public void show(String group, String qid, String bm, String bmm) {
		// Starts the load with refresh set; the content appears once the reply has been parsed.
		requestReply(true, false, group, qid, bm, bmm);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivClosePopup:
			dismiss();
			break;
		}
	}

}

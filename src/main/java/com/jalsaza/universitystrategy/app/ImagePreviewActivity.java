/*
 * Shows full-screen, swipeable previews of the images passed in the launching intent and lets the
 * user toggle a selected flag on each one, up to a limit. onCreate reads the intent extras, finds
 * the views, attaches listeners and then builds the pager adapter, in that order. Each page
 * decodes a downsampled bitmap, rotates it by its EXIF angle and hands the view to the handler,
 * which adds zoom support and closes the screen on a tap. The isSelected flags in igbList are the
 * shared state: page changes read them, the checkbox edits them, and both exit paths report them.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsaza.universitystrategy.R;

import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.OnPicturePreviewCompleteEvent;
import com.jalsaza.universitystrategy.model.usuallyModel.PreviewImageBean;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.ImageSelectionManager;
import uk.co.senab.photoview.PhotoViewAttacher;
import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

import java.util.ArrayList;

public class ImagePreviewActivity extends mBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	public static final int TYPE_PREVIEW_ALL_PICTURE = 0;
	public static final int TYPE_PREVIEW_SELECT_PICTURE = 1;

	private Button btCancel;
	private CheckBox btSelected;
	private TextView tvSelectedNum;
	private ImagePreviewPagerAdapter mAdapter;
	private ViewPager viewpager;
	private ArrayList<PreviewImageBean> igbList;

	private int type = TYPE_PREVIEW_ALL_PICTURE;
	private int selectNumber = 0;
	private int position = 0;
	private int restAccount = 0;
	public int currentPosition;

	PhotoViewAttacher mAttacher;

	/**
	 * Messages with what == 1 carry a freshly inflated page ImageView. The PhotoViewAttacher is
	 * created later, from the message queue, after instantiateItem has added the page. mAttacher
	 * is overwritten each time, so it refers to the most recently attached view, and tapping any
	 * attached image finishes the activity.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				ImageView v = (ImageView) msg.obj;
				if (v != null) {
					mAttacher = new PhotoViewAttacher((ImageView) v);
					mAttacher.setOnViewTapListener(new OnViewTapListener() {

						@Override
						public void onViewTap(View v, float x, float y) {
							finish();
						}
					});
				}
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Needs igbList and the views, so it runs after initIntentData and initLayout. The counter
	 * shows selected over allowed; for example, selectNumber 2 and restAccount 5 show "(2/5)". A
	 * negative position skips the jump and stays on page 0.
	 */
	private void initData() {
		mAdapter = new ImagePreviewPagerAdapter(igbList, this);
		viewpager.setAdapter(mAdapter);
		setPicSelecSata(position);
		tvSelectedNum.setText("(" + selectNumber + "/" + restAccount + ")");
		if (position >= 0) {
			viewpager.setCurrentItem(position);
		}

	}

	/**
	 * A missing "preViewList" extra leaves igbList null; the adapter then reports zero pages and
	 * the complete button does nothing. The other missing extras default to 0, except type, which
	 * defaults to the all-pictures mode.
	 */
	private void initIntentData() {
		igbList = getIntent().getParcelableArrayListExtra("preViewList");
		type = getIntent().getIntExtra("type", TYPE_PREVIEW_ALL_PICTURE);
		position = getIntent().getIntExtra("position", 0);
		selectNumber = getIntent().getIntExtra("selectNumber", 0);
		restAccount = getIntent().getIntExtra("restAccount", 0);
	}

	private void initLayout() {
		viewpager = (ViewPager) findViewById(R.id.vpager_one);
		btCancel = (Button) findViewById(R.id.btCancel);
		btSelected = (CheckBox) findViewById(R.id.btSelected);
		tvSelectedNum = (TextView) findViewById(R.id.tvSelectedNum);
	}

	private void initListener() {
		btCancel.setOnClickListener(this);
		btSelected.setOnClickListener(this);
		tvSelectedNum.setOnClickListener(this);
		viewpager.setOnPageChangeListener(this);
		findViewById(R.id.llComplete).setOnClickListener(this);
	}

	/**
	 * isSelected == 1 means selected. An out-of-range or empty list leaves the checkbox as it was.
	 */
	private void setPicSelecSata(int position) {
		if (igbList != null && igbList.size() > 0 && igbList.size() > position) {
			if (igbList.get(position).isSelected == 1)
				btSelected.setChecked(true);
			else
				btSelected.setChecked(false);
		}
	}

	/**
	 * Listeners are detached one by one. The views are null-checked, but the llComplete lookup is
	 * not, so onDestroy wraps this call in a try.
	 */
	private void unRegisterListener() {
		if (btCancel != null) {
			btCancel.setOnClickListener(null);
		}
		if (btSelected != null) {
			btSelected.setOnClickListener(null);
		}
		if (tvSelectedNum != null) {
			tvSelectedNum.setOnClickListener(null);
		}
		if (viewpager != null) {
			viewpager.setOnPageChangeListener(null);
		}
		findViewById(R.id.llComplete).setOnClickListener(null);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * The checkbox handler acts on currentPosition, so it is kept in step with the visible page
	 * here.
	 */
	@Override
	public void onPageSelected(int arg0) {
		this.currentPosition = arg0;
		setPicSelecSata(currentPosition);
	}

	/**
	 * Builds one page per PreviewImageBean, reading the same list the activity edits.
	 */
	class ImagePreviewPagerAdapter extends PagerAdapter {
		private ArrayList<PreviewImageBean> igbList;
		private Context context;

		public ImagePreviewPagerAdapter() {
			super();
		}

		public ImagePreviewPagerAdapter(ArrayList<PreviewImageBean> igbList, Context context) {
			super();
			this.igbList = igbList;
			this.context = context;
		}

		@Override
		public void destroyItem(ViewGroup myViews, int arg1, Object arg2) {
			myViews.removeView((View) arg2);
		}

		@Override
		public int getCount() {
			return igbList == null ? 0 : igbList.size();// 返回页卡的数量
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page decodes the file at path with a 500.0f sampling bound before rotating it,
			// so large photos are not loaded at full size.
			View bga = LayoutInflater.from(context).inflate(R.layout.preview_pager, container, false);
			ImageView imageView = (ImageView) bga.findViewById(R.id.imagePreview);
			final String picPath = igbList.get(position).path;
			imageView.setImageBitmap(AppUtils.rotateBitmap(AppUtils.getExifRotation(picPath),
					AppUtils.decodeSampledBitmap(picPath, 500.0f)));
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = imageView;
			mHandler.sendMessage(msg);
			container.addView(bga);
			return bga;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the complete area and the counter rebuild the shared selection from scratch: they
		// clear it, add each selected path in list order, post the completion event and finish.
		case R.id.llComplete:
		case R.id.tvSelectedNum:
			if (igbList != null) {
				ImageSelectionManager.getInstance().clear();
				for (PreviewImageBean bean : igbList) {
					if (bean.isSelected == 1) {
						ImageSelectionManager.getInstance().addPath(bean.path);
					}
				}
				OnPicturePreviewCompleteEvent event = new OnPicturePreviewCompleteEvent();
				event.isComplete = true;
				EventBus.getDefault().post(event);
				finish();
			}
			break;
		// Cancel returns the list, with its edited flags, under the same "preViewList" key it
		// arrived with, so the caller can read back the changes.
		case R.id.btCancel:
			Intent intent = new Intent();
			intent.putParcelableArrayListExtra("preViewList", igbList);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.btSelected:
			if (igbList == null || currentPosition >= igbList.size()) {
				break;
			}
			// The CheckBox has already toggled itself on click, so a refused selection must set it
			// back to unchecked. For example, with restAccount 5 and selectNumber 5, tapping an
			// unselected image shows the toast and changes nothing. Deselecting is always allowed.
			if (selectNumber == restAccount && igbList.get(currentPosition).isSelected == 0) {
				Toast.makeText(this, "最多只能选五张", 1000).show();
				btSelected.setChecked(false);
			} else {
				// The flag and selectNumber change together, so the counter text stays equal to
				// the number of beans flagged 1 since launch.
				if (igbList.get(currentPosition).isSelected == 0) {
					igbList.get(currentPosition).isSelected = 1;
					btSelected.setChecked(true);
					selectNumber++;
				} else {
					igbList.get(currentPosition).isSelected = 0;
					btSelected.setChecked(false);
					selectNumber--;
				}
				tvSelectedNum.setText("(" + selectNumber + "/" + restAccount + ")");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_preview);
		initIntentData();
		initLayout();
		initListener();
		initData();
	}

	@Override
	protected void onDestroy() {
		try {
			unRegisterListener();
		} catch (Exception e) {
		}

		super.onDestroy();
	}
}

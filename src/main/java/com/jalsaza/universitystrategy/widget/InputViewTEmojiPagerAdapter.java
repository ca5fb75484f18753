/*
 * Supplies emoji-grid pages to a ViewPager in InputViewT, in the same way as the InputView
 * version, but paints each page's llEmotionParent white. Each cell is bound to a MsgFaceUtils face
 * or to the delete key through an InputViewTEmojiClickListener carrying the face index. getCount
 * defers to the view's getPageCount. Pages are kept by position so destroyItem removes the view it
 * added.
 */
package com.jalsaza.universitystrategy.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.util.AppUtils;
import com.pelvevik.androidemojidemo.MsgFaceUtils;

import java.util.HashMap;

class InputViewTEmojiPagerAdapter extends PagerAdapter{
	/**
	 * Maps a page position to the view that instantiateItem added for it.
	 */
	private HashMap<Integer, View> pageViews = new HashMap<Integer, View>();
	final InputViewT inputView;
	
	InputViewTEmojiPagerAdapter(InputViewT inputView){
		this.inputView=inputView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pageViews.remove(position));
	}

	@Override
	public int getCount() {
		return inputView.getPageCount();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LinearLayout page = (LinearLayout) View.inflate(inputView.context,
				R.layout.expression_pager, null);
		LinearLayout ll = (LinearLayout) page.findViewById(R.id.llEmotionParent);
		ll.setBackgroundResource(R.color.white);
		int rows = page.getChildCount();
		for (int row = 0; row < rows; row++) {
			LinearLayout rowLayout = (LinearLayout) page.getChildAt(row);
			int cols = rowLayout.getChildCount();
			for (int col = 0; col < cols; col++) {
				ImageView faceIcon = (ImageView) rowLayout.getChildAt(col);
				faceIcon.setBackgroundResource(R.drawable.expression_selector);
				// Each cell gets 10 dp of padding on every side.
				int padding = AppUtils.dpToPx(10.0F, inputView.context);
				faceIcon.setPadding(padding, padding, padding, padding);
				// 21 cells per page, the last one of each page is the delete key
				int index = position * 21 + row * 7 + col - position;
				// Past the last face, only the final cell becomes a delete key; the other cells
				// get no face image or listener here.
				if (index >= MsgFaceUtils.faceImgs.length) {
					if (row == rows - 1 && col == cols - 1) {
						faceIcon.setImageResource(R.drawable.icon_jw_emotion_del_nor);
						faceIcon.setOnClickListener(new InputViewTEmojiClickListener(inputView,index, true));
					}
				}else{
					// The final cell is the delete key even when a face exists, so page 0's
					// computed index 20 reappears as the first face of page 1.
					if ( col == cols - 1 && row == rows - 1) {
						faceIcon.setImageResource(R.drawable.icon_jw_emotion_del_nor);
						faceIcon.setOnClickListener(new InputViewTEmojiClickListener(inputView,index, true));
					}else{
						faceIcon.setImageResource(MsgFaceUtils.faceImgs[index]);
						faceIcon.setOnClickListener(new InputViewTEmojiClickListener(inputView,index, false));
					}
				}
			}
		}
		pageViews.put(position, page);
		container.addView(page);
		return page;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are their own key objects, so identity comparison matches them.
		return view == object;
	}
}

/*
 * Pager adapter for the emoji keyboard. Each page inflates a grid whose rows are LinearLayouts of
 * ImageViews, fills each cell with the face at a computed global index, and attaches an
 * EmotionClickListener. The bottom-right cell of every page is a delete key. The page count comes
 * from the input view. Created pages are kept by position so that destroyItem removes the same
 * view it added.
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

class EmotionPagerAdapter extends PagerAdapter {
	final InputViewTT inputView;
    /**
     * Views currently attached, keyed by page position; instantiateItem adds an entry and
     * destroyItem removes it.
     */
    private HashMap<Integer, View> pageViews = new HashMap<Integer, View>();

    EmotionPagerAdapter(InputViewTT inputView) {
		this.inputView = inputView;
	}

	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Takes the view out of the map and detaches it from the container in one step.
        container.removeView(pageViews.remove(position));
    }

    @Override
    public int getCount() {
        return inputView.getPageCount();
    }

    @SuppressWarnings("deprecation")
	@Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout view = (LinearLayout) View.inflate(inputView.context, R.layout.expression_pager, null);
        LinearLayout llEmotionParent = (LinearLayout) view.findViewById(R.id.llEmotionParent);
        llEmotionParent.setBackgroundResource(R.color.white);
        
        // Every child is cast without checks, so the root must contain only LinearLayout rows, and
        // those rows only ImageView cells.
        int rows = view.getChildCount();
        for (int i = 0; i < rows; i++) {
            LinearLayout layout = (LinearLayout) view.getChildAt(i);
            int columns = layout.getChildCount();
            for (int j = 0; j < columns; j++) {
                ImageView imageView = (ImageView) layout.getChildAt(j);
                imageView.setBackgroundResource(R.drawable.expression_selector);
                int padding = AppUtils.dpToPx(10.0f, inputView.context);
                imageView.setPadding(padding, padding, padding, padding);
                //先算出所有排完后的总的序数，然后在减去序数，得到对应的
                int count = (position * 21) + (i * 7) + j - position;
                // Cells past the last face get no face image and no listener, except the final
                // cell, which still becomes the delete key.
                if (count >= MsgFaceUtils.faceImgs.length) {
                    if (i == rows - 1 && j == columns - 1) {// 判断最后一个是否应该是删除按钮
                    	imageView.setImageResource(R.drawable.icon_jw_emotion_del_nor);
                    	EmotionClickListener listener = new EmotionClickListener(inputView, count, true);
                    	imageView.setOnClickListener(listener);
                    }
                } else {
                	// Inside the face range the final cell is still the delete key, so that index
                	// is shown instead as the first cell of the next page (page 0's index 20 opens
                	// page 1).
                	if (j == columns - 1 && i == rows - 1) {// 判断最后一个是否应该是删除按钮
                		imageView.setImageResource(R.drawable.icon_jw_emotion_del_nor);
                    	EmotionClickListener listener = new EmotionClickListener(inputView, count, true);
                    	imageView.setOnClickListener(listener);
                	} else {
                		imageView.setImageResource(MsgFaceUtils.faceImgs[count]);
                		EmotionClickListener listener = new EmotionClickListener(inputView, count, false);
                    	imageView.setOnClickListener(listener);
                	}
                }
            }
        }
        pageViews.put(position, view);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}

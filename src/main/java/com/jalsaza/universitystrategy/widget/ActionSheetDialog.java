/*
 * Builds a bottom action sheet: a Dialog with a title, a cancel row and a scrollable list of
 * tappable text rows. Callers chain addItem to queue labels, each with a color and a click
 * callback. They then call createDialog to inflate the layout and place the window, and finally
 * show, which turns the queued items into rows and opens the dialog. createDialog must run before
 * show, because show uses the dialog and the views that createDialog looks up.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
	private Context context;
	Dialog dialog;
	private TextView txt_title;
	private TextView txt_cancel;
	private LinearLayout lLayout_content;
	/**
	 * When true, a single item gets the bottom background, and with several items the first row
	 * gets the middle background instead of the top one.
	 */
	private boolean isCancelBelow=false;
	/**
	 * Created on the first addItem call; it stays null if nothing is added, and buildItems then
	 * adds no rows.
	 */
	private List<SubjectOption> items;

	/**
	 * Gives the sheet's minimum width and the half-height cap used for long lists.
	 */
	private Display display;
	private ScrollView scrollView;

	/**
	 * Only caches the default display; no views exist until createDialog runs.
	 */
	public ActionSheetDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Adds one text row per item to the content layout.
	 */
	private void buildItems() {
		if (items != null && items.size() > 0) {
			int size=items.size();
			// Seven or more rows cap the scroll area at half the display height, so the list
			// scrolls instead of growing; on a 1920 px tall display the cap is 960 px.
			if(size>=7){
				LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
				param.height=display.getHeight()/2;
				scrollView.setLayoutParams(param);
			}
			// Rows are numbered from 1, and that 1-based index is what ItemClickListener receives.
			for (int i = 1; i <= size; i++) {
				SubjectOption item=items.get(i-1);
				String content=item.label;
				ColorTheme action=item.action;
				IndexClickListener clickListener=item.callback;
				final int index = i;
				TextView textView = new TextView(context);
				textView.setText(content);
				textView.setTextSize(18);
				textView.setGravity(Gravity.CENTER);
				
				// The background is chosen by position so the rows form one rounded block: top,
				// middle and bottom pieces, or the single piece for a lone item.
				if(size == 1){
					if(isCancelBelow){
						textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
					}else{
						textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
					}
				}else{
					if(isCancelBelow){
						if(i >= 1 && i < size){
							textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
						}else{
							textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
						}
					}else{
						if(i == 1){
							textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
						}else if( i < size){
							textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
						}else{
							textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
						}
					}
				}
				// A null color falls back to ColorTheme.Blue.
				if(action == null){
					textView.setTextColor(Color.parseColor(ColorTheme.Blue.getHexValue()));
				}else{
					textView.setTextColor(Color.parseColor(action.getHexValue()));
				}
				float scale = context.getResources().getDisplayMetrics().density;
				// Converts 45 dp to pixels with rounding; at density 2.0 this is (int) 90.5 = 90
				// px.
				int height = (int) (45 * scale + 0.5f);
				textView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, height));
				textView.setOnClickListener(new ItemClickListener(this, clickListener, index));
				lLayout_content.addView(textView);
			}
		}
	}

	/**
	 * Inflates the sheet at full display width and keeps the scroll area, content list and title
	 * views. It wires the cancel row to a DialogDismissListener and pins the window to the
	 * bottom-left corner with zero offsets.
	 */
	public ActionSheetDialog createDialog() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.toast_view_actionsheet, null);
		view.setMinimumWidth(display.getWidth());

		scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
		lLayout_content = (LinearLayout) view
				.findViewById(R.id.lLayout_content);
		
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		txt_cancel.setOnClickListener(new DialogDismissListener(this));

		dialog = new Dialog(context,R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);

		return this;
	}

	/**
	 * Only queues the item; its row is created when show calls buildItems.
	 */
	public ActionSheetDialog addItem(String strItem, ColorTheme action,
			IndexClickListener listener) {
		if (items == null) {
			items = new ArrayList<SubjectOption>();
		}
		items.add(new SubjectOption(this, strItem,action,listener));
		return this;
	}

	/**
	 * Builds the rows at show time, so items added after createDialog still appear.
	 */
	public void show() {
		buildItems();
		dialog.show();
	}
}

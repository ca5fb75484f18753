/*
 * Looks up the title bar's child views once and keeps them in fields: the root, two left buttons
 * with their image and text parts, the title, a divider and the right button. Callers then read
 * these fields instead of searching the layout again.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

class TitleBarViews {
	View rootView;
	LinearLayout leftButtonWrapper;
	ImageView leftButtonImage;
	TextView leftTitle;
	LinearLayout leftButton2Wrapper;
	LinearLayout leftButton2InnerWrapper;
	ImageView leftButton2Image;
	TextView leftButton2Text;
	TextView title;
	ImageView divider;
	LinearLayout rightButtonWrapper;
	TextView rightButtonText;
	
	public TitleBarViews(View rootView){
		// This field becomes the myapptitle_rootview child, while every later lookup searches the
		// rootView parameter, which shadows the field.
		this.rootView = rootView.findViewById(R.id.myapptitle_rootview);
		// Each cast assumes the id exists with the matching widget type. A missing id leaves the
		// field null, and a different type throws ClassCastException.
		this.leftButtonWrapper = (LinearLayout) rootView.findViewById(R.id.myapptitle_leftbutton_wraper);
		this.leftButtonImage = (ImageView) rootView.findViewById(R.id.myapptitle_leftbutton_image);
		this.leftTitle = (TextView) rootView.findViewById(R.id.myapptitle_LeftTitle);
		this.leftButton2Wrapper = (LinearLayout) rootView.findViewById(R.id.myapptitle_leftbutton2_wraper);
		this.leftButton2InnerWrapper = (LinearLayout) rootView.findViewById(R.id.myapptitle_leftbutton2_inner_wraper);
		this.leftButton2Image = (ImageView) rootView.findViewById(R.id.myapptitle_leftbutton2_image);
		this.leftButton2Text = (TextView) rootView.findViewById(R.id.myapptitle_leftbutton2_textview);
		this.title = (TextView) rootView.findViewById(R.id.myapptitle_Title);
		this.divider = (ImageView) rootView.findViewById(R.id.myapptitle_Divider1_imageview);
		this.rightButtonWrapper = (LinearLayout) rootView.findViewById(R.id.myapptitle_RightButtonWraper);
		this.rightButtonText = (TextView) rootView.findViewById(R.id.myapptitle_RightButton_textview);
	}
}

/*
 * Shows a lecture introduction screen. It sets the layout, puts the heading "讲座介绍" on the title
 * bar, gives the expandable text view empty text and sets its state listener to null.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.MyExpandableTextView;

public class LectureIntroductionActivity extends mBaseActivity {
	private MyAppTitle mNewAppTitle;
	private MyExpandableTextView mExpandableTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lectures);
		initLayout();
	}

	/**
	 * Each view is looked up after setContentView and before its setter uses it, so this order
	 * must be kept.
	 */
	private void initLayout() {
		mNewAppTitle = (MyAppTitle) this.findViewById(R.id.myNewAppTitle);
		setMyAppTitle();
		mExpandableTextView = (MyExpandableTextView) findViewById(R.id.mExpandableTextView);
		setMyExpandableTextView();
	}
	
	private void setMyAppTitle(){
		mNewAppTitle.setAppTitle("讲座介绍");
	}
	
	private void setMyExpandableTextView(){
		mExpandableTextView.setText("");
		mExpandableTextView.setOnETextViewStateListener(null);
	}
}

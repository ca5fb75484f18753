/*
 * Inflates a loading and failure tip layout, starts it hidden and by default lays it over the
 * whole activity content; show and hide only toggle its visibility. Nothing is inflated unless the
 * context is an Activity, which is then cast to mBaseActivity; with any other context every show
 * and hide call does nothing.
 */
package com.jalsaza.universitystrategy.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.widget.LoadingFailreViewProgrammer;

public class LoadingFailView {

	public LoadingFailreViewProgrammer	loadingView;

	/** The same view as loadingView, under the names some screens use. */
	public LoadingFailreViewProgrammer	failureView;
	public LoadingFailreViewProgrammer	view;

	private View						rootView;
	private mBaseActivity				activity;

	public LoadingFailView (Context context) {
		this(context , true);
	}

	public LoadingFailView (Context context , boolean attachToActivity) {
		if (context instanceof Activity) {
			this.activity = (mBaseActivity) context;
			rootView = LayoutInflater.from(context).inflate(R.layout.view_loadingfailre_tip , null);
			loadingView = (LoadingFailreViewProgrammer) rootView.findViewById(R.id.mLoadingFailreViewProgrammer);
			failureView = loadingView;
			view = loadingView;
			rootView.setVisibility(View.GONE);
			if (attachToActivity) {
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
				// addContentView rejects a view that already has a parent, so any parent is
				// detached first.
				if (rootView.getParent() != null) {
					((ViewGroup) rootView.getParent()).removeView(rootView);
				}
				activity.addContentView(rootView , params);
			}
		}
	}

	public void hide (){
		if(rootView !=null)rootView.setVisibility(View.GONE);
	}

	public void show (){
		if(rootView !=null)rootView.setVisibility(View.VISIBLE);
	}

	/**
	 * The failure-named methods map onto the same show and hide, as one layout serves both states.
	 */
	public void showFailure (){
		show();
	}

	public void showLoadFailed (){
		show();
	}

	public void hideFailure (){
		hide();
	}
}

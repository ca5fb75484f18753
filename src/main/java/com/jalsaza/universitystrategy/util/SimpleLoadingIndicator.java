/*
 * Same overlay as LoadingIndicator but built from a layout without a message view: it inflates
 * once, attaches hidden by default, and toggles visibility, a frame animation and a shown flag.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;

/**
 * 简化版加载提示框
 */
public class SimpleLoadingIndicator {

	private mBaseActivity activity;
	private View loadingView;
	private ImageView animationView;
	private Boolean shown = false;

	public SimpleLoadingIndicator(Context context){
		this(context, true);
	}

	/**
	 * Only an mBaseActivity context gets a view. For any other context show and hide change just
	 * the flag.
	 */
	public SimpleLoadingIndicator(Context context, boolean forceToNormal){
		if(context instanceof mBaseActivity){
			activity = (mBaseActivity)context;
			loadingView = LayoutInflater.from(activity).inflate(R.layout.layout_loading2, null);
			loadingView.setVisibility(View.GONE);
			//通过findViewById获取对应控件
			animationView = (ImageView) loadingView.findViewById(R.id.image);
			// With forceToNormal false the view is never added to a window, so show cannot make it
			// appear.
			if(forceToNormal){
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				activity.addContentView(loadingView, params);
			}
		}
	}

	public Boolean isShowing(){
		return shown;
	}

	public void show(){
		shown = true;
		if(loadingView != null){
			loadingView.setVisibility(View.VISIBLE);
			animationView.setVisibility(View.VISIBLE);
			// Only a frame animation set as the image background is started; other backgrounds
			// show without animation.
			if(animationView.getBackground() instanceof AnimationDrawable){
				((AnimationDrawable)animationView.getBackground()).start();
			}
		}
	}

	public void hide(){
		shown = false;
		if(loadingView != null){
			loadingView.setVisibility(View.GONE);
			animationView.setVisibility(View.GONE);
			// A frame animation is stopped only while it runs, and otherwise any view animation is
			// cleared, so calling hide twice does no harm.
			if(animationView.getBackground() instanceof AnimationDrawable){
				AnimationDrawable ad = (AnimationDrawable)animationView.getBackground();
				if(ad.isRunning()){
					ad.stop();
				}
			}else{
				animationView.clearAnimation();
			}
		}
	}
}

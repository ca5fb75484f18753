/*
 * Shows a full-screen loading overlay with a frame animation on top of an activity's content. The
 * constructor inflates the overlay once and, by default, attaches it hidden. show and hide then
 * switch its visibility, start or stop the animation, and keep a flag that isShowing reports. The
 * other no-argument methods only forward to show or hide.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;

/**
 * 加载提示框
 */
public class LoadingIndicator {

	private mBaseActivity activity;
	private View loadingView;
	private ImageView animationView;
	private TextView messageView;
	private Boolean shown = false;

	public LoadingIndicator(Context context){
		this(context, true);
	}

	/**
	 * Only an mBaseActivity context gets a view. For any other context every view field stays
	 * null, and show and hide change only the flag.
	 */
	public LoadingIndicator(Context context, boolean forceToNormal){
		if(context instanceof mBaseActivity){
			activity = (mBaseActivity)context;
			loadingView = LayoutInflater.from(activity).inflate(R.layout.layout_loading, null);
			loadingView.setVisibility(View.GONE);
			//通过findViewById获取对应控件
			animationView = (ImageView) loadingView.findViewById(R.id.image);
			messageView = (TextView) loadingView.findViewById(R.id.text);
			// When forceToNormal is false the overlay is inflated but never added to a window, so
			// show changes visibility on a view that is not on screen.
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
			// The text view is hidden on every show, so a message set on it earlier is not
			// displayed.
			messageView.setVisibility(View.GONE);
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
			// A frame animation is stopped only if it is running. Otherwise any view animation on
			// the image is cleared.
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

	/**
	 * Each of the remaining methods is an alias: the first three call show, and the rest call
	 * hide.
	 */
	public void showLoading(){
		show();
	}

	public void showProgress(){
		show();
	}

	public void b(){
		show();
	}

	public void dismiss(){
		hide();
	}

	public void hideLoading(){
		hide();
	}

	public void dismissProgress(){
		hide();
	}

	public void dismissLoading(){
		hide();
	}

	public void c(){
		hide();
	}
}

/*
 * Input bar with an emoji pager that can open below it. The emoji button toggles the pager.
 * Opening hides any showing keyboard and panels, then hands the actual opening to a separate
 * helper. Closing collapses the root to its short height at once. Showing and hiding keep three
 * things in step: the visibility of the pager, its container and the dot row; the root's height;
 * and the emotionShown flag. Picture and topic clicks reach the registered
 * OnInputViewClickListener as numeric codes.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalsaza.universitystrategy.R;

import com.pelvevik.androidemojidemo.MsgFaceUtils;
import com.pelvevik.androidemojidemo.OnInputViewClickListener;

import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.LogUtils;

import m.framework.utils.Utils;

public class InputView extends LinearLayout implements OnPageChangeListener ,OnClickListener {
	
	Context context;
	
	/**
	 * 表情图标
	 */
	private ImageView emotionButton;
	/**
	 * 选择图片
	 */
	private ImageView selectPicButton;
	
	/**
	 * 表情区域
	 */
	private ViewPager emotionPager;
	/**
	 * 表情区域容器
	 */
	private LinearLayout emotionContainer;
	/**
	 * 表情滑动点容器
	 */
	private LinearLayout pointContainer;
	
	/**
	 * 输入框
	 */
	private EditText editView;
	
	/**
	 * 输入框容器
	 */
	private View inputRoot;
	private EmojiPagerAdapter emotionAdapter;
	/**
	 * Optional; clicks that would report to it are dropped while it is null.
	 */
	OnInputViewClickListener inputViewClickListener;
	
	/**
	 * 表情是否显示
	 */
	private Boolean emotionShown = false;
	
	/**
	 *  屏幕宽度
	 */
	private int screenWidth = 1080;

	/**
	 * 展开时的高度
	 */
	private int expandedHeight = 0;
	/**
	 * 非展开时的高度
	 */
	private int collapsedHeight = 0;
	Handler handler = new InputViewHandler(this);
	
	public InputView(Context context) {
		super(context);
		init(context);
	}
	
	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * findViews must run before bindListeners, which dereferences the views it looks up.
	 */
	private void init(Context con){
		context = con;
		expandedHeight = Utils.dipToPx(con, 280);
		collapsedHeight = Utils.dipToPx(con, 60);
		LayoutInflater.from(con).inflate(R.layout.view_inputview, this);
		findViews();
		bindListeners();
	}
	
	/**
	 * 绑定事件
	 */
	private void bindListeners(){
		emotionButton.setOnClickListener(this);
		emotionPager.setOnPageChangeListener(this);
		
		selectPicButton.setOnClickListener(this);
		findViewById(R.id.ivCommunitySendTopic).setOnClickListener(this);
		findViewById(R.id.tvCommunityTopic).setOnClickListener(this);
	}
	
	private void findViews(){
		selectPicButton = (ImageView) findViewById(R.id.ivCommunitySelectPic);
		emotionPager = (ViewPager) findViewById(R.id.vpEmotion);
		emotionContainer = (LinearLayout) findViewById(R.id.llEmotion);
		emotionButton = (ImageView) findViewById(R.id.iputviewEmotion);
		pointContainer = (LinearLayout) findViewById(R.id.llPointContent);
		inputRoot = findViewById(R.id.inputRoot);
		// Runs last because it needs emotionPager and pointContainer from the lookups above.
		initEmotionPager();
	}
	
	/**
	 * 显示含有表情的panels
	 */
	final void showEmotionPanels() {
		// Does nothing if the pager is absent from the layout; otherwise it expands the root to
		// 280 dp.
		if (emotionPager != null) {
			emotionPager.setVisibility(View.VISIBLE);
			emotionContainer.setVisibility(View.VISIBLE);
			pointContainer.setVisibility(View.VISIBLE);
			setInputRootHei(true);
			emotionShown = true;
		}
	}
	
	/**
	 * 初始化表情
	 */
	private void initEmotionPager(){
		emotionAdapter = new EmojiPagerAdapter(this);
		emotionPager.setAdapter(emotionAdapter);
		final int pageCount = getPageCount();
		// Adds one 5 dp dot per page, spaced by a left margin of the same size. The selection call
		// runs on every pass, leaving only the first dot marked.
		for (int i = 0; i < pageCount; i++) {
			View view = new View(context);
			view.setBackgroundResource(R.drawable.bg_community_point_unselect);
			int width = AppUtils.dpToPx(5, context);
			LayoutParams params = new LayoutParams(width, width);
			params.setMargins(width, 0, 0, 0);
			view.setLayoutParams(params);
			pointContainer.addView(view);
			setEmotionPagerStata(0);
		}
	}
	
	/**
	 * 获取ViewPager的页数
	 * 
	 * @return count
	 */
	final int getPageCount() {
		// Face count over 20, rounded up, with a minimum of one page: 45 faces give 2.25 and so 3
		// pages, 40 give exactly 2, and none give 1.
		float count = MsgFaceUtils.faceImgs.length / 20f;
		count = count <= 1 ? 1 : count;
		int result = (int) count;
		return result == count ? result : result + 1;
	}
	
	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard(){
		// Does nothing until setEditView supplies the field whose window token the call needs.
		if (editView != null) {
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editView.getWindowToken(), 0);
		}
	}
	
	/**
	 * 设置表情选中状态
	 */
	private void setEmotionPagerStata(int page){
		if(pointContainer != null){
			final int count = pointContainer.getChildCount(); 
			// A page index past the last dot leaves every dot as it was.
			if(page < count){
				for (int i = 0; i < count; i++) {
					View view1 = pointContainer.getChildAt(i);
					if(i == page){
						view1.setBackgroundResource(R.drawable.bg_community_point_select);
					}else{
						view1.setBackgroundResource(R.drawable.bg_community_point_unselect);
					}
				}
			}
			
		}
	}
	
	/**
	 * 设置外容器高度
	 */
	private void setInputRootHei(boolean show){
		// The new params replace the old ones entirely, so any margins or weight from the layout
		// file are dropped. Heights are 280 dp expanded and 60 dp collapsed.
		if(inputRoot != null){
			LayoutParams params = null;
			if(show)
				params = new LayoutParams(screenWidth , expandedHeight);
			else
				params = new LayoutParams(screenWidth , collapsedHeight);
			
			inputRoot.setLayoutParams(params);
		}
	}
	
	/**
	 * 隐藏表情和键盘
	 */
	public void hideEmotionAndKeyboard(){
		hideEmotionPanels();
		// isActive with no argument reports whether the input method is serving any view, and only
		// then is the keyboard hidden.
		final boolean isActive = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
		if(isActive)
			hideKeyboard();
	}
	
	/**
	 * 隐藏包含表情的panels
	 */
	public void hideEmotionPanels() {
		if (emotionPager != null) {
			emotionPager.setVisibility(View.GONE);
			emotionContainer.setVisibility(View.GONE);
			pointContainer.setVisibility(View.GONE);
			setInputRootHei(false);
			emotionShown = false;
			LogUtils.log("开启键盘了===================Activity");
		}
	}
	
	/**
	 * 显示表情
	 */
	public void showEmotion(){
		final boolean isActive = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
		if(isActive){
			hideEmotionPanels();
			hideKeyboard();
		}
		// The opening helper starts whether or not the keyboard was up.
		new OpenEmotionPanelThread(this).start();
	}

	/**
	 * 获取表情显示状态
	 * @return 表情是否显示
	 */
	public boolean getEmotionIsShow(){
		return emotionShown;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iputviewEmotion://表情
			if(emotionShown){
				hideEmotionPanels();
			}else{
				showEmotion();
			}
			break;

		case R.id.ivCommunitySelectPic://选择图片
			hideEmotionAndKeyboard();
			// Code 4, with -1 and an empty string, is sent only after both the panel and the
			// keyboard have been closed.
			if(inputViewClickListener != null){
				inputViewClickListener.onInputViewClick(4, -1, "");
			}
			break;
			
		case R.id.ivCommunitySendTopic:
		// Both views report code 5 without closing anything.
		case R.id.tvCommunityTopic:
			if(inputViewClickListener != null)
				inputViewClickListener.onInputViewClick(5, -1, "");
			break;
			
		default:
			break;
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// Keeps the dot row in step with the swiped page.
		setEmotionPagerStata(arg0);
	}
	
	public void setEditView(EditText v){
		this.editView = v;
	}
	
	public void setEmotionStata(boolean trueIsShow){
		// Only true has an effect; false leaves everything as it is.
		if(trueIsShow){
			new ShowEmotionThread(this).start();
		}
	}
	
	public void setOnInputViewClickListener(OnInputViewClickListener l){
		this.inputViewClickListener = l;
	}
	
	/**
	 * 设置屏幕的宽度
	 * @param width
	 */
	public void setScreenWidth(int width){
		this.screenWidth = width;
	}
}

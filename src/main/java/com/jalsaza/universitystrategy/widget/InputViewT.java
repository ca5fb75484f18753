/*
 * Input bar with an edit field, a send button, an emoji pager and a horizontal strip of
 * picked-picture previews. Clicks become panel changes plus numeric codes sent to
 * OnInputViewClickListener: 3 for send with the current text, 4 for the picture button and 7 for
 * add picture. Panel switches keep the emotionShown and previewShown flags, the panels' visibility
 * and the root's height in step. Some opening and hiding is handed to helper objects started with
 * this view. setPictures owns pictureList and rebuilds the preview strip from it.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.pelvevik.androidemojidemo.MsgFaceUtils;
import com.pelvevik.androidemojidemo.OnInputViewClickListener;

import com.jalsaza.universitystrategy.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import m.framework.utils.Utils;

public class InputViewT extends LinearLayout implements OnPageChangeListener ,OnClickListener {
	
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
	 * 发送按键
	 */
	private TextView sendButton;
	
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
	EditText editView;
	
	/**
	 * 选择的图片容器
	 */
	private LinearLayout previewPicContainer;
	LinearLayout previewRoot;
	private TextView pictureCountView;
	/**
	 * 添加图片
	 */
	private ImageView addPicButton;
	private RelativeLayout addPicContainer;
	
	/**
	 * Paths from the last setPictures call, in order; the next call compares against them to skip
	 * a rebuild.
	 */
	private List<String> pictureList;//图片集合
	
	/**
	 * 输入框容器
	 */
	private View inputRoot;
	private LinearLayout pointRoot;
	private InputViewTEmojiPagerAdapter emotionAdapter;
	OnInputViewClickListener inputViewClickListener;
	HorizontalScrollView previewScroll;
	
	/**
	 * 表情是否显示
	 */
	private Boolean emotionShown = false;
	/**
	 * 预览图片区是否显示
	 */
	private Boolean previewShown = false;
	/**
	 * 是否可回复
	 */
	private boolean replyEnabled = true;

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
	
	Handler handler = new InputViewTHandler(this);
	
	public InputViewT(Context context) {
		super(context);
		init(context);
	}
	
	public InputViewT(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * pictureList is created before inflation and never reassigned, so setPictures always finds it
	 * non-null. Heights are 320 dp expanded and 100 dp collapsed.
	 */
	private void init(Context con){
		context = con;
		pictureList = new ArrayList<String>();
		expandedHeight = Utils.dipToPx(con, 320);
		collapsedHeight = Utils.dipToPx(con, 100);
		LayoutInflater.from(con).inflate(R.layout.view_inputview_t, this);
		findViews();
		bindListeners();
	}
	
	/**
	 * 设置图片区域的显示
	 * @param isShow
	 */
	private void setPreviewPicVisible(boolean isShow){
		if(isShow){
			previewShown = true;
			previewPicContainer.setVisibility(View.VISIBLE);
		}else{
			previewShown = false;
			previewPicContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Package-level entry to the same preview switch.
	 */
	void updatePreviewState(boolean isShow){
		setPreviewPicVisible(isShow);
	}

	/**
	 * 设置表情区域的显示
	 * @param isShow
	 */
	private void setEmotionVisible(boolean isShow){
		// The dot row is hidden through pointRoot, not through pointContainer.
		if(isShow){
			emotionShown = true;
			emotionPager.setVisibility(View.VISIBLE);
			emotionContainer.setVisibility(View.VISIBLE);
			pointRoot.setVisibility(View.VISIBLE);
		}else{
			emotionShown = false;
			emotionPager.setVisibility(View.GONE);
			emotionContainer.setVisibility(View.GONE);
			pointRoot.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 绑定事件
	 */
	private void bindListeners(){
		emotionButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		selectPicButton.setOnClickListener(this);
		emotionPager.setOnPageChangeListener(this);
		addPicButton.setOnClickListener(this);
		addPicContainer.setOnClickListener(this);
	}
	
	/**
	 * 获取ViewPager的页数
	 * @return 页数
	 */
	final int getPageCount() {
		// Face count over 20, rounded up, never below one page: 21 faces give 1.05 and so 2 pages.
		float count = MsgFaceUtils.faceImgs.length / 20f;
		if(count<=1)
			count = 1;
		int result = (int) count;
		return result == count ? result : result + 1;
	}
	
	private void findViews(){
		inputRoot = findViewById(R.id.inputRoot);
		emotionPager = (ViewPager) findViewById(R.id.vpEmotion);
		emotionContainer = (LinearLayout) findViewById(R.id.llEmotion);
		emotionButton = (ImageView) findViewById(R.id.iputviewEmotion);
		editView = (EditText) findViewById(R.id.etCoummunityContent);
		sendButton = (TextView) findViewById(R.id.iputviewSend);
		pointContainer = (LinearLayout) findViewById(R.id.llPointContent);
		pointRoot = (LinearLayout) findViewById(R.id.llPointRoot);
		
		selectPicButton = (ImageView) findViewById(R.id.ivCommunitySelectPic);
		previewPicContainer = (LinearLayout) findViewById(R.id.inputPreviewPic);
		
		previewRoot = (LinearLayout) findViewById(R.id.inputPreviewPicRoot);
		pictureCountView = (TextView) findViewById(R.id.tvNumber);
		addPicButton = (ImageView) findViewById(R.id.ivAddPic);
		addPicContainer = (RelativeLayout) findViewById(R.id.rlAddPic);
		previewScroll = (HorizontalScrollView) findViewById(R.id.mHorizontalScrollView);
		
		// Runs last because it uses emotionPager and pointContainer found above.
		initEmotionPager();
	}
	
	/**
	 * 隐藏表情区域
	 */
	private void hideEmotionPanel(){
		// Hiding is left entirely to the helper; nothing changes here synchronously.
		new HideEmotionThread(this).start();
	}
	/**
	 * 隐藏键盘
	 */
	private void hideSoftKeyboard(){
		if (editView != null) {
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editView.getWindowToken(), 0);
		}
	}
	
	/**
	 * 显示表情区域
	 */
	private void showEmotionPanel(){
		// When the input method is active, both panels close and the keyboard is dismissed before
		// the opening helper starts.
		final boolean isActive = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
		if(isActive){
			hideAllPanels();
			hideSoftKeyboard();
		}
		new OpenEmotionThread(this).start();
	}
	
	/**
	 * 显示添加图片区域
	 */
	private void showAddPicPanel(){
		// Unlike showEmotionPanel, only the emoji panel is hidden here, and the preview flag and
		// visibility are left untouched.
		final boolean isActive = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
		if(isActive){
			setEmotionVisible(false);
			setInputRootHei(false);
			hideSoftKeyboard();
		}
		new OpenAddPicThread(this).start();
	}
	
	/**
	 * 状态改变的时候显示或者隐藏键盘
	 */
	private void toggleKeyboard(){
		if (editView != null) {
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Both flags reset even though no panel's visibility changes here.
		previewShown = false;
		emotionShown = false;
	}
	
	/**
	 * 初始化表情区域
	 */
	private void initEmotionPager(){
		emotionAdapter = new InputViewTEmojiPagerAdapter(this);
		emotionPager.setAdapter(emotionAdapter);
		final int pageCount = getPageCount();
		for (int i = 0; i < pageCount; i++) {
			View view = new View(context);
			view.setBackgroundResource(R.drawable.bg_community_point_unselect);
			int width = AppUtils.dpToPx(5, context);
			LayoutParams params = new LayoutParams(width, width);
			params.setMargins(width, 0, 0, 0);
			view.setLayoutParams(params);
			pointContainer.addView(view);
			// Runs on each pass, so only the first dot ends up marked.
			setEmotionPagerStata(0);
		}
	}
	/**
	 * 监听选择图片区域的布局完成
	 */
	final void observePreviewLayout(){
		// Every call registers one more listener on the scroll view's tree observer.
		previewScroll.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
	}
	
	/**
	 * 设置表情区域选中状态显示
	 * @param pos
	 */
	private void setEmotionPagerStata(int pos){
		if(pointContainer != null){
			final int count = pointContainer.getChildCount(); 
			// An index past the last dot leaves every dot unchanged.
			if(pos < count){
				for (int i = 0; i < count; i++) {
					View view1 = pointContainer.getChildAt(i);
					if(i == pos){
						view1.setBackgroundResource(R.drawable.bg_community_point_select);
					}else{
						view1.setBackgroundResource(R.drawable.bg_community_point_unselect);
					}
				}
			}
			
		}
	}

	/**
	 * 设置整体高度
	 * @param show
	 */
	final void setInputRootHei(boolean show){
		if(inputRoot != null){
			LayoutParams params = null;
			if(show)
				params = new LayoutParams(screenWidth , expandedHeight);
			else
				params = new LayoutParams(screenWidth , collapsedHeight);
			
			// The new params replace the old, so margins or weight from the layout file are lost.
			// The width is screenWidth, which is 1080 px unless set.
			inputRoot.setLayoutParams(params);
		}
	}
	
	/**
	 * 获得焦点
	 */
	public void focusEditView(){
		// Focuses the field and then toggles, so a call with the keyboard already up hides it.
		editView.requestFocus();
		editView.setFocusable(true);
		
		toggleKeyboard();
	}
	
	/**
	 * 设置输入框的提示语句
	 * @param s
	 */
	public void setHintText(String s){
		// Null or empty text keeps the previous hint.
		if(!TextUtils.isEmpty(s))
			editView.setHint(s);
	}
	
	public void setPictures(List<String> list, boolean isForceUpdate){
		// Unless forced, a list of one to five paths equal in order to the stored one only
		// refreshes pictureList and returns without touching the previews. For example, old [a, b]
		// and new [a, b] return early, while [a, c] rebuilds. An empty stored list, a size change
		// or more than five pictures always rebuilds.
		if(!isForceUpdate && pictureList != null && list != null){
			if(pictureList.size() > 0 && pictureList.size() == list.size()){
				switch (list.size()) {
				case 1:
					if(pictureList.get(0).equals(list.get(0))){
						pictureList.clear();
						pictureList.addAll(list);
						return;
					}
					break;
				case 2:
					if(pictureList.get(0).equals(list.get(0)) && pictureList.get(1).equals(list.get(1))){
						pictureList.clear();
						pictureList.addAll(list);
						return;
					}
					break;
				case 3:
					if(pictureList.get(0).equals(list.get(0)) && pictureList.get(1).equals(list.get(1)) && pictureList.get(2).equals(list.get(2))){
						pictureList.clear();
						pictureList.addAll(list);
						return;
					}
					break;
					
				case 4:
					if(pictureList.get(0).equals(list.get(0)) && pictureList.get(1).equals(list.get(1)) && pictureList.get(2).equals(list.get(2)) && pictureList.get(3).equals(list.get(3))){
						pictureList.clear();
						pictureList.addAll(list);
						return;
					}
					break;
				case 5:
					if(pictureList.get(0).equals(list.get(0)) && pictureList.get(1).equals(list.get(1)) && pictureList.get(2).equals(list.get(2)) 
						&& pictureList.get(3).equals(list.get(3)) && pictureList.get(4).equals(list.get(4))){
						pictureList.clear();
						pictureList.addAll(list);
						return;
					}
					break;
				default:
					break;
				}
				
			}
		}
		// From here pictureList mirrors the input, and a null list leaves it empty.
		pictureList.clear();
		if(list != null)
			pictureList.addAll(list);
		if(list == null){
			previewPicContainer.removeAllViews();
			pictureCountView.setText(String.valueOf("0"));
			addPicContainer.setVisibility(View.VISIBLE);
		}else if(list.size() > 0){
			//限制了添加图片的张数
			if(list.size() < 5){
				addPicContainer.setVisibility(View.VISIBLE);
			}else{
				addPicContainer.setVisibility(View.GONE);
			}
			pictureCountView.setText(String.valueOf(list.size()));
			previewPicContainer.removeAllViews();
			AppUtils.dpToPx(3, context);
			for (int i = 0; i < list.size(); i++) {
				String path = list.get(i);
				// Each preview gets its path, its index in the list and true, plus a listener
				// built around this view.
				ViewPreViewPictureAndDelete view = new ViewPreViewPictureAndDelete(context);
				view.setPicture(path, i, true);
				view.setOnViewPreViewPictureAndDeleteListener(new InputViewTListener(this));
				previewPicContainer.addView(view);
			}
			// Reached only on a rebuild with pictures, never on the early return or an empty list.
			observePreviewLayout();
		}else{
			previewPicContainer.removeAllViews();
			pictureCountView.setText(String.valueOf("0"));
			addPicContainer.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 隐藏键盘
	 */
	public void hideInput(){
		hideSoftKeyboard();
	}
	
	/**
	 * 清除内容
	 */
	public void clearEditText(){
		if(editView != null)
			editView.setText("");
	}
	
	/**
	 * 隐藏表情和预览图片的panels
	 */
	public void hideAllPanels() {
		// Does nothing if the pager is missing; otherwise both panels close and the root
		// collapses.
		if (emotionPager != null) {
			setEmotionVisible(false);
			setPreviewPicVisible(false);
			setInputRootHei(false);
		}
	}
	
	/**
	 * 显示emotion panels
	 */
	public void showEmotionOnly() {
		if (emotionPager != null) {
			setEmotionVisible(true);
			setInputRootHei(true);
			setPreviewPicVisible(false);
		}
	}
	
	/**
	 * 显示preview panel
	 */
	public void showPreviewOnly() {
		// Hiding emoji needs the pager and showing the preview needs its container, so each is
		// checked on its own.
		if (emotionPager != null) {
			setEmotionVisible(false);
		}
		if (previewPicContainer != null) {
			setPreviewPicVisible(true);
			setInputRootHei(true);
		}
	}
	
	/**
	 * 获取表情显示状态
	 * @return 表情是否显示
	 */
	public boolean getEmotionIsShow(){
		return emotionShown;
	}
	
	/**
	 * 获取预览图片显示状态
	 * @return 预览图片是否显示
	 */
	public boolean getPreviewPicIsShow(){
		return previewShown;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iputviewEmotion://表情
			// Any open preview closes before the emoji panel toggles.
			setPreviewPicVisible(false);
			if(emotionShown){
				hideEmotionPanel();
			}else{
				showEmotionPanel();
			}
			break;
			
		case R.id.iputviewSend:
			if(editView != null && inputViewClickListener != null){
				// Sends the Editable itself, not a string, with code 3 and 0.
				inputViewClickListener.onInputViewClick(3, 0, editView.getText());
			}
			break;

		case R.id.ivCommunitySelectPic://选择图片
			// A second tap closes the preview and collapses the root; code 4 is reported in both
			// branches.
			if(previewShown){
				setPreviewPicVisible(false);
				setInputRootHei(false);
			}else{
				showAddPicPanel();
			}
			if(inputViewClickListener != null){
				inputViewClickListener.onInputViewClick(4, 0, "");
			}
			break;
			
		case R.id.ivAddPic://添加图片
		case R.id.rlAddPic://添加图片
			// Both the icon and its surrounding tile open the picture panel and report code 7.
			showAddPicPanel();
			if(inputViewClickListener != null){
				inputViewClickListener.onInputViewClick(7, 0, "");
			}
			break;
			
		default:
			break;
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int pos, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int pos) {
		setEmotionPagerStata(pos);
	}
	
	/**
	 * 设置表情输入状态
	 * @param isShow
	 */
	public void setEmotionStata(boolean isShow){
		// Only true has an effect, and it starts the hiding helper; false does nothing.
		if(isShow)
			hideEmotionPanel();
	}
	
	public void setOnInputViewClickListener(OnInputViewClickListener listener){
		this.inputViewClickListener = listener;
	}
	
	/**
	 * 设置可否回复
	 * @param enabled
	 */
	public void setReplyObject(boolean enabled){
		this.replyEnabled = enabled;
		if(replyEnabled){
			selectPicButton.setVisibility(View.VISIBLE);
		}else{
			// GONE takes the button out of the layout, not just out of sight.
			selectPicButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置屏幕的宽度
	 * @param width
	 */
	public void setScreenWidth(int width){
		this.screenWidth = width;
	}
	
}

/*
 * Builds a chat-style input bar: an EditText with a send button, plus a paged emoji grid, a strip
 * of picture previews, a reward panel and a menu panel. showPanel and reshowPanel decide which
 * panel to open: codes -1, 0 and 1 go to the handler, and codes 2, 4 and 100 first hide the
 * keyboard, then post a runnable after getDelayedTime. applyLayoutMode switches the sub-panels'
 * visibility and the root height for a mode. The field showType holds the current mode, and the
 * toggle clicks compare against it. Picture paths come in through setPicPaths, which rebuilds the
 * previews and recomputes heights through refreshLayout.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import m.framework.utils.Utils;

/**
 * 输入框
 */
public class InputViewTT extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    Context context;
    /**
     * Cap on attached pictures: once setPicPaths holds this many, the add-picture tile is hidden.
     */
    private static final int MAX_ROWS_OF_GRID = 5;
    /**
     * The reward codes 1, 2 and 3 select rewardTexts[0], [1] and [2] in setRewardText.
     */
    private static final int REWARD_1 = 1;
    private static final int REWARD_10 = 2;
    private static final int REWARD_50 = 3;

    // 当前布局展现的样式
    private int showType = -1;

    /**
     * Receives the outgoing actions from onClick: code 4 for select picture, 3 for send (with the
     * live Editable) and 7 for add picture.
     */
    OnInputViewClickListener inputViewClickListener;

    /* 路径 */
    private List<String> picPaths;

    /* 输入框 */
    EditText contentEdit;
    /* 发送按钮 */
    private TextView sendButton;
    private ImageView emotionButton;
    private ImageView addPicButton;
    private ImageView rewardButton;
    private ImageView menuButton;
    private TextView reward1Text;
    private TextView reward10Text;
    private TextView reward50Text;

    /* 表情区域根节点 */
    private LinearLayout emotionContent;
    /* 多图相册 */
    private LinearLayout previewPicContainer;
    /**
     * Found in findViews; no method here reads it.
     */
    LinearLayout previewPicRoot;

    HorizontalScrollView prePicScroll;

    /* 打赏区域 */
    private LinearLayout rewardContent;
    private LinearLayout inputMenuContent;

    /* 选择照片背景layout */
    private RelativeLayout addPicLayout;
    /* 选择照片按钮 */
    private ImageView selectPicButton;

    /* 输入框根节点 */
    private View inputRoot;
    /* 表情根节点 */
    private ViewPager emotionPager;

    private LinearLayout pointRoot;
    private LinearLayout pointContainer;

    /**
     * Built with a reference to this view in initEmotionPager; the dot count beside it comes from
     * getPageCount.
     */
    private EmotionPagerAdapter emotionAdapter;

    /**
     * Three reward prefixes loaded from resources in init, in the order of the reward codes;
     * setRewardText and removeRewardPrefix strip them from the front of the text.
     */
    String[] rewardTexts;

    /* 屏幕宽度 */
    private int screenWidth = 1080;
    /**
     * Root heights in pixels for the expanded and collapsed states, recomputed by every
     * refreshLayout.
     */
    private int heightShow = 0;
    private int heightHide = 0;

    /**
     * Initialized before the constructor body runs, so refreshLayout can already post to it from
     * init; it receives the what codes -1, 0, 1, 101 and 102.
     */
    Handler handler = new InputViewTTHandler(this);

    /**
     * Both constructors share init, so code or XML inflation give the same child views and
     * listeners.
     */
    public InputViewTT(Context context) {
        super(context);
        init(context);
    }

    public InputViewTT(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 计算布局的高度，用于动态调节高度
     */
    private int calcInputHeight(boolean isShowPrePic) {
        // The expanded height starts at 270 dp and the collapsed one at 50 dp; 50 dp more goes to
        // whichever one is returned when pictures are attached. Example: with two paths and
        // isShowPrePic false, this returns 50 + 50 = 100 dp in pixels.
        int heightNoPic = Utils.dipToPx(context, 270); // 没有图片时展开的高度
        int inputHeightFixed = Utils.dipToPx(context, 50);
        LogUtils.log("没有图片的高度show 1：" + heightNoPic);
        LogUtils.log("没有图片的高度hide 1：" + inputHeightFixed);

        if (isShowPrePic) {
            if (picPaths != null && picPaths.size() > 0) {
                heightNoPic = heightNoPic + Utils.dipToPx(context, 50);
                LogUtils.log("有图片的高度show 2：" + heightNoPic);
            }
        } else {
            if (picPaths != null && picPaths.size() > 0) {
                inputHeightFixed = inputHeightFixed + Utils.dipToPx(context, 50);
                LogUtils.log("有图片的高度hide 2：" + inputHeightFixed);

            }
        }
        return isShowPrePic ? heightNoPic : inputHeightFixed;
    }

    /**
     * 初始化Inputview
     *
     * @param context 上下文
     */
    private void init(Context context) {
        // The order matters: the layout must be inflated before findViews can look up its
        // children, and findViews must run before bindListeners touches them.
        this.context = context;
        picPaths = new ArrayList<String>();
        rewardTexts = new String[]{getResources().getString(R.string.string_inputview_reward_1), getResources().getString(R.string.string_inputview_reward_10), getResources().getString(R.string.string_inputview_reward_50)};
        LayoutInflater.from(context).inflate(R.layout.view_inputview_tt, this);
        // Runs before findViews, so inputRoot is still null and setInputRootHei changes nothing
        // here; only the two heights are stored, and message 102 is sent because picPaths is
        // empty.
        refreshLayout();
        findViews();
        bindListeners();
    }


    /**
     * Showing sets showType to 100, but hiding leaves showType alone, so callers that hide must
     * set the mode some other way.
     */
    private void setInputMenuVisible(boolean isVisible) {
        if (isVisible) {
            showType = 100;
            inputMenuContent.setVisibility(View.VISIBLE);
        } else {
            inputMenuContent.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the reward prefix at the front of the text for the chosen one and keeps the rest.
     * Example: "<prefix of 10>hello" followed by a tap on the first reward gives "<prefix of
     * 1>hello". A code outside 1 to 3 only strips the existing prefix.
     */
    private void setRewardText(int reward) {
        String rewardString = "";
        switch (reward) {
            case 1:
                rewardString = rewardTexts[0];
                break;

            case 2:
                rewardString = rewardTexts[1];
                break;

            case 3:
                rewardString = rewardTexts[2];
                break;

            default:
                break;
        }

        // Only one prefix is stripped, and the checks run in index order, so if one reward text
        // starts with another, the first match wins.
        Editable editable = contentEdit.getText();
        // 去掉已有的打赏前缀，余下的当作正常文字
        if (editable.toString().startsWith(rewardTexts[0])) {
            editable = (Editable) editable.subSequence(rewardTexts[0].length(), editable.length());
        } else if (editable.toString().startsWith(rewardTexts[1])) {
            editable = (Editable) editable.subSequence(rewardTexts[1].length(), editable.length());
        } else if (editable.toString().startsWith(rewardTexts[2])) {
            editable = (Editable) editable.subSequence(rewardTexts[2].length(), editable.length());
        }

        // 分段写入
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString ss1 = new SpannableString(rewardString);
        // The color covers only the prefix; with SPAN_EXCLUSIVE_EXCLUSIVE, text typed at its edges
        // does not pick up the color.
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.inputview_reward_test_color));
        ss1.setSpan(span, 0, rewardString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ss1);
        spannableStringBuilder.append(editable);
        contentEdit.setText(spannableStringBuilder);
        // Puts the cursor after the whole rebuilt text, so typing continues after the user's own
        // words.
        contentEdit.setSelection(contentEdit.getText().toString().length());
    }

    /**
     * Like the menu setter, only showing changes showType (to 4).
     */
    private void setRewardVisible(boolean isVisible) {
        if (isVisible) {
            showType = 4;
            rewardContent.setVisibility(View.VISIBLE);
        } else {
            rewardContent.setVisibility(View.GONE);
        }
    }

    /**
     * Has an empty body, so the placeholder calls in applyLayoutMode, mode 3 included, change
     * nothing.
     */
    private void setPlaceholderState(boolean isVisible) {
    }

    /**
     * 控件绑定监听器
     */
    private void bindListeners() {
        // This view is the shared click listener; onClick routes on the view id.
        emotionButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        selectPicButton.setOnClickListener(this);
        emotionPager.setOnPageChangeListener(this);
        addPicButton.setOnClickListener(this);
        addPicLayout.setOnClickListener(this);
        // 打赏编辑框的处理
        rewardButton.setOnClickListener(this);
        reward1Text.setOnClickListener(this);
        reward10Text.setOnClickListener(this);
        reward50Text.setOnClickListener(this);
        // Key events on the edit box go to InputViewTTKeyListener, which is given this view.
        contentEdit.setOnKeyListener(new InputViewTTKeyListener(this));
    }

    /**
     * Showing sets showType to 2 and shows the pager, its container and the page dots together;
     * hiding hides all three.
     */
    private void setEmotionVisible(boolean isVisible) {
        if (isVisible) {
            showType = 2;
            emotionPager.setVisibility(View.VISIBLE);
            emotionContent.setVisibility(View.VISIBLE);
            pointRoot.setVisibility(View.VISIBLE);
        } else {
            emotionPager.setVisibility(View.GONE);
            emotionContent.setVisibility(View.GONE);
            pointRoot.setVisibility(View.GONE);
        }
    }

    /**
     * All lookups are in the view inflated by init; initEmotionPager runs last because it needs
     * emotionPager and pointContainer.
     */
    private void findViews() {
        inputRoot = findViewById(R.id.inputRoot);
        emotionPager = (ViewPager) findViewById(R.id.vpEmotion);
        emotionContent = (LinearLayout) findViewById(R.id.llEmotionContent);
        emotionButton = (ImageView) findViewById(R.id.iputviewEmotion);
        contentEdit = (EditText) findViewById(R.id.etCoummunityContent);
        sendButton = (TextView) findViewById(R.id.iputviewSend);
        pointContainer = (LinearLayout) findViewById(R.id.llPointContent);
        pointRoot = (LinearLayout) findViewById(R.id.llPointRoot);
        selectPicButton = (ImageView) findViewById(R.id.ivCommunitySelectPic);
        previewPicContainer = (LinearLayout) findViewById(R.id.inputPreviewPic);
        previewPicRoot = (LinearLayout) findViewById(R.id.inputPreviewPicRoot);
        addPicButton = (ImageView) findViewById(R.id.ivAddPic);
        addPicLayout = (RelativeLayout) findViewById(R.id.rlAddPic);
        prePicScroll = (HorizontalScrollView) findViewById(R.id.mHorizontalScrollView);
        menuButton = (ImageView) findViewById(R.id.inputviewMenu);

        //　打赏
        rewardContent = (LinearLayout) findViewById(R.id.llRewardContent);
        inputMenuContent = (LinearLayout) findViewById(R.id.llInputMenuContent);
        rewardButton = (ImageView) findViewById(R.id.ivCommunityReward);
        reward1Text = (TextView) findViewById(R.id.tvReward1);
        reward10Text = (TextView) findViewById(R.id.tvReward10);
        reward50Text = (TextView) findViewById(R.id.tvReward50);

        // 初始化表情页
        initEmotionPager();
    }

    /**
     * Strips the first matching reward prefix by replacing the text with the rest, and returns
     * whether one was found; if the text has no prefix, it is left as it was.
     */
    final boolean removeRewardPrefix() {
        String content = contentEdit.getText().toString();
        if (content.toString().startsWith(rewardTexts[0])) {
            CharSequence sequence = contentEdit.getText().subSequence(rewardTexts[0].length(), content.length());
            contentEdit.setText(sequence);
            return true;
        } else if (content.toString().startsWith(rewardTexts[1])) {
            CharSequence sequence = contentEdit.getText().subSequence(rewardTexts[1].length(), content.length());
            contentEdit.setText(sequence);
            return true;
        } else if (content.toString().startsWith(rewardTexts[2])) {
            CharSequence sequence = contentEdit.getText().subSequence(rewardTexts[2].length(), content.length());
            contentEdit.setText(sequence);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 表情的Page数量
     *
     * @return 表情的Page数量
     */
    final int getPageCount() {
        // There are 20 faces per page, rounded up. Examples: 45 faces give 2.25, so 3 pages; 40
        // give exactly 2; 20 or fewer, including none, give 1.
        float realPageCount = (float) MsgFaceUtils.faceImgs.length / 20;
        if (realPageCount <= 1) {
            return 1;
        }
        return (int) realPageCount == realPageCount ? (int) realPageCount : (int) realPageCount + 1;
    }

    /**
     * 用户信息
     */
    private UserInfoModelNew getUserInfoModel() {
        // Reads a new UserPrefs built on the application context at each call; no method here
        // calls this.
        UserPrefs helper = new UserPrefs(getContext().getApplicationContext());
        return helper.getUserInfo();
    }


    /**
     * Uses the no-argument InputMethodManager.isActive, which reports whether any view is active
     * in the input method, not only contentEdit.
     */
    private boolean isKeyboardActive() {
        return ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
    }

    private void initEmotionPager() {
        emotionAdapter = new EmotionPagerAdapter(InputViewTT.this);
        emotionPager.setAdapter(emotionAdapter);

        // Adds one dot per emoji page: a square 5 dp wide with a 5 dp left margin.
        int pageCount = getPageCount();
        for (int i = 0; i < pageCount; i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.bg_community_point_unselect);
            int dpT = AppUtils.dpToPx(5.0F, context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpT, dpT);
            params.setMargins(dpT, 0, 0, 0);
            view.setLayoutParams(params);
            pointContainer.addView(view);
            // Runs inside the loop, so the first dot is marked again after each dot is added; at
            // the end only dot 0 is shown as selected.
            setEmotionPagerStata(0);
        }
    }


    /**
     * Uses the same codes as showPanel, but posts a different set of runnables. The current
     * showType is the input, so it reopens whatever mode was last recorded.
     */
    public void reshowPanel() {
        switch (showType) {
            case -1:
                // For -1, 0 and 1, the handler gets the code as its what, and showType is set at
                // once, before the handler acts.
                handler.sendEmptyMessage(-1);
                showType = -1;
                break;

            case 0:
                handler.sendEmptyMessage(0);
                showType = 0;
                break;

            case 1:
                handler.sendEmptyMessage(1);
                showType = 1;
                break;

            case 2:
                // 当前显示表情
                hideKeyboard();
                // For 2, 4 and 100, showType is not changed here. The runnable is posted after
                // getDelayedTime, so it runs 300 ms after the keyboard hide request when an input
                // method was active.
                emotionContent.postDelayed(new PanelShowRunnable(this), getDelayedTime());
                break;

            case 4:
                // 当前显示打赏
                hideKeyboard();
                rewardContent.postDelayed(new PanelHideRunnable(this), getDelayedTime());
                break;

            case 100:
                // 当前显示菜单
                hideKeyboard();
                rewardContent.postDelayed(new PicListRunnable(this), getDelayedTime());
                break;

            default:
                break;
        }
    }


    /**
     * When the current mode is -1 or 1, the root is sized to the collapsed height; for any other
     * value, including 0, the expanded height is used.
     */
    private void refreshLayout() {
        heightShow = calcInputHeight(true);
        heightHide = calcInputHeight(false);
        // Message 101 signals that pictures are attached; 102 signals that there are none, or that
        // picPaths is null.
        if (picPaths != null) {
            if (picPaths.size() > 0) {
                handler.sendEmptyMessage(101);
            } else {
                handler.sendEmptyMessage(102);
            }
        } else {
            handler.sendEmptyMessage(102);
        }

        if (showType == -1 || showType == 1) {
            setInputRootHei(false);
        } else {
            setInputRootHei(true);
        }
    }

    private void addGlobalLayoutListener() {
        // Each call adds a new listener instance to the preview scroll view's tree observer, and
        // both setPicPaths and mode 3 call it.
        prePicScroll.getViewTreeObserver().addOnGlobalLayoutListener(new InputViewTTLayoutListener(this));
    }

    /**
     * Highlights the dot at index and clears the rest. An index at or past the dot count returns
     * with no change; a negative index leaves every dot unselected.
     */
    private void setEmotionPagerStata(int index) {
        if (pointContainer != null) {
            int count = pointContainer.getChildCount();
            if (index >= count) {
                return;
            }

            for (int i = 0; i < count; i++) {
                View view = pointContainer.getChildAt(i);
                if (i == index) {
                    view.setBackgroundResource(R.drawable.bg_community_point_select);
                } else {
                    view.setBackgroundResource(R.drawable.bg_community_point_unselect);
                }
            }
        }
    }

    /**
     * Replaces inputRoot's layout params with fresh ones of screenWidth by the stored height, so
     * any margins or weight from XML are lost. The width stays at 1080 px until setScreenWidth is
     * called.
     */
    private void setInputRootHei(boolean isShow) {
        if (inputRoot != null) {
            LinearLayout.LayoutParams params = null;
            if (isShow) {
                params = new LinearLayout.LayoutParams(screenWidth, heightShow);
            } else {
                params = new LinearLayout.LayoutParams(screenWidth, heightHide);
            }
            inputRoot.setLayoutParams(params);
        }
    }

    /**
     * 展示面板
     *
     * @param type
     */
    public void showPanel(int type) {
        // Codes 3 and any unlisted value do nothing. The toggles in onClick compare showType,
        // which for 2, 4 and 100 changes only when the matching setter runs with true.
        switch (type) {
            case -1:
                handler.sendEmptyMessage(-1);
                showType = -1;
                break;

            case 0:
                handler.sendEmptyMessage(0);
                showType = 0;
                break;

            case 1:
                handler.sendEmptyMessage(1);
                showType = 1;
                break;

            case 2:
                // 当前显示表情
                hideKeyboard();
                // These retry runnables are the ones reshowPanel does not use; the delay rule is
                // the same as there.
                emotionContent.postDelayed(new PanelShowRetryRunnable(this), getDelayedTime());
                break;

            case 4:
                // 当前显示打赏
                hideKeyboard();
                rewardContent.postDelayed(new PanelHideRetryRunnable(this), getDelayedTime());
                break;

            case 100:
                // 当前显示菜单
                hideKeyboard();
                rewardContent.postDelayed(new PicListRetryRunnable(this), getDelayedTime());
                break;

            default:
                break;
        }
    }


    /**
     * Keeps its own copy of the paths; later changes to the caller's list do not reach it.
     * isInitList forces a full rebuild.
     */
    public void setPicPaths(List<String> newPathList, boolean isInitList) {
        // Shortcut: when the new list has the same 1 to 5 paths in the same order as the current
        // one, the copy is replaced and the method returns without rebuilding previews or heights.
        // Example: [a,b] after [a,b] returns early, while [a,c] falls through.
        if ((!isInitList) && (picPaths != null) && (newPathList != null)) {
            // Lists longer than MAX_ROWS_OF_GRID reach the default branch, so they are always
            // rebuilt even when they match.
            if ((picPaths.size() > 0) && (picPaths.size() == newPathList.size())) {
                switch (newPathList.size()) {
                    case 1:
                        if (picPaths.get(0).equals(newPathList.get(0))) {
                            picPaths.clear();
                            picPaths.addAll(newPathList);
                            return;
                        }
                        break;

                    case 2:
                        if (picPaths.get(0).equals(newPathList.get(0)) && picPaths.get(1).equals(newPathList.get(1))) {
                            picPaths.clear();
                            picPaths.addAll(newPathList);
                            return;
                        }
                        break;

                    case 3:
                        if (picPaths.get(0).equals(newPathList.get(0)) && picPaths.get(1).equals(newPathList.get(1)) && picPaths.get(2).equals(newPathList.get(2))) {
                            picPaths.clear();
                            picPaths.addAll(newPathList);
                            return;
                        }
                        break;

                    case 4:
                        if (picPaths.get(0).equals(newPathList.get(0)) && picPaths.get(1).equals(newPathList.get(1)) && picPaths.get(2).equals(newPathList.get(2)) && picPaths.get(3).equals(newPathList.get(3))) {
                            picPaths.clear();
                            picPaths.addAll(newPathList);
                            return;
                        }
                        break;

                    case 5:
                        if (picPaths.get(0).equals(newPathList.get(0)) && picPaths.get(1).equals(newPathList.get(1)) && picPaths.get(2).equals(newPathList.get(2)) && picPaths.get(3).equals(newPathList.get(3)) && picPaths.get(4).equals(newPathList.get(4))) {
                            picPaths.clear();
                            picPaths.addAll(newPathList);
                            return;
                        }
                        break;

                    default:
                        break;
                }
            }
        }
        // A null list leaves picPaths empty rather than null, so the other methods can keep
        // reading it.
        picPaths.clear();
        if (newPathList != null) {
            picPaths.addAll(newPathList);
        }
        // Heights are recomputed before the previews change, so the collapsed and expanded sizes
        // already include or drop the extra 50 dp for the picture strip.
        refreshLayout();
        if (newPathList == null) {
            previewPicContainer.removeAllViews();
            addPicLayout.setVisibility(View.VISIBLE);
        } else if (newPathList.size() > 0) {
            // Example: with 4 paths the add tile stays visible; with 5 or more it is hidden.
            if (newPathList.size() < MAX_ROWS_OF_GRID) {
                addPicLayout.setVisibility(View.VISIBLE);
            } else {
                addPicLayout.setVisibility(View.GONE);
            }
            previewPicContainer.removeAllViews();
            for (int i = 0; i < newPathList.size(); i++) {
                String path = newPathList.get(i);
                // Each preview gets its position in the list, so delete callbacks from
                // InputViewTTListener can refer to a path by index.
                ViewPreViewPictureAndDelete2 preView = new ViewPreViewPictureAndDelete2(context);
                preView.setPicture(path, i, true);
                preView.setOnViewPreViewPictureAndDeleteListener(new InputViewTTListener(this));
                previewPicContainer.addView(preView);
            }
            // Registered only when previews were added, so the scroll view gets a layout callback
            // after they are laid out.
            addGlobalLayoutListener();
        } else {
            previewPicContainer.removeAllViews();
            addPicLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Uses the edit box's window token, so it does nothing before findViews has set contentEdit.
     */
    public void hideKeyboard() {
        if (contentEdit != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        }
    }

    /**
     * Each mode first hides the other panels, then shows its own and sets the root height. Modes 0
     * and 1 give the same result, and only -1 also hides the keyboard. Only modes 2, 4 and 100
     * change showType, through their setters.
     */
    public void applyLayoutMode(int mode) {
        switch (mode) {
            case -1:
                hideKeyboard();
                setEmotionVisible(false);
                setPlaceholderState(false);
                setInputRootHei(false);
                setRewardVisible(false);
                setInputMenuVisible(false);
                break;

            case 0:
                setEmotionVisible(false);
                setPlaceholderState(false);
                setInputRootHei(false);
                setRewardVisible(false);
                setInputMenuVisible(false);
                break;

            case 1:
                setEmotionVisible(false);
                setPlaceholderState(false);
                setRewardVisible(false);
                setInputMenuVisible(false);
                setInputRootHei(false);
                break;

            case 2:
                setPlaceholderState(false);
                setRewardVisible(false);
                setInputMenuVisible(false);
                setEmotionVisible(true);
                setInputRootHei(true);
                break;

            // Mode 3 shows no panel, since the placeholder setter is empty; it expands the root
            // and registers a new layout listener on the preview scroll view.
            case 3:
                setEmotionVisible(false);
                setRewardVisible(false);
                setInputMenuVisible(false);
                setPlaceholderState(true);
                setInputRootHei(true);
                addGlobalLayoutListener();
                break;

            case 4:
                setEmotionVisible(false);
                setPlaceholderState(false);
                setInputMenuVisible(false);
                setRewardVisible(true);
                setInputRootHei(true);
                break;

            case 100:
                setEmotionVisible(false);
                setPlaceholderState(false);
                setRewardVisible(false);
                setInputMenuVisible(true);
                setInputRootHei(true);
                break;

            default:
                break;
        }
    }


    /**
     * 清除输入框内容
     */
    public void clearContent() {
        if (contentEdit != null) {
            contentEdit.setText("");
        }
    }

    /**
     * 面板是否收起
     */
    public boolean isPanelHidden() {
        return showType == -1;
    }


    public int getDelayedTime() {
        // Example: 300 ms if an input method is active when asked, otherwise 0, so the panel
        // runnables run at once when no keyboard is up.
        return isKeyboardActive() ? 300 : 0;
    }

    @Override
    public void onClick(View v) {
        // The reward, emoji and menu buttons each toggle: if their mode is already current they
        // call showPanel(0), otherwise they open their own mode.
        switch (v.getId()) {
            case R.id.ivCommunitySelectPic:
                if (inputViewClickListener != null) {
                    inputViewClickListener.onInputViewClick(4, 0, "");
                }
                break;

            case R.id.ivCommunityReward:
                if (this.showType == 4) {
                    showPanel(0);
                } else {
                    showPanel(4);
                }
                break;

            case R.id.tvReward1:
                setRewardText(REWARD_1);
                break;

            case R.id.tvReward10:
                setRewardText(REWARD_10);
                break;

            case R.id.tvReward50:
                setRewardText(REWARD_50);
                break;
            case R.id.iputviewEmotion:
                if (showType == 2) {
                    showPanel(0);
                } else {
                    showPanel(2);
                }
                break;

            case R.id.iputviewSend:
                if ((contentEdit != null) && (inputViewClickListener != null)) {
                    // Hands over the live Editable, not a snapshot, so the listener sees the text
                    // with its reward color span.
                    inputViewClickListener.onInputViewClick(3, 0, contentEdit.getText());
                }
                break;

            case R.id.rlAddPic:
            case R.id.ivAddPic:
                if (inputViewClickListener != null) {
                    // The add-picture tile and its icon share this case, so a tap on either sends
                    // the same code 7.
                    inputViewClickListener.onInputViewClick(7, 0, "");
                }
                break;
            case R.id.inputviewMenu:
                if (showType == 100) {
                    showPanel(0);
                } else {
                    showPanel(100);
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the dot row in step with the emoji page shown.
     */
    @Override
    public void onPageSelected(int position) {
        setEmotionPagerStata(position);
    }


    public void setHintText(String text) {
        // Both null and empty strings become an empty hint.
        if (TextUtils.isEmpty(text)) {
            contentEdit.setHint("");
        } else {
            contentEdit.setHint(text);
        }
    }


    public void setOnInputViewClickListener(OnInputViewClickListener listener) {
        this.inputViewClickListener = listener;
    }


    /**
     * Only shows or hides the preview scroll view; picPaths and the heights are not changed.
     */
    public void setPrePicState(boolean prePicState) {
        if (prePicState) {

            if (prePicScroll != null) {
                prePicScroll.setVisibility(View.VISIBLE);
            }
        } else {

            if (prePicScroll != null) {
                prePicScroll.setVisibility(View.GONE);
            }
        }
    }

    public void setReplyObject(boolean isReplyObject) {
        // 是否显示选择照片按钮
        if (isReplyObject) {
            selectPicButton.setVisibility(View.VISIBLE);
        } else {
            selectPicButton.setVisibility(View.GONE);
        }
    }

    /**
     * Takes pixels and affects only later setInputRootHei calls; the current layout params are not
     * updated.
     */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * Sets the mode without changing any layout. This affects the onClick toggles, isPanelHidden,
     * reshowPanel and the height chosen by refreshLayout.
     */
    public void setShowTypeValue(int showType) {
        this.showType = showType;
    }

}

/*
 * Renders one forecast question (trunk, main topic, analysis, options, answer and knowledge point)
 * and handles moving to the previous or next question, revealing the answer and toggling a
 * mastered flag. setdata, or InitQuestionData and onAttachedToWindow, which fetch the current
 * question from ForecastTestPointQuestionActivity, stores each content list and shows its plain
 * "normal" text at once. It also hands every "tex" and "pic" part to an ImageLoadThread tagged
 * with a section code: 0 trunk, 1 main topic, 2 analysis, 3 answer, 4 options. setMyOptions and
 * setMyAnswer take loaded RichTextPart lists and rebuild the text with ImageSpans sized by
 * buildImageSpan from screenWidth and screenDensity. Bitmaps are fetched over HTTP and cached on
 * external storage under an MD5-of-URL file name, and clicks go to the change, master and has-look
 * listeners, gated by canOperateBottom and canOperateISee.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.app.ForecastTestPointQuestionActivity;
import com.jalsaza.universitystrategy.model.MyInterface.OnForecastHasLookQuestionListener;
import com.jalsaza.universitystrategy.model.MyInterface.OnForecastQuestionChangeListener;
import com.jalsaza.universitystrategy.model.MyInterface.OnForecastQuestionMasterListener;
import com.jalsaza.universitystrategy.model.MyInterface.QuestionViewPagerInitData;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastQuestionInfoModelNet;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastQuestionOptionContentDataModel;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastQuestionOptionDataModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.SelectionRegistry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示预测的题目
 */
public class ViewForecastQuestion extends LinearLayout implements
	View.OnClickListener, QuestionViewPagerInitData {
    Handler handler = new QuestionHandler(this);
    private String questionId;
    private String subjectId;
    /**
     * Master state passed in by setISeeorNot; when non-blank it takes precedence over the value
     * stored in SelectionRegistry for the question.
     */
    private String iSeeOrNotSetting;
    private Context context;
    // 题干
    CustomTextView trunkView;
    // 题目主题
    CustomTextView titleView;
    // 解析
    CustomTextView analyticalView;
    // 选项容器
    private LinearLayout optionsContainer;
    // 答案
    private CustomTextView answerView;
    // 知识点
    private CustomTextView knowledgeView;

    private RelativeLayout bottomLayout;

    private LinearLayout bottomLeftLayout;
    private LinearLayout bottomRightLayout;
    // 左边箭头,查看上一题
    private ImageView leftArrow;
    // 右边箭头
    private ImageView rightArrow;

    private TextView paperNameView;
    private TextView viewNumView;
    private TextView masterRateView;

    private boolean showBottom = true;
    private boolean showAnswer = true;
    private boolean canOperateBottom = true;
    private boolean canOperateISee = true;

    // 查看答案布局
    private LinearLayout seeAnswerLayout;
    private LinearLayout hiddenAnswerLayout;
    // 加载布局
    View loadingLayout;

    /**
     * Pixel width used to fit pictures and formulas. While it stays 0, pictures keep their natural
     * size, and formulas do too because the computed show width is negative.
     */
    private int screenWidth = 0;

    /**
     * Multiplier for picture heights in buildImageSpan. At its default 0, a picture gets 0x0
     * bounds once screenWidth is set, so set both before images load.
     */
    private float screenDensity = 0;

    private float textHeight = 0;// 每个字的高度

    /**
     * Directory of the on-disk bitmap cache, set in init; files in it are named by the md5 of the
     * image URL.
     */
    private String picCacheDir;

    /**
     * Mirrors the icon on masterImage: true means the mastered icon is shown. It is changed by
     * setMasterState and by taps on the icon.
     */
    private boolean isMaster = false;
    private ForecastQuestionInfoModelNet currentQuestion;

    /**
     * Raw content lists of the current question, kept after setdata; options and answerContent are
     * read again by setMyOptions and setMyAnswer to rebuild spans.
     */
    List<ForecastQuestionOptionContentDataModel> trunkContent;
    List<ForecastQuestionOptionContentDataModel> mainTopicContent;
    List<ForecastQuestionOptionContentDataModel> analyticalStepContent;
    private List<ForecastQuestionOptionDataModel> options;
    private List<ForecastQuestionOptionContentDataModel> answerContent;
    private ImageView masterImage;
    private OnForecastQuestionMasterListener masterListener;
    private OnForecastQuestionChangeListener changeListener;
    private OnForecastHasLookQuestionListener hasLookListener;
    private View dividerView;

    public ViewForecastQuestion(Context context) {
	super(context);
	init(context);
    }

    /***
     * 构建选项的span
     */
    private SpannableStringBuilder buildOptionSpan(
	    ForecastQuestionOptionContentDataModel optionData,
	    List<RichTextPart> richTexts, boolean isAnswer, Integer index) {
	// Scans richTexts for the first part whose url ends with the content value. With index null
	// the first match wins; otherwise only a match whose part index equals index is returned, and
	// the scan goes on past matches with other indexes. The neighbours passed on are the adjacent
	// entries of richTexts, not of the content list. Returns null when nothing matches, and
	// callers then drop that part.
	SpannableStringBuilder options = null;
	RichTextPart richTextPart;
	RichTextPart prePart;
	RichTextPart nextPart;
	for (int j = 0; j < richTexts.size(); j++) {
	    richTextPart = richTexts.get(j);
	    if (richTextPart.url.endsWith(optionData.value)) {
		if (j - 1 < 0) {
		    prePart = null;
		} else {
		    prePart = richTexts.get(j - 1);
		}
		if (j + 1 > richTexts.size() - 1) {
		    nextPart = null;
		} else {
		    nextPart = richTexts.get(j + 1);
		}
		SpannableStringBuilder imageSpan = buildImageSpan(richTextPart,
			prePart, nextPart, isAnswer);
		if (index == null) {
		    return imageSpan;
		} else if (index == richTextPart.index) {
		    return imageSpan;
		}
	    }
	}
	return options;
    }

    /***
     * 构建 图片span
     */
    private SpannableStringBuilder buildImageSpan(RichTextPart richText,
	    RichTextPart preTextPart, RichTextPart nextTextPart, boolean isAnswer) {
	if (richText == null) {
	    return null;
	}

	// 显示的mBitmap对象
	Drawable mdrawable = new BitmapDrawable(richText.bitmap);
	// 设置图片显示大小为自身的大小
	mdrawable.setBounds(0, 0, richText.width, richText.height);
	// 公式要根据控件显示等比例压缩大小
	if (richText.type.equals("pic")) {
	    // Pictures are resized only after setScreenWidth has run; before that the drawable keeps
	    // the part's own width and height.
	    if (screenWidth > 0) {
		int showWidth = 0;
		if (isAnswer) {// 答案的内容距离左边要减去边距100，加上距右边距15
		    int margin = AppUtils.dipToPx(100.0F, context);
		    int rightMargin = AppUtils.dipToPx(15.0F, context);
		    showWidth = screenWidth - (margin + rightMargin);
		} else {// 选项的内容距离左边的距离为15,右边距也为15
		    int margin = AppUtils.dipToPx(15.0F, context);
		    showWidth = screenWidth - margin * 2;
		}
		if (showWidth > 0) {
		    int imgWidth = richText.width;
		    int imgHeight = richText.height;
		    // Height is scaled by screenDensity, and width follows the aspect ratio in integer
		    // arithmetic, so the part height must be non-zero or the division throws. Example:
		    // 200x50 at density 2 gives 400x100; with showWidth 600 it is shown at 400x100, with
		    // showWidth 300 it shrinks to 300x75.
		    int moreDenHeight = (int) (imgHeight * screenDensity);
		    float moreDenWidth = imgWidth * moreDenHeight / imgHeight;
		    if (showWidth > moreDenWidth) {// 如果图片的宽小于控件的宽度,就按加载的图片的尺寸显示
			int denWidth = (int) moreDenWidth;
			mdrawable.setBounds(0, 0, denWidth, moreDenHeight);
		    } else if (showWidth <= moreDenWidth) {// 如果图片的宽大于控件的宽度
			// ,计算它应该设的最大宽度为控件显示宽的宽度，高度根据宽度来计算得出
			int realWidth = showWidth;
			int realHeight = (int) (realWidth * moreDenHeight / moreDenWidth);
			mdrawable.setBounds(0, 0, realWidth, realHeight);
		    }
		}
	    }

	    System.out.println(" mRemoteImage.width:" + richText.width + "  "
		    + richText.height);

	} else if (richText.type.equals("tex")) {// 公式根据控件显示的图片居中来计算显示
	    // Formulas skip the screenWidth check, but with screenWidth 0 the show width is negative,
	    // so the natural size stays.
	    int showWidth = 0;

	    if (isAnswer) {// 答案的内容距离左边要减去边距100，加上距右边距15
		int margin = AppUtils.dipToPx(100.0F, context);
		int rightMargin = AppUtils.dipToPx(15.0F, context);
		showWidth = screenWidth - (margin + rightMargin);
	    } else {// 选项的内容距离左边的距离为15,右边距也为15
		int margin = AppUtils.dipToPx(15.0F, context);
		showWidth = screenWidth - margin * 2;
	    }

	    if (showWidth > 0) {
		int imgWidth = richText.width;
		int imgHeight = richText.height;
		// Formulas are not scaled by density, so moreDenWidth equals the part width.
		int moreDenHeight = imgHeight * 1;
		float moreDenWidth = imgWidth * moreDenHeight / imgHeight;

		if (moreDenWidth >= showWidth) {// 比控件宽,缩放到一样宽
		    // 缩放图片的高度
		    moreDenHeight = (int) (showWidth * moreDenHeight / moreDenWidth);
		    mdrawable.setBounds(0, 0, showWidth, moreDenHeight);
		} else {// 如果比控件窄,看高度是否大于最大高度,如果大于则等比例缩小
		    // A formula narrower than the show width but taller than 100dp is shrunk to that
		    // height with its width scaled alike. Example: a 300x400 formula, showWidth 600 and
		    // 100dp equal to 300px gives 225x300.
		    int maxHeight = AppUtils.dipToPx(100.0F,
			    context);
		    if (moreDenHeight > maxHeight) {
			int denWidth = (int) moreDenWidth;
			denWidth = denWidth * maxHeight / moreDenHeight;
			moreDenHeight = maxHeight;
			mdrawable.setBounds(0, 0, denWidth, moreDenHeight);

		    } else {// 则按正常的显示
			int denWidth = (int) moreDenWidth;
			mdrawable.setBounds(0, 0, denWidth, moreDenHeight);
			LogUtils.log("小于最大高度的url："
				+ richText.url + "   mdenWidth:"
				+ moreDenWidth + "    mdenHeight+"
				+ moreDenHeight);
		    }

		}
	    }
	}

	// The url text serves as placeholder characters; the ImageSpan covers all of them, so the
	// image is drawn in place of the url.
	SpannableString optionss = new SpannableString(richText.url);
	ImageSpan imageSpan = new ImageSpan(mdrawable);
	optionss.setSpan(imageSpan, 0, richText.url.length(),
		Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	SpannableStringBuilder spanText = new SpannableStringBuilder();
	spanText.clear();

	// A picture gets its own line when the neighbouring part in richTexts is also a formula or
	// picture; formulas always stay inline.
	if (preTextPart != null
		&& (preTextPart.type.equals("tex") || preTextPart.type
			.equals("pic"))
		&& richText.type.equals("pic")) {
	    spanText.append("\n");
	}
	spanText.append(optionss);
	if (nextTextPart != null
		&& (nextTextPart.type.equals("tex") || nextTextPart.type
			.equals("pic"))
		&& richText.type.equals("pic")) {
	    spanText.append("\n");
	}

	return spanText;
    }

    /**
     * 构建文本
     */
    private SpannableStringBuilder buildNormalText(
	    List<ForecastQuestionOptionContentDataModel> mData) {
	// Only "normal" parts are joined; formulas and pictures are left out here and are added by
	// buildContentSpan once loaded parts exist. Null input gives null, and empty input gives an
	// empty builder.
	if (mData == null) {
	    return null;
	}
	SpannableStringBuilder repeat = new SpannableStringBuilder();
	for (ForecastQuestionOptionContentDataModel contentDataModel : mData) {
	    if ("normal".equals(contentDataModel.type)) {
		SpannableString options = new SpannableString(
			contentDataModel.value);
		repeat.append(options);
	    }

	}
	return repeat;
    }

    /**
     * 构建正文span
     */
    SpannableStringBuilder buildContentSpan(
	    List<ForecastQuestionOptionContentDataModel> mData,
	    List<RichTextPart> richTexts, boolean isAnswer, Integer index) {
	// Walks the content in order. Normal text is appended as is, tex and pic parts are replaced by
	// the matching image span, and image parts with no loaded match are dropped. Parts of any
	// other type are ignored.
	if (mData == null) {
	    return null;
	}
	SpannableStringBuilder repeat = new SpannableStringBuilder();
	SpannableStringBuilder options = null;
	for (ForecastQuestionOptionContentDataModel contentDataModel : mData) {
	    if ("normal".equals(contentDataModel.type)) {
		SpannableString Optionss = new SpannableString(
			contentDataModel.value);
		repeat.append(Optionss);
	    } else if ("tex".equals(contentDataModel.type)) {
		options = buildOptionSpan(contentDataModel, richTexts, isAnswer,
			index);
		if (options != null) {
		    repeat.append(options);
		}
	    } else if ("pic".equals(contentDataModel.type)) {
		options = buildOptionSpan(contentDataModel, richTexts, isAnswer,
			index);
		if (options != null) {
		    repeat.append(options);
		}
	    }
	}
	return repeat;
    }

    private void measureTextHeight() {
	// Font size in pixels minus the title's top and bottom padding.
	int paddingBottom = titleView.getPaddingBottom();
	int paddingTop = titleView.getPaddingTop();
	textHeight = titleView.getTextSize() - paddingBottom - paddingTop;
    }

    /***
     * 本地初始化
     * 
     * @param context
     */
    private void init(Context context) {
	// bindViews must run before bindClickListeners and measureTextHeight, which use the bound
	// views. The view then registers itself with ForecastTestPointQuestionActivity.
	this.context = context;
	picCacheDir = Environment.getExternalStorageDirectory().getPath()
		+ "/gaokao/pic/";

	LayoutInflater inflater = LayoutInflater.from(context);
	// The layout is inflated with this view as root, so findViewById on this view reaches its
	// children.
	inflater.inflate(R.layout.view_forecast_choice_question_info, this);
	bindViews();
	bindClickListeners();
	measureTextHeight();
	ForecastTestPointQuestionActivity.addQuestionMonitort(this);
    }

    /***
     * 添加选项条目
     */
    private void addOptionItem(String mark, View view) {
	// Each option is a separately inflated row: the mark goes in tvOptionSymbol, the content view
	// goes in lltvOptionInfo, and the row is appended to optionsContainer. A null content view
	// leaves the row with only its mark.
	LayoutInflater inflater = LayoutInflater.from(context);
	View optionItemView = inflater.inflate(R.layout.view_forecast_option_item,
		null);
	TextView optionMarkview = (TextView) optionItemView
		.findViewById(R.id.tvOptionSymbol);
	LinearLayout optionInfoView = (LinearLayout) optionItemView
		.findViewById(R.id.lltvOptionInfo);
	optionMarkview.setText(mark);
	if (view != null) {
	    optionInfoView.addView(view);
	}
	optionsContainer.addView(optionItemView);
    }

    /***
     * 图片加载线程
     */
    private void loadImages(List<ImageItem> imageItems, int type) {
	// A new thread starts on every call, so sections load at the same time. The list may be null
	// when the section content is null.
	ImageLoadThread thread = new ImageLoadThread(this, imageItems, type);
	thread.start();
    }

    private void showAnswerLayout(boolean isShow) {
	// The two answer layouts are switched together, so exactly one of them is visible.
	if (isShow) {
	    seeAnswerLayout.setVisibility(View.VISIBLE);
	    hiddenAnswerLayout.setVisibility(View.GONE);
	} else {
	    seeAnswerLayout.setVisibility(View.GONE);
	    hiddenAnswerLayout.setVisibility(View.VISIBLE);

	}
    }

    private SpannableStringBuilder buildUpperText(
	    List<ForecastQuestionOptionContentDataModel> mData) {
	if (mData == null) {
	    return null;
	}
	// Like buildNormalText, but each normal part is upper-cased, e.g. an answer "b" shows as "B".
	SpannableStringBuilder repeat = new SpannableStringBuilder();
	for (ForecastQuestionOptionContentDataModel ContentDataModel : mData) {
	    if ("normal".equals(ContentDataModel.type)) {
		SpannableString Optionss = new SpannableString(
			ContentDataModel.value.toUpperCase());
		repeat.append(Optionss);
	    }

	}
	return repeat;
    }

    // 绑定点击事件监听器
    private void bindClickListeners() {
	// Both the arrow images and their surrounding layouts are registered, so a tap on either
	// reaches onClick.
	findViewById(R.id.bottom_right).setOnClickListener(this);
	findViewById(R.id.bottom_left).setOnClickListener(this);
	leftArrow.setOnClickListener(this);
	rightArrow.setOnClickListener(this);
	bottomLeftLayout.setOnClickListener(this);
	bottomRightLayout.setOnClickListener(this);
	findViewById(R.id.ivSeeAnswer).setOnClickListener(this);
	findViewById(R.id.tvSeeAnswer).setOnClickListener(this);
	masterImage.setOnClickListener(this);

    }

    // 变化
    private void notifyChange(boolean next) {
	// When bottom operation is disabled, arrow taps do nothing. On moving forward the master
	// listener also gets the current mastered flag with false as the third argument, while a tap
	// on the master icon passes true.
	if (canOperateBottom) {

	    if (changeListener != null) {
		changeListener.OnForecastQuestionChange(next);

	    }
	    if (next && masterListener != null) {
		masterListener.OnForecastQuestionMaster(isMaster, questionId,
			false);
	    }

	}

    }

    /***
     * 建立ImageItem列表
     */
    private ArrayList<ImageItem> buildImageItems(
	    List<ForecastQuestionOptionContentDataModel> mData) {
	// Formula URLs are ApiUrls.mathImageBaseUrl plus the value; picture values are used as full
	// URLs. Returns an empty list when there are no image parts and null when mData is null.
	ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
	if (mData == null) {
	    return null;
	}
	String baseUrl = ApiUrls.mathImageBaseUrl;
	for (ForecastQuestionOptionContentDataModel contentDataModel : mData) {
	    if ("tex".equals(contentDataModel.type)) {
		ImageItem imageItem = new ImageItem(ViewForecastQuestion.this);
		imageItem.url = baseUrl + contentDataModel.value;
		imageItem.type = contentDataModel.type;
		imageItems.add(imageItem);
	    } else if ("pic".equals(contentDataModel.type)) {
		ImageItem imageItem = new ImageItem(ViewForecastQuestion.this);
		imageItem.url = contentDataModel.value;
		imageItem.type = contentDataModel.type;
		imageItems.add(imageItem);
	    }
	}
	return imageItems;
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
	trunkView = (CustomTextView) findViewById(R.id.questionTrunkContent);
	titleView = (CustomTextView) findViewById(R.id.questionTitleContent);
	analyticalView = (CustomTextView) findViewById(R.id.analyticalContent);
	answerView = (CustomTextView) findViewById(R.id.mAnswerTextview);
	knowledgeView = (CustomTextView) findViewById(R.id.KnowledgePointContent);
	trunkView.setLineSpacingDP(5);
	titleView.setLineSpacingDP(5);
	analyticalView.setLineSpacingDP(5);
	answerView.setLineSpacingDP(5);
	knowledgeView.setLineSpacingDP(5);

	leftArrow = (ImageView) findViewById(R.id.bottom_left);
	rightArrow = (ImageView) findViewById(R.id.bottom_right);

	bottomRightLayout = (LinearLayout) findViewById(R.id.ll_bottom_right);
	bottomLeftLayout = (LinearLayout) findViewById(R.id.ll_bottom_left);

	optionsContainer = (LinearLayout) findViewById(R.id.optionsContent);
	masterImage = (ImageView) findViewById(R.id.iSeeOrNot);
	paperNameView = (TextView) findViewById(R.id.paperName);
	viewNumView = (TextView) findViewById(R.id.tvView_num);
	masterRateView = (TextView) findViewById(R.id.tvMasterRate);

	bottomLayout = (RelativeLayout) findViewById(R.id.questionViewBottom);

	seeAnswerLayout = (LinearLayout) findViewById(R.id.seeAswerContent);
	hiddenAnswerLayout = (LinearLayout) findViewById(R.id.llSeeAnswerContent);
	loadingLayout = findViewById(R.id.loadingQuestionLayout);
	dividerView = findViewById(R.id.line_between_question_and_options);

	// Runs from the constructor, where showBottom still has its initial true; setShowBottom
	// changes visibility later.
	if (showBottom) {
	    bottomLayout.setVisibility(View.VISIBLE);
	} else {
	    bottomLayout.setVisibility(View.GONE);
	}

    }

    private void setMasterState(String maserYpe) {
	// maserYpe must be non-null, since it is trimmed first. "1" sets the mastered icon; "0" and
	// "2" set the not-mastered one. A blank or any other value leaves both icon and isMaster
	// unchanged.
	if (!TextUtils.isEmpty(maserYpe.trim())) {
	    if (maserYpe.equals("1")) {
		masterImage
			.setImageResource(R.drawable.icon_forecast_master_bottom);

		isMaster = true;
	    } else if (maserYpe.equals("2")) {
		masterImage.setImageResource(R.drawable.icon_forecast_get);

		isMaster = false;
	    } else if (maserYpe.equals("0")) {
		masterImage.setImageResource(R.drawable.icon_forecast_get);

		isMaster = false;
	    }

	}

    }

    /***
     * 建立ImageItem列表
     */
    private ArrayList<ImageItem> buildOptionImageItems(
	    List<ForecastQuestionOptionDataModel> options) {
	// Same URL rules as buildImageItems, but each item records its option position i, so
	// setMyOptions can match images to the right option.
	ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
	if (options == null) {
	    return null;
	}
	String baseUrl = ApiUrls.mathImageBaseUrl;
	for (int i = 0; i < options.size(); i++) {
	    for (ForecastQuestionOptionContentDataModel contentDataModel : options.get(i).content) {
		if ("tex".equals(contentDataModel.type)) {
		    ImageItem imageItem = new ImageItem(ViewForecastQuestion.this);
		    imageItem.url = baseUrl + contentDataModel.value;
		    imageItem.type = contentDataModel.type;
		    imageItem.index = i;
		    imageItems.add(imageItem);
		} else if ("pic".equals(contentDataModel.type)) {
		    ImageItem imageItem = new ImageItem(ViewForecastQuestion.this);
		    imageItem.url = contentDataModel.value;
		    imageItem.type = contentDataModel.type;
		    imageItem.index = i;
		    imageItems.add(imageItem);
		}
	    }
	}
	return imageItems;
    }

    /**
     * 更新选项
     */
    private void updateOptions() {
	// Option rows are not built here but by setMyOptions; the divider above them shows only when
	// there is at least one option.
	if (options == null) {
	    dividerView.setVisibility(View.GONE);
	} else if (options.size() == 0) {
	    dividerView.setVisibility(View.GONE);
	} else {
	    dividerView.setVisibility(View.VISIBLE);
	    // 4: 选项图片
	    loadImages(buildOptionImageItems(options), 4);
	}
    }

    /*******
     * 第一位：宽度 第二位：高度
     */
    private float[] parseSizeFromUrl(String data_text) {
	// Reads the size after the last '#', written as width*height: "a.png#120*80" gives [120, 80].
	// With no '#', nothing after it or no '*', the result is [-1, -1]. Non-numeric parts throw
	// NumberFormatException.
	float[] size = new float[2];
	if (TextUtils.isEmpty(data_text)) {
	    size[0] = -1;
	    size[1] = -1;
	} else {
	    boolean isSize = false;// 是否有宽高信息，当有宽高信息的时候则为true
	    isSize = data_text.contains("#");

	    if (isSize) {
		String substring = data_text.substring(data_text.lastIndexOf("#") + 1);
		if (TextUtils.isEmpty(substring)) {
		    size[0] = -1;
		    size[1] = -1;
		} else {

		    if (data_text.contains("*")) {
			String[] sizeText = substring.split("\\*");

			size[0] = Float.parseFloat(sizeText[0]);
			size[1] = Float.parseFloat(sizeText[1]);
		    } else {
			size[0] = -1;
			size[1] = -1;
		    }

		}

	    } else {
		size[0] = -1;
		size[1] = -1;
	    }
	}
	return size;
    }

    private void updateAnalytical() {
	// 处理文本内容
	SpannableStringBuilder spanText = buildNormalText(analyticalStepContent);
	analyticalView.setMText(spanText);
	// 加载图片, 2: 解析图片
	loadImages(buildImageItems(analyticalStepContent), 2);
    }

    /**
     * 更新题目
     */
    private void updateMainTopic() {

	// 处理文本内容
	SpannableStringBuilder spanText = buildNormalText(mainTopicContent);
	titleView.setMText(spanText);
	// 加载图片, 1: 题目图片
	loadImages(buildImageItems(mainTopicContent), 1);
    }

    /**
     * 更新题干
     */
    private void updateTrunk() {
	// A null or empty trunk hides the view; images are queued only when there is content.
	if (trunkContent == null) {
	    trunkView.setVisibility(View.GONE);
	} else if (trunkContent.size() > 0) {
	    // 处理文本内容
	    SpannableStringBuilder spanText = buildNormalText(trunkContent);
	    trunkView.setMText(spanText);
	    // 加载图片, 0: 题干图片
	    loadImages(buildImageItems(trunkContent), 0);
	    trunkView.setVisibility(View.VISIBLE);
	} else {
	    trunkView.setVisibility(View.GONE);
	}

    }

    /**
     * 更新答案
     */
    private void updateAnswer() {
	if (answerContent == null) {
	    return;
	}

	// A single normal part is shown upper-cased right away. A single image part sets no text now
	// and only queues its image. Several parts show their joined normal text through setText and
	// queue their images.
	if (answerContent.size() == 1) {
	    String type = answerContent.get(0).type;
	    if (type.equals("normal")) {
		String value2 = answerContent.get(0).value;

		SpannableStringBuilder builder = buildUpperText(answerContent);
		answerView.setMText(builder);
	    } else {
		// 加载图片, 3: 答案图片
		loadImages(buildImageItems(answerContent), 3);
	    }
	} else {
	    // 处理文本内容
	    SpannableStringBuilder spanText = buildNormalText(answerContent);
	    answerView.setText(spanText);
	    // 加载图片, 3: 答案图片
	    loadImages(buildImageItems(answerContent), 3);
	}

    }

    /**
     * 添加分隔线
     */
    private void addDividerLine() {
	// Called before every option except the first, so the lines separate the rows.
	LayoutInflater inflater = LayoutInflater.from(context);
	View dividerLine = inflater.inflate(R.layout.line_question_detail, null);
	optionsContainer.addView(dividerLine);
    }

    private void setIseeOrNotLocal(ForecastQuestionInfoModelNet oneQuestion) {
	// A non-blank override from setISeeorNot wins; otherwise the value stored in SelectionRegistry
	// under the question id is used.
	String value = SelectionRegistry.getInstance().getValue(
		oneQuestion.id);
	if (iSeeOrNotSetting != null) {
	    if (!TextUtils.isEmpty(iSeeOrNotSetting.trim())) {
		setMasterState(iSeeOrNotSetting);
	    } else {
		setMasterState(value);
	    }
	} else {
	    setMasterState(value);
	}
    }

    /**
     * Rebuilds the options, marked from A on, from the loaded rich-text parts. Only the first
     * option is checked for null. Every option in the list is shown.
     */
    final void setMyOptions(List<RichTextPart> richTexts) {
	if (options == null || options.size() <= 0) {
	    return;
	}

	if (options.get(0) == null || options.get(0).content == null) {
	    return;
	}
	// Existing rows are cleared first, so repeated calls do not stack options. Option i is marked
	// with 'A' + i, e.g. i = 2 gives "C", and its span takes only images whose index equals i.
	this.optionsContainer.removeAllViews();

	SpannableStringBuilder spanText = buildContentSpan(options.get(0).content,
		richTexts, false, 0);
	CustomTextView customTextView = new CustomTextView(this.context);

	customTextView.setMText(spanText);
	addOptionItem("A", customTextView);

	for (int i = 1; i < options.size(); i++) {
	    addDividerLine();
	    SpannableStringBuilder spanTextN = buildContentSpan(options.get(i).content,
		    richTexts, false, i);
	    CustomTextView customTextViewN = new CustomTextView(this.context);

	    customTextViewN.setMText(spanTextN);
	    addOptionItem(String.valueOf((char) ('A' + i)), customTextViewN);
	}
    }

    private void setQuestionInfo(ForecastQuestionInfoModelNet oneQuestion) {

	if (oneQuestion == null) {
	    return;
	}
	String subjectName = oneQuestion.subject_name;

	if (subjectName.equals("理数")) {
	} else if (subjectName.equals("文数")) {
	}

	paperNameView.setText(oneQuestion.paper_name);
	viewNumView.setText("已有" + oneQuestion.view_num + "人复习");
	masterRateView.setText("掌握概率" + oneQuestion.accuracy + "%");
	// 如果传递过来 了iseeOrnot状态，则根据传递过来的设置，否则使用本地保存的状态
	String value = SelectionRegistry.getInstance().getValue(
		oneQuestion.id);
	// Same rule as setIseeOrNotLocal: a non-blank override wins over the registry value.
	if (iSeeOrNotSetting != null) {
	    if (!TextUtils.isEmpty(iSeeOrNotSetting.trim())) {
		setMasterState(iSeeOrNotSetting);
	    } else {
		setMasterState(value);
	    }
	} else {
	    setMasterState(value);
	}

    }

    @Override
    public void InitQuestionData(int position) {
	// position is only logged. A view with no question pulls the current one from the activity;
	// otherwise its own question is applied again, so repeated calls redraw it.
	System.out.println("position:" + position + "is null:"
		+ (currentQuestion == null));
	if (currentQuestion == null) {
	    currentQuestion = ForecastTestPointQuestionActivity.getCurrentQuestion();
	    if (currentQuestion != null) {
		setdata(currentQuestion);
	    }

	} else {
	    setdata(currentQuestion);

	}
    }

    /***
     * 获取网络Bitmap
     * 
     * @param url
     * @return
     */
    public Bitmap loadBitmap(String url) {
	// Disk cache first; on a miss the URL is downloaded, decoded and written to the cache. Any
	// failure, including OutOfMemoryError, is logged and yields null.
	Bitmap bitmap = loadCachedBitmap(picCacheDir, url);
	if (bitmap == null) {
	    bitmap = null;
	    try {
		URL url2 = new URL(url);
		// Blocking network I/O, which Android rejects on the main thread, so this must be called
		// from a worker thread.
		HttpURLConnection conn = (HttpURLConnection) url2
			.openConnection();
		conn.setDoInput(true);
		conn.connect();
		InputStream is = conn.getInputStream();
		bitmap = BitmapFactory.decodeStream(is);
		is.close();
		saveBitmap(bitmap, picCacheDir, url);
	    } catch (MalformedURLException e) {
		System.out
			.println("[getNetWorkBitmap->]MalformedURLException");
		e.printStackTrace();
	    } catch (IOException e) {
		System.out.println("[getNetWorkBitmap->]IOException");
		e.printStackTrace();
	    } catch (OutOfMemoryError e) {
		System.gc();
		LogUtils.log("内存溢出了！");
		e.printStackTrace();
	    }
	}
	return bitmap;
    }

    public Bitmap loadCachedBitmap(String imageCacheFullDir, String imageUrl) {
	Bitmap image = null;
	// The cache directory is created even on a read. The file name is the hex MD5 of the URL, so
	// the same URL always maps to the same file.
	File parentDir = new File(imageCacheFullDir);
	if (!parentDir.exists()) {
	    parentDir.mkdirs();
	}
	String imageName = md5(imageUrl);
	File imageFile = new File(imageCacheFullDir, imageName);
	if (imageFile.exists()) {
	    try {
		image = BitmapFactory.decodeFile(imageFile.getPath());
	    } catch (Exception e) {
		e.printStackTrace();
	    } catch (OutOfMemoryError e) {
		System.gc();
		LogUtils.log("内存溢出了！");
		e.printStackTrace();
	    }
	}
	return image;
    }

    public void saveBitmap(Bitmap bitmap, String imageCacheFullDir,
	    String imageUrl) {
	// Null bitmaps are not cached, and an existing file is overwritten. PNG is lossless, so the
	// quality value 70 has no effect.
	if (bitmap != null) {
	    File parentDir = new File(imageCacheFullDir);
	    if (!parentDir.exists()) {
		parentDir.mkdirs();
	    }
	    String imageName = md5(imageUrl);
	    File imageFile = new File(imageCacheFullDir, imageName);
	    if (!imageFile.exists()) {
		try {
		    imageFile.createNewFile();
		} catch (IOException e) {
		    e.printStackTrace();
		}
	    }
	    FileOutputStream fos = null;
	    try {
		fos = new FileOutputStream(imageFile);
		if (bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos)) {
		    fos.flush();
		    fos.close();
		}
	    } catch (FileNotFoundException e) {
		e.printStackTrace();
	    } catch (IOException e) {
		e.printStackTrace();
	    } catch (OutOfMemoryError e) {
		System.gc();
		LogUtils.log("内存溢出了！");
		e.printStackTrace();
	    }
	}
    }

    /**
     * 
     * @param left
     *            为true时显示普通左箭头，否则显示选中样式
     * @param right
     *            为true时显示普通右箭头，否则显示选中样式
     */
    public void setArrowImages(boolean left, boolean right) {

	if (left) {
	    leftArrow.setImageResource(R.drawable.forecast_arrow_left);
	} else {
	    leftArrow
		    .setImageResource(R.drawable.forecast_arrow_left_select);
	}
	if (right) {
	    rightArrow.setImageResource(R.drawable.forecast_arrow_right);
	} else {
	    rightArrow
		    .setImageResource(R.drawable.forecast_arrow_right_select);
	}

    }

    public String md5(String string) {
	byte[] hash;
	try {
	    hash = MessageDigest.getInstance("MD5").digest(
		    string.getBytes("UTF-8"));
	} catch (NoSuchAlgorithmException e) {
	    throw new RuntimeException("Huh, MD5 should be supported?", e);
	} catch (UnsupportedEncodingException e) {
	    throw new RuntimeException("Huh, UTF-8 should be supported?", e);
	}

	// Each byte becomes two lowercase hex digits, with a leading zero below 0x10, e.g. 0x0A gives
	// "0a"; the 16 digest bytes give 32 characters.
	StringBuilder hex = new StringBuilder(hash.length * 2);
	for (byte b : hash) {
	    if ((b & 0xFF) < 0x10)
		hex.append("0");
	    hex.append(Integer.toHexString(b & 0xFF));
	}
	return hex.toString();
    }

    @Override
    protected void onAttachedToWindow() {
	// After onDetachedFromWindow, currentQuestion is null, so reattaching reloads the activity's
	// current question.
	if (currentQuestion == null) {
	    currentQuestion = ForecastTestPointQuestionActivity.getCurrentQuestion();
	    if (currentQuestion != null) {
		setdata(currentQuestion);
	    } else {
		return;
	    }

	}
	super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
	// Left maps to notifyChange(false) and right to notifyChange(true). Showing the answer also
	// reports the question as looked at.
	switch (v.getId()) {
	// 查看上一个题目
	case R.id.ll_bottom_left:
	case R.id.bottom_left:
	    notifyChange(false);
	    break;
	case R.id.ivSeeAnswer:
	case R.id.tvSeeAnswer:
	    showAnswerLayout(true);
	    if (hasLookListener != null) {
		hasLookListener.OnForecastQuestionHasLook(questionId, true);
	    }
	    break;
	case R.id.ll_bottom_right:
	case R.id.bottom_right:
	    notifyChange(true);
	    break;
	case R.id.iSeeOrNot:
	    // The toggle is ignored after setCanOperateISee(false); otherwise icon and flag flip
	    // together, and the listener gets true as the third argument.
	    if (canOperateISee) {
		if (isMaster) {
		    masterImage.setImageResource(R.drawable.icon_forecast_get);
		    isMaster = false;
		} else {
		    masterImage.setImageResource(R.drawable.icon_forecast_master_bottom);
		    isMaster = true;
		}
		if (masterListener != null) {
		    masterListener.OnForecastQuestionMaster(isMaster,
			    questionId, true);
		}
	    }

	    break;
	default:
	    break;
	}

    }

    @Override
    protected void onDetachedFromWindow() {
	// Clearing currentQuestion makes the next attach or InitQuestionData fetch the question from
	// the activity again.
	currentQuestion = null;
	trunkView.setMText("");
	titleView.setMText("");
	analyticalView.setMText("");
	answerView.setMText("");
	knowledgeView.setMText("");

	super.onDetachedFromWindow();
    }

    public void setCanOperateBottom(boolean canOperateBottom) {
	this.canOperateBottom = canOperateBottom;
	// Besides hiding the arrow layouts, false makes notifyChange do nothing, so arrow taps are
	// blocked as well.
	if (canOperateBottom) {
	    bottomRightLayout.setVisibility(View.VISIBLE);
	    bottomLeftLayout.setVisibility(View.VISIBLE);
	} else {
	    bottomRightLayout.setVisibility(View.GONE);
	    bottomLeftLayout.setVisibility(View.GONE);
	}
    }

    public void setCanOperateISee(boolean canOperateISee) {
	this.canOperateISee = canOperateISee;
    }

    public void setISeeorNot(String maserType) {
	// The value is kept as an override for later setdata calls and applied at once; it must be
	// non-null because setMasterState trims it.
	this.iSeeOrNotSetting = maserType;
	setMasterState(iSeeOrNotSetting);

    }

    protected void setMyAnswer(List<RichTextPart> richTexts) {
	// Answer images use the wider 100dp left margin and index null, so any loaded part whose url
	// matches is used. A null or empty list leaves the answer as updateAnswer set it.
	if (richTexts != null && richTexts.size() > 0) {// 设置答案

	    SpannableStringBuilder spanText = buildContentSpan(answerContent,
		    richTexts, true, null);

	    answerView.setMText(spanText);
	    return;
	}
    }

    public void setOnForecastHasLookQuestionListener(
	    OnForecastHasLookQuestionListener hasLookListener) {
	this.hasLookListener = hasLookListener;
    }

    public void setOnForecastQuestionChangeListener(
	    OnForecastQuestionChangeListener changeListener) {
	this.changeListener = changeListener;
    }

    public void setOnForecastQuestionMasterListener(
	    OnForecastQuestionMasterListener masterListener) {
	this.masterListener = masterListener;
    }

    /**
     * Set this and setScreenWidth before images load, or pictures are not fitted to the screen.
     */
    public void setScreenDensity(float screenDensity) {
	this.screenDensity = screenDensity;
    }

    public void setScreenWidth(int screenWidth) {
	this.screenWidth = screenWidth;
    }

    public void setShowAnswer(boolean showAnswer) {
	this.showAnswer = showAnswer;
	showAnswerLayout(showAnswer);
    }

    public void setShowBottom(boolean showBottom) {
	this.showBottom = showBottom;
	if (showBottom) {
	    bottomLayout.setVisibility(View.VISIBLE);
	} else {
	    bottomLayout.setVisibility(View.GONE);
	}

    }

    /**
     * 设置数据
     */
    public void setdata(ForecastQuestionInfoModelNet oneQuestion) {
	// currentQuestion is replaced before the id is checked, so a blank id still leaves it set. A
	// null id renders nothing.
	this.currentQuestion = oneQuestion;
	this.questionId = currentQuestion.id;

	this.subjectId = oneQuestion.subject_id;

	if (oneQuestion.id != null) {
	    if (TextUtils.isEmpty(questionId.trim())) {
		ToastUtil.show(context, "获取题目的id失败", 1000);
		return;
	    }
	    // Each section is stored, then shown; every update that has image parts starts its own
	    // load thread. setQuestionInfo runs last and sets the master state.
	    trunkContent = oneQuestion.content;
	    updateTrunk();

	    mainTopicContent = oneQuestion.main_topic;
	    updateMainTopic();

	    analyticalStepContent = oneQuestion.analytical_step;
	    updateAnalytical();

	    options = oneQuestion.options;
	    this.updateOptions();

	    answerContent = oneQuestion.answer;
	    this.updateAnswer();

	    String kp_content = oneQuestion.kp_content;

	    // Knowledge point text is shown as plain text, with no image handling.
	    knowledgeView.setMText(kp_content);

	    this.setQuestionInfo(oneQuestion);

	}

    }

}

/*
 * Shows a row of participant avatars, as many as fit the row's current width, followed by either a
 * count label or a more icon depending on showType. setJoinData stores its arguments in fields,
 * rebuilds the avatars and switches the label. A global-layout listener is registered at init and
 * registered again whenever the row has no width yet. Taps on the right-hand area are forwarded to
 * the registered HeaderInterClickListener.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.interfaceModel.CommunityTopicDetailJoinModel;
import com.jalsaza.universitystrategy.util.AppUtils;

import java.util.List;

public class ViewCommunityTopicHeader extends LinearLayout implements View.OnClickListener {

	private Context context;
	
	LinearLayout headerContentLayout;
	private TextView joinNumText;
	private ImageView moreImage;
	
	List<CommunityTopicDetailJoinModel> joinModels;
	String joinCount;
	
	/**
	 * showType stays -1 until setJoinData runs, so onClick forwards nothing before then.
	 * cachedWidth is package-private and is only read here, as the fallback when the row reports
	 * no width.
	 */
	int showType = -1;
	int cachedWidth;
	
	HeaderInterClickListener headerInterClickListener;
	
    public ViewCommunityTopicHeader(Context context) {
        super(context);
        init(context);
    }
    
    private void initClickListener() {
        findViewById(R.id.rlRightContent).setOnClickListener(this);
    }
    
    public ViewCommunityTopicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context =context;
        LayoutInflater.from(context).inflate(R.layout.view_community_topicheader, this);
        findViews();
        initClickListener();
        addLayoutListener();
    }
    
    private void addAvatar(final CommunityTopicDetailJoinModel model) {
    	// Builds one 30dp oval avatar with 3dp side margins, so each avatar takes 36dp of row
    	// width, which is the itemWidth in setJoinData. An empty avatar URL shows the default
    	// icon, and a null model adds nothing.
    	if (model == null) {
			return;
		}
    	RoundedImageView mHeadImage = new RoundedImageView(context);
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppUtils.dpToPx(30.0F, context), AppUtils.dpToPx(30.0F, context));
    	int margin = AppUtils.dpToPx(3.0F, context);
    	lp.setMargins(margin, 0, margin, 0);
    	mHeadImage.setLayoutParams(lp);
    	mHeadImage.setOval(true);
    	mHeadImage.setBorderColor(context.getResources().getColor(R.color.white));
    	mHeadImage.setBorderWidth(AppUtils.dpToPx(1.0F, context));
    	mHeadImage.setScaleType(ImageView.ScaleType.FIT_XY);
    	mHeadImage.setMutateBackground(true);
    	if (!TextUtils.isEmpty(model.avatar)) {
    		AppUtils.loadTopicImage(mHeadImage, model.avatar);	
		} else {
			mHeadImage.setImageResource(R.drawable.topic_default_header_icon);
		}
    	mHeadImage.setOnClickListener(new HeaderJoinClickListener(this, model));
    	headerContentLayout.addView(mHeadImage);
	}
    
    private void addLayoutListener() {
    	OnGlobalLayoutListener listener = new HeaderLayoutListener(this);
    	headerContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
    
    private void findViews() {
    	headerContentLayout = (LinearLayout) findViewById(R.id.llHeaderConent);
    	joinNumText = (TextView) findViewById(R.id.tvJoinNum);
    	moreImage = (ImageView) findViewById(R.id.ivGoodMore);
    }
    
    public void setJoinData(List<CommunityTopicDetailJoinModel> joins,String Joins,int showType) {
    	// The fields are assigned before the early returns, so they hold the latest data even when
    	// no avatars are drawn.
    	joinCount = Joins;
    	joinModels = joins;
    	this.showType = showType;
    	if (headerContentLayout == null) {
			return;
		}
    	headerContentLayout.removeAllViews();
    	if (joins == null || joins.size() < 1) {
			return;
		}
    	int mWidth = headerContentLayout.getWidth();
    	// The width is 0 before layout. With no cached width, no avatar passes the fit test below,
    	// and another layout listener is registered.
    	if (mWidth <= 0) {
    		if (cachedWidth > 0) {
        		mWidth = cachedWidth;   			
    		}
    		addLayoutListener();
    	}
    	
    	String mNumString;
    	int itemWidth = AppUtils.dpToPx(36.0F, context);
    	for(int i = 0; i < joins.size(); i++) {
    		// Avatar i is added only if i+1 slots fit. Example: a 200px row with a 72px itemWidth
    		// adds two avatars (200>72, 200>144) and stops at the third (200>216), and every later
    		// one fails too. A null model still uses up its slot.
    		if (mWidth > (i + 1) * itemWidth) {
    			addAvatar(joins.get(i));
    		}
    	}
    	// Types 0 and 1 show Joins with different surrounding text, and type 3 shows the more icon
    	// instead of the count. Other values leave both views as they were.
    	switch (showType) {
		case 0:
			moreImage.setVisibility(View.GONE);
			joinNumText.setVisibility(View.VISIBLE);
			mNumString = new StringBuilder().append(Joins).append("人参与").toString();
			joinNumText.setText(mNumString);
			break;
		case 1:
			moreImage.setVisibility(View.GONE);
			joinNumText.setVisibility(View.VISIBLE);
			mNumString = new StringBuilder().append("共").append(Joins).append("人点赞").toString();
			joinNumText.setText(mNumString);
			break;
		case 3:
			moreImage.setVisibility(View.VISIBLE);
			joinNumText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlRightContent:
			if (headerInterClickListener != null) {
				// Only type 3 forwards the tap, passing null as the first argument.
				if (showType == 3) {
					headerInterClickListener.onHeaderInterClick(null, showType, 100);
				}
			}
			break;
		default:
			break;
		}
	}
	
	public void setOnHeaderInterClickListener(HeaderInterClickListener mHeaderInterClickListener) {
		this.headerInterClickListener = mHeaderInterClickListener;
	}

}

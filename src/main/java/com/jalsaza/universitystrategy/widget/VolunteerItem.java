/*
 * A list row for one university search result; it is built once from a layout and refilled by
 * bind. bind sets the logo, name, rank and hit-rate text, and shows or hides the badge views from
 * "1" flags. It styles the follow button from is_focus and records that state in focused. It also
 * rebuilds the per-year score rows and attaches click listeners that receive the row, the activity
 * and the school id.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.SearchVolunteerResponseModel.SearchSchoolItemModel;
import com.jalsaza.universitystrategy.model.interfaceModel.SearchVolunteerResponseModel.SearchSchoolModel;
import com.jalsaza.universitystrategy.util.AppUtils;

public class VolunteerItem extends LinearLayout {
	RoundedImageView logoView;
	TextView uniNameView;
	TextView rankView;
	TextView probablyView;
	public TextView attentionView;
	TextView is985View;
	TextView is211View;
	TextView levelView;
	TextView benkeyipiView;
	TextView benkeerpiView;
	LinearLayout scoreListView;

	public boolean focused = false;
	public int position = 0;

	public VolunteerItem(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		LayoutInflater factory = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent, which drops its root layout params, so a
		// match-parent width and a wrap-content height are supplied when it is added.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		View itemView = factory.inflate(
				R.layout.activity_index_searchvolunteer_item, null);
		logoView = (RoundedImageView) itemView.findViewById(R.id.riSlogo);
		uniNameView = (TextView) itemView.findViewById(R.id.tvUni_name);
		rankView = (TextView) itemView.findViewById(R.id.tvGkp_rankLabel);
		probablyView = (TextView) itemView.findViewById(R.id.tvProbablyLabel);
		attentionView = (TextView) itemView.findViewById(R.id.tvIs_guanzhu);
		is985View = (TextView) itemView.findViewById(R.id.tvIs_985);
		is211View = (TextView) itemView.findViewById(R.id.tvIs_211);
		levelView = (TextView) itemView.findViewById(R.id.tvIs_zhiming);
		benkeyipiView = (TextView) itemView.findViewById(R.id.tvIs_benkeyipi);
		benkeerpiView = (TextView) itemView.findViewById(R.id.tvIs_benkeerpi);
		scoreListView=(LinearLayout) itemView.findViewById(R.id.llScoreList);
		addView(itemView, lp);
	}

	public void bind(SearchSchoolModel rsm, mBaseActivity container,
			View containerView) {
		String uni_id = rsm.uni_id;
		AppUtils.loadSchoolImage(logoView, rsm.uni_id,
				AppUtils.dpToPx(60f, getContext()));
		uniNameView.setText(rsm.uni_name);
		rankView.setText(getContext().getString(R.string.school_rank_string)
				+ rsm.gkp_rank);
		probablyView.setText(getContext().getString(
				R.string.school_hits_string)
				+ rsm.probably);

		// Only the exact string "1" shows a badge; "0", any other value and null all hide it.
		is985View.setVisibility("1".equals(rsm.is_985) ? View.VISIBLE
				: View.GONE);
		is211View.setVisibility("1".equals(rsm.is_211) ? View.VISIBLE
				: View.GONE);
		benkeyipiView
				.setVisibility("1".equals(rsm.is_benkeyipi) ? View.VISIBLE
						: View.GONE);
		benkeerpiView.setVisibility("1".equals(rsm.is_benkeerpi) ? View.VISIBLE
				: View.GONE);

		// The level badge shows only for non-empty text; null also hides it.
		levelView.setVisibility(!TextUtils.isEmpty(rsm.uni_level) ? View.VISIBLE
				: View.GONE);
		levelView.setText(rsm.uni_level);
		// focused is public and mirrors the styling chosen here.
		if ("1".equals(rsm.is_focus)) {
			attentionView.setText("已关注");
			attentionView.setTextColor(getResources().getColor(
					R.color.school_buttonstat_attention));
			attentionView
					.setBackgroundResource(R.drawable.bg_school_stat_attention);
			focused = true;
		} else {
			attentionView.setText("关注");
			attentionView.setTextColor(getResources().getColor(
					R.color.school_buttonstat_unattention));
			attentionView
					.setBackgroundResource(R.drawable.bg_school_stat_unattention);
			focused = false;
		}
		//处理往年分数线 
		if(scoreListView!=null&&scoreListView.getChildCount()>0){
			scoreListView.removeAllViews();
		}
		int fSize=rsm.score_list.size();
		for(int i=0;i<fSize;i++){
			SearchSchoolItemModel item=rsm.score_list.get(i);
			View view=View.inflate(getContext(), R.layout.view_school_scoreinfo_item, null);
			TextView tvYear=(TextView)view.findViewById(R.id.tvYear);
			TextView tvAvg=(TextView)view.findViewById(R.id.tvAvg);
			TextView tvWeici=(TextView)view.findViewById(R.id.tvWeici);
			TextView  tvShengKong= (TextView) view.findViewById(R.id.tvShengKong);
			TextView tvLuqurenshu=(TextView)view.findViewById(R.id.tvLuqurenshu);
			// An empty or null field shows "-" instead of blank text.
			tvYear.setText(TextUtils.isEmpty(item.year)?"-":item.year);
			tvAvg.setText(TextUtils.isEmpty(item.avg)?"-":item.avg);
			tvWeici.setText(TextUtils.isEmpty(item.weici)?"-":item.weici);
			tvShengKong.setText(TextUtils.isEmpty(item.shengkong)?"-":item.shengkong);
			tvLuqurenshu.setText(TextUtils.isEmpty(item.luqurenshu)?"-":item.luqurenshu);
			scoreListView.addView(view);
		}
		
		// The listeners are replaced on each bind, so they carry the uni_id of the current school.
		attentionView.setOnClickListener(new AttentionClickListener(this,
				container, containerView, uni_id));
		setOnClickListener(new SchoolInfoClickListener(this, container, uni_id));
		// A pre-draw listener receives this row and runs before the next draw of the refreshed
		// content.
		getViewTreeObserver().addOnPreDrawListener(
				new MeasureHeightListener(this));
	}

}

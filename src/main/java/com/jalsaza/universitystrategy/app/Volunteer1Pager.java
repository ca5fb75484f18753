/*
 * Runs the first step of the volunteer search, where the user enters a predicted score, picks arts
 * or science and picks a province. initView inflates the layout, wires the listeners and registers
 * this page with EventBus. initData then preselects the subject from the saved user info and fills
 * in the default province. The province picker is a separate activity whose result comes back
 * through onEvent. A valid search casts context to ToolSearchVolunteerActivity, so the page must
 * be hosted there; onDestory unregisters from EventBus.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.BaseInfo.BasePage;
import com.jalsaza.universitystrategy.model.EventBusModel.onSelectAreaChangedEvent;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.UserPrefs;
import com.jalsaza.universitystrategy.util.UiUtils;

public class Volunteer1Pager extends BasePage implements View.OnClickListener {

	private EditText et_input_sources;
	TextView tv_input_areas;
	/**
	 * One of these two is selected after initData and after each tap on either; tvWen's selected
	 * state decides the subject sent on search.
	 */
	View tvWen , tvLi;// 文科、理科选项

	public Volunteer1Pager(Context context) {
		super(context);
		
	}

	@Override
	public void initView() {
		//为EventBus注册订阅者
		EventBus.getDefault().register(this);
		
		view = View.inflate(context, R.layout.page_volunteer1, null);

		et_input_sources = (EditText) view.findViewById(R.id.et_input_sources);
		
		// Returns false after hiding the keyboard, so the editor's default handling of the action
		// still runs.
		et_input_sources.setOnEditorActionListener(new TextView.OnEditorActionListener() {   
            @Override   
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {   
                if(actionId == EditorInfo.IME_ACTION_DONE){
                	UiUtils.hideKeyboard( v); 
				}
                return false;   
            }   
        });  
		
		tvWen = view.findViewById(R.id.tvWen);
		tvLi = view.findViewById(R.id.tvLi);
		tvWen.setOnClickListener(this);
		tvLi.setOnClickListener(this);

		tv_input_areas = (TextView) view.findViewById(R.id.tv_input_areas);
		view.findViewById(R.id.ll_choose_area).setOnClickListener(this);

		view.findViewById(R.id.tv_input_desc).setOnClickListener(this);

		view.findViewById(R.id.tvSearch).setOnClickListener(this);

	}
    
	@Override
	public void initData() {
		UserInfoModelNew userInfo = new UserPrefs(context).getUserInfo();
		
		// "1".equals is null-safe: a subtype of "1" selects arts, and any other value, including
		// null, selects science.
		if("1".equals(userInfo.subtype)){
			tvWen.setSelected(true);
		}else {
			tvLi.setSelected(true);
		}
		tv_input_areas.setText(userInfo.getDefaultProvName());
		// The tag holds the province ID that the search passes on; onEvent replaces it with a
		// String.
		tv_input_areas.setTag(userInfo.getDefaultProvID());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvWen:
			v.setSelected(true);
			tvLi.setSelected(false);
			
			break;
		case R.id.tvLi:
			v.setSelected(true);
			tvWen.setSelected(false);
			
			break;
		case R.id.ll_choose_area:
			// The chosen area comes back as an onSelectAreaChangedEvent handled by onEvent, not as
			// an activity result.
			context.startActivity(new Intent(context, SelectAreaActivity.class));
			break;

		case R.id.tvSearch:

			// 校验数据
			if (checkInputError(et_input_sources)) {
				
				((ToolSearchVolunteerActivity) context).setSubjectType(tvWen.isSelected() ? "1" : "2");
				((ToolSearchVolunteerActivity) context).changePage(1, et_input_sources.getText().toString(), (String) tv_input_areas.getTag());
			}

			break;
		}
	}

	/**
	 * 检查输入格式
	 */
	private boolean checkInputError(EditText et_input_sources) {

		// An empty field is rejected before parsing, so the user sees a prompt to enter a score
		// rather than the not-a-score message.
		if (TextUtils.isEmpty(et_input_sources.getText())) {
			UiUtils.showToast("请先输入你的预测分数");
			return false;
		}

		String score = et_input_sources.getText().toString();

		try {
			// parseInt accepts only whole numbers, so input like "650.5" or "abc" throws and shows
			// the not-a-score toast. The range check is inclusive: 1 and 900 pass, while 0 and 901
			// are rejected.
			int input_source = Integer.parseInt(score);
			if (input_source > 900 || input_source < 1) {
				UiUtils.showToast(R.string.info_input_fraction_error1);
				return false;
			}
		} catch (Exception e) {
			UiUtils.showToast("你输入的不是分数吧");
			return false;
		}
		
		// The keyboard is hidden only when the input passes every check.
		UiUtils.hideKeyboard(et_input_sources);
		return true;
	}
	
	@Override
	public void onDestory() {		
		// A failure to unregister is ignored so super.onDestory still runs.
		try {
			//取消eventbus注册
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
		}
		super.onDestory();
	}

	/** 接收地区选择结果 */
	public void onEvent(onSelectAreaChangedEvent event) {
		// areaID is turned into a String so the (String) cast on the tag in the search case holds.
		tv_input_areas.setTag(String.valueOf(event.areaID));
		tv_input_areas.setText(event.areaName);
	}

}

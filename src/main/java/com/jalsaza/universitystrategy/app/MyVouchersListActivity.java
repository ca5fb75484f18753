/*
 * Shows the user's vouchers as a vertical list of inflated rows. onCreate binds the list container
 * and starts one GET request. The callback shows the status tip while loading and checks the
 * reply's error code with a base parse. On success it parses the full voucher model and adds one
 * row per entry to llList. onDestroy empties the container.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.VouchersResponseModel;
import com.jalsaza.universitystrategy.widget.ToastUtil;

public class MyVouchersListActivity extends mBaseActivity {
	
	/**
	 * Receives one inflated row per voucher; initLayout must bind it before initData's callback
	 * adds rows.
	 */
	LinearLayout llList; 
	
	VouchersResponseModel response;
	
	/**
	 * Set in the request's onStart and cleared in onFinsh; initData sends nothing while it is
	 * true.
	 */
	boolean isLoading = false;
	
	@Override
	public void onBackPressed() {  
		finish();
	} 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_myvouchers_list);
		super.onCreate(savedInstanceState);
		
		initLayout();
		initListener();
		initData();
	}

	private void initData()
	{
		if(!isLoading){
			// The request URL is the formatted template with "0" as its single argument.
			HttpRequestManager.getString(String.format(ApiUrls.rankSchoolListUrl, "0"), new HttpResponseCallback(){

				@Override
				public void onErrorResponse(VolleyError error) {
					ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
				}

				@Override
				public void onFinsh() {
					getStatusTip().hide();
					isLoading = false;
				}

				@Override
				public void onResponse(String msg) {
					InterfaceResponseBase result;
					try{
						// The first parse reads only the shared envelope; unparsable text or a
						// null result, such as from an empty body, shows the JSON error toast and
						// stops.
						result = gson.fromJson(msg, InterfaceResponseBase.class);
						if (result == null) throw new IllegalStateException();
					}catch(Exception e){
						ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
						return;
					}
					
					// Any errcode other than the string "0", null included, shows the server's
					// errmsg and builds no rows.
					if(!"0".equals(result.errcode)){
						ToastUtil.showToast(getApplicationContext(), result.errmsg, 1000);
					}else{
						try{
							response = gson.fromJson(msg, VouchersResponseModel.class);
						}catch(Exception e){
							// A failing second parse drops the reply without a toast and leaves
							// the list unchanged.
							return;
						}
						
						if(response != null){
							int size = response.res.list.size();
							for (int i=0; i<size; i++){
								View view = View.inflate(getApplicationContext(), R.layout.view_myvouchers_item, null);
								
								TextView tvMoney = (TextView)view.findViewById(R.id.tvMoney);
								RelativeLayout rlRight = (RelativeLayout)view.findViewById(R.id.rlRight);
								TextView tvKeyLabel = (TextView)view.findViewById(R.id.tvKeyLabel);
								TextView tvValidity = (TextView)view.findViewById(R.id.tvValidity);
								TextView tvRemark = (TextView)view.findViewById(R.id.tvRemark);
								
								// The amount picks matching left and right backgrounds: "20" gives
								// money_left_20 and money_right_20, and any other number keeps the
								// layout's own backgrounds.
								switch (Integer.parseInt(response.res.list.get(i).money)) {
								case 5:
									tvMoney.setBackgroundResource(R.drawable.money_left_5);
									rlRight.setBackgroundResource(R.drawable.money_right_5);
									break;
								case 10:
									tvMoney.setBackgroundResource(R.drawable.money_left_10);
									rlRight.setBackgroundResource(R.drawable.money_right_10);
									break;
								case 20:
									tvMoney.setBackgroundResource(R.drawable.money_left_20);
									rlRight.setBackgroundResource(R.drawable.money_right_20);
									break;
								case 50:
									tvMoney.setBackgroundResource(R.drawable.money_left_50);
									rlRight.setBackgroundResource(R.drawable.money_right_50);
									break;
								default:
									break;
								}
								tvMoney.setText(response.res.list.get(i).money);
								// Each label is a string resource prefix followed by the raw field
								// value.
								tvKeyLabel.setText(getString(R.string.label_vouchers_keylabel) + response.res.list.get(i).key);
								tvValidity.setText(getString(R.string.label_vouchers_validity) + response.res.list.get(i).Validity);
								tvRemark.setText(getString(R.string.label_vouchers_remark) + response.res.list.get(i).Remark);
								
								llList.addView(view);
							}
						}
					}
				}

				@Override
				public void onStart() {
					getStatusTip().show();
					isLoading = true;
				}
				
			});
			
		}
		
		
	}
	private void initLayout(){
		llList = (LinearLayout)findViewById(R.id.llList);
	}
	
	private void initListener(){
		
	}
			
	@Override
	protected void onDestroy() {
		// Any exception while clearing rows is ignored, so super.onDestroy still runs.
		try{
			unRegisterListener();
			if (llList != null){
				llList.removeAllViews();
			}
		}catch(Exception e){
			
		}
		super.onDestroy();
	}

	private void unRegisterListener(){
	}


}

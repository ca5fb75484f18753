/*
 * Shows a non-cancelable dialog with no title bar and a settable message, which closes only
 * through its confirm view.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

public class GrabRedEnvelopeDialog extends Dialog implements View.OnClickListener{
	private TextView messageView;
    private Context context;
	public GrabRedEnvelopeDialog(Context context, int theme) {
		super(context, theme);
		initDialog(context);
	}
    private void initViews(){
    	messageView=(TextView)findViewById(R.id.tvMessage);
    }
    private void initDialog(Context context){
    	this.context=context;
    	setCancelable(false);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.dialog_grab_red_envelope);
    	initViews();
    	bindListeners();
    }
    private void bindListeners(){
    	findViewById(R.id.tvSure).setOnClickListener(this);
    	// The message view is wired to the same listener, but onClick acts only on the confirm
    	// view's id, so taps on the message do nothing.
    	messageView.setOnClickListener(this);
    }
    public void setMessage(String msg){
    	// The views are found in the constructor, so this can be called right after construction.
    	messageView.setText(msg);
    }
	@Override
	public void onClick(View v) {
		 switch(v.getId()){
		 case R.id.tvSure:
			 dismiss();
			 this.cancel();
			break;
		 }
	}
}

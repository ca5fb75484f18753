/*
 * Untitled confirmation dialog built from a fixed layout. The caller sets the message, the button
 * texts, a list position and a CancelFocusListener. The confirm button reports that position back
 * before closing, while the cancel button closes without calling anything. The views are looked up
 * inside the constructor, so the setters work any time after construction.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

public class CancelFocusDialog extends Dialog implements View.OnClickListener{

    private TextView messageView;
    private TextView sureView;
    private TextView cancelView;

    /**
     * Index handed back unchanged to the listener; it stays 0 until setPosition is called.
     */
    private int position;

    private CancelFocusListener listener;

    public CancelFocusDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.tvMessage);
        sureView = (TextView) findViewById(R.id.tvSure);
        cancelView = (TextView) findViewById(R.id.tvCancel);
    }

    private void init(Context context){
        // The no-title feature has to be requested before setContentView, which is why init does
        // it first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_cancelfocus);
        initViews();
        bindListeners();
    }

    private void bindListeners(){
        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void setPosition(int position){
        this.position = position;
    }

    public void setListener(CancelFocusListener listener){
        this.listener = listener;
    }

    public void setMessage(String message){
        messageView.setText(message);
    }

    public void setButtonTexts(String cancelText, String sureText){
        cancelView.setText(cancelText);
        sureView.setText(sureText);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvSure:
                // With no listener set, confirm closes the dialog just as cancel does, and nothing
                // is reported.
                if(listener != null)
                    listener.onCancelFocusClick(1, position);
                this.dismiss();
                this.cancel();
                break;
            case R.id.tvCancel:
                this.dismiss();
                this.cancel();
                break;
        }
    }
}

/*
 * Dialog offering camera, album or cancel. The two source rows report 1 or 0 to an optional
 * PicSelectListener, and every row closes the dialog.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.jalsaza.universitystrategy.R;

/**
 * 头像来源选择：拍照或相册
 */
public class PhotoSelectDialog extends Dialog implements View.OnClickListener{

    /**
     * May stay null; a click then only closes the dialog.
     */
    private PicSelectListener listener;

    public PhotoSelectDialog(Context context) {
        super(context);
        init(context);
    }

    public PhotoSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }
    private void bindViews(){
        // Valid only after setContentView, which init calls first.
        findViewById(R.id.tvTakePhoto).setOnClickListener(this);
        findViewById(R.id.tvAlbum).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    private void init(Context context){
        // Must come before setContentView, because Android rejects a window feature requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_header);
        bindViews();
    }
    public void setOnSelectPicListener(PicSelectListener l){
        listener = l;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvTakePhoto:{
                if(listener != null)
                    listener.OnSelectPicClick(1);
                // Every branch runs both dismiss and cancel; cancel also notifies any cancel
                // listener set on the dialog.
                dismiss();
                this.cancel();
            }
                break;
            case R.id.tvAlbum:{
                if(listener != null)
                    listener.OnSelectPicClick(0);
                dismiss();
                this.cancel();
            }
                break;
            case R.id.tvCancel:{
                dismiss();
                this.cancel();
            }
                break;
        }
    }
}

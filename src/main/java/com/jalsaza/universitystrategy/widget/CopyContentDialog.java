/*
 * Untitled dialog with a single copy action. The caller sets the text, and tapping the copy view
 * puts it on the clipboard, shows a short confirmation toast and closes the dialog.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.util.AppUtils;

public class CopyContentDialog extends Dialog implements View.OnClickListener{
    
    private CharSequence copyText;
    
    /**
     * Kept for the clipboard call and the toast, both of which run long after construction.
     */
    private Context context;

    /*
     构造方法，参数为上下文和dialog风格 */
    public CopyContentDialog(Context context, int theme) {
        super(context,theme);
        init(context);
    }

    private void bindViews() {
        findViewById(R.id.tvCopy).setOnClickListener(this);
    }

    /*
    初始化参数 */
    private void init(Context context){
        this.context = context;
        // 隐藏自带标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_copycontent);
        bindViews();
    }

    public void setCopyText(CharSequence copyText){
        this.copyText = copyText;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvCopy:
                // Null or empty text copies nothing and shows no toast, but the dialog still
                // closes below.
                if(!TextUtils.isEmpty(copyText)){
                    AppUtils.copyToClipboard(context, copyText);
                    ToastUtil.show(context, "复制成功！", 1000);
                }
                this.dismiss();
                this.cancel();
                break;
        }
    }
}

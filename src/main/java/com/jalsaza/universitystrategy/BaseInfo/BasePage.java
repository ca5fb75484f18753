/*
 * Base for one page of a pager. getView runs the subclass's initView, which must assign view.
 * PageViewsAdapter adds that view to the pager and then calls initData. handleMessage is an empty
 * hook that WeakBaseHandler forwards messages to. onDestory hands the page to GsonHelper's release
 * when the pager drops it.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.jalsaza.universitystrategy.util.GsonHelper;

/**
 * 局部刷新整个分页的内容
 * 初始化视图
 * 初始化数据
 */

public abstract class BasePage {

    protected Context context;
    /**
     * Holds the runtime subclass's simple name, so each page logs under its own class name.
     */
    protected String TAG=getClass().getSimpleName();
    protected static final int REFRESH_CONTENT = 409;
    public View view;

    public BasePage(Context context) {
        this.context = context;
    }

    // 填充布局
    public View getView() {
        // initView runs on every call, so a page that leaves view null makes this method throw
        // NullPointerException.
        initView();
        if (view == null) {
            throw new NullPointerException("view对象没有实列化");
        }
        return view;
    }

    /**
     * 初始化view对象
     */
    public abstract void initView();
    /**
     * 相应handler消息
     */
    public  void handleMessage(Message msg){};

    /**
     *页面加载数据
     *
     */
    public abstract void initData();

    public void onDestory()
    {
        GsonHelper.getInstance().release(this);
    }
}

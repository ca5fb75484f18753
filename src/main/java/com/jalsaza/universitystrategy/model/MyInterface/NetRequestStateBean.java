/*
 * Both fields start at zero and false until a caller updates them.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

/**
 * 网络请求状态改变bean
 */
public class NetRequestStateBean {
    public int requestCount;//请求个数
    public boolean hasData;//是否拿到数据
}

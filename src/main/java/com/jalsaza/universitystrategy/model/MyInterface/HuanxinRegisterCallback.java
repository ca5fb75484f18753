package com.jalsaza.universitystrategy.model.MyInterface;

/**
 * Implementers get the register status together with the username, password and nickname.
 */
public interface HuanxinRegisterCallback {
    /**
     * @param registerStatus 注册状态
     * @param username       环信用户名
     * @param password       密码
     * @param nicname        昵称
     */
    public void onHuanxinRegister(int registerStatus, String username, String password, String nicname);
}

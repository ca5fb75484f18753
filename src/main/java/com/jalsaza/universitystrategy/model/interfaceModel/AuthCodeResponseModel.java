/*
 * Response envelope whose res payload is an AuthCodeModel holding the auth code.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 * 验证码数据返回格式
 */
public class AuthCodeResponseModel extends InterfaceResponseBase {
    public AuthCodeModel res;
}

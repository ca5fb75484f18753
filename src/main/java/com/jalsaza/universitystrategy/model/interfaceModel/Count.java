/*
 * Holds an account name and its psw as two strings.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class Count extends BaseDataProvider {
	public String psw;
	// 账号
	public String account;
}

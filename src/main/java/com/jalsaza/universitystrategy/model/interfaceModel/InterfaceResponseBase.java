/*
 * Base of the response wrappers: the error code, message, version and state strings that the
 * subclasses shown here inherit alongside their own res payload.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/** 
 * @ClassName: InterfaceResponseBase 
 * @Description: 接口返回信息中最基本的类
 */
public class InterfaceResponseBase extends BaseDataProvider{

	public String errcode;
	public String errmsg;
	public String version;
	
	/** 1为正常,0为设备在其他地方登陆,则注销该用户 */
	public String state;

	@Override
	public String toString() {
		// Lists the four base fields only, so a subclass's res payload is not printed unless that
		// subclass overrides this method.
		return "InterfaceResponseBase [errcode=" + errcode + ", errmsg="
				+ errmsg + ", version=" + version + ", state=" + state + "]";
	}
	
	
	
	
}

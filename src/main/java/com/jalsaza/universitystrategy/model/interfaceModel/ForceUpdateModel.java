/*
 * Plain holder for an update notice: the version, download address, prompt message and a type, all
 * kept as strings.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class ForceUpdateModel extends BaseDataProvider {

	public String version;
	// 更新安装包的下载地址
	public String download;
	// 强制更新提示信息
	public String message;
	public String type;
}

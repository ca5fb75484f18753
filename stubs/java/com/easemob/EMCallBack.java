// Stand-in for the Easemob 2.x chat SDK callback (com.easemob.EMCallBack).
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}

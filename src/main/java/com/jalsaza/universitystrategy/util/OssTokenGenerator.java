package com.jalsaza.universitystrategy.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

import com.alibaba.sdk.android.oss.model.TokenGenerator;

/**
 * Signs OSS requests with the app's access key: "OSS " + key id + ":" + the base64 HMAC-SHA1 of
 * the request's canonical string under the secret key.
 */
class OssTokenGenerator implements TokenGenerator {
	final OssManager ossManager;

	OssTokenGenerator(OssManager ossManager) {
		this.ossManager = ossManager;
	}

	@Override
	public String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders, String resource) {
		// ossHeaders must already end with its own newline, because none is added between it and
		// resource.
		String content = httpMethod + "\n" + md5 + "\n" + type + "\n" + date + "\n" + ossHeaders + resource;
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(OssManager.ossSecretKey.getBytes("UTF-8"), "HmacSHA1"));
			// NO_WRAP keeps the base64 on one line, which a header value needs.
			String signature = Base64.encodeToString(mac.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
			return "OSS " + OssManager.ossAccessKey + ":" + signature;
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure an empty string is returned instead of throwing.
			return "";
		}
	}
}

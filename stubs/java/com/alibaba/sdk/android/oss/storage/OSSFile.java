// Stand-in for the Aliyun OSS Android SDK 1.x OSSFile: upload() PUTs the file to the stand-in server's
// image host under the object key, so it can be shown from ApiUrls.imageOssBaseUrl + key.
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.util.OSSLog;
import com.jalsaza.universitystrategy.ApiUrls;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OSSFile {
	private final OSSBucket bucket;
	private final String objectKey;
	private final TokenGenerator tokenGenerator;
	private final long timeOffsetMillis;
	private final ClientConfiguration conf;
	private String filePath;
	private String contentType;

	public OSSFile(OSSBucket bucket, String objectKey, TokenGenerator tokenGenerator, long timeOffsetMillis, ClientConfiguration conf) {
		this.bucket = bucket;
		this.objectKey = objectKey;
		this.tokenGenerator = tokenGenerator;
		this.timeOffsetMillis = timeOffsetMillis;
		this.conf = conf;
	}

	public void setUploadFilePath(String filePath, String contentType) {
		this.filePath = filePath;
		this.contentType = contentType;
	}

	public void upload() throws FileNotFoundException, OSSException {
		if (filePath == null) {
			throw new FileNotFoundException("no upload file path set for " + objectKey);
		}
		File file = new File(filePath);
		InputStream in = new FileInputStream(file);
		try {
			SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			String date = format.format(new Date(System.currentTimeMillis() + timeOffsetMillis));
			HttpURLConnection conn = (HttpURLConnection) new URL(ApiUrls.imageOssBaseUrl + objectKey).openConnection();
			conn.setConnectTimeout(conf.getConnectTimeout());
			conn.setReadTimeout(conf.getSocketTimeout());
			conn.setRequestMethod("PUT");
			conn.setDoOutput(true);
			// the body is buffered, not streamed, so a kept-alive connection the server has closed
			// is retried on a new one
			conn.setRequestProperty("Content-Type", contentType);
			conn.setRequestProperty("Date", date);
			if (tokenGenerator != null) {
				conn.setRequestProperty("Authorization", tokenGenerator.generateToken("PUT", "", contentType, date, "", "/" + bucket.name + "/" + objectKey));
			}
			OutputStream out = conn.getOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			out.close();
			int code = conn.getResponseCode();
			conn.disconnect();
			OSSLog.logD("PUT " + objectKey + " -> " + code);
			if (code / 100 != 2) {
				throw new OSSException("upload of " + objectKey + " failed: HTTP " + code, null);
			}
		} catch (IOException e) {
			throw new OSSException("upload of " + objectKey + " failed", e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}

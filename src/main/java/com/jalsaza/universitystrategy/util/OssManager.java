/*
 * Singleton that sets up the OSS SDK service and bucket from manifest meta-data and starts upload
 * threads. loadConfig reads the key pair and the bucket name into static fields, then calls
 * initService, which configures the shared service and picks the bucket. The upload methods set up
 * the service or bucket again when either is missing, and start OssThumbnailUploadThread or
 * FileUploadThread with the path and callback. The UploadImageCallBack overload wraps the thread
 * callback so that results arrive on the main thread, and a per-batch counter signals when every
 * picture of a batch has succeeded.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.util.OSSLog;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.model.MyInterface.StringIntResulCallback;

public class OssManager {
    private static OssManager instance = new OssManager();
    public static OSSService ossService;
    public static OSSBucket ossBucket;
    static String ossAccessKey;
    static String ossSecretKey;
    static String bucketName;

    private OssManager() {
    }

    public static OssManager getInstance() {
        return instance;
    }

    private void initService(Context context) {
        OSSLog.enableLog();
        ossService = OSSServiceProvider.getService();
        ossService.setApplicationContext(context);
        ossService.setGlobalDefaultHostId("oss-cn-beijing.aliyuncs.com");
        ossService.setGlobalDefaultACL(AccessControlList.PRIVATE);
        ossService.setAuthenticationType(AuthenticationType.ORIGIN_AKSK);
        ossService.setGlobalDefaultTokenGenerator(new OssTokenGenerator(this));
        // Passes the device clock, in whole seconds since the epoch, as the SDK's custom standard
        // time, taken once per initService call.
        ossService.setCustomStandardTimeWithEpochSec(System.currentTimeMillis() / 1000);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConnections(50);
        ossService.setClientConfiguration(conf);
        ossBucket = ossService.getOssBucket(bucketName);
    }

    public void loadConfig(Context context) {
        try {
            ApplicationInfo appInfo;
            // GET_META_DATA is needed for appInfo.metaData to be filled. If the package lookup
            // fails, the static fields keep their old values and initService still runs.
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            ossAccessKey = appInfo.metaData.getString("com.alibaba.app.ossak");
            ossSecretKey = appInfo.metaData.getString("com.alibaba.app.osssk");
            bucketName = appInfo.metaData.getString("com.alibaba.app.ossbucketname");
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        initService(context);

    }

    public void uploadFile(Context context, String picPath, int fileType, int pos, StringIntResulCallback callback) {
        // An empty path reports failure at once with an empty object name, passing fileType in the
        // int slot of the callback.
        if (TextUtils.isEmpty(picPath)) {
            if (callback != null) {
                callback.onStringResul("", fileType, false);
            }
        } else {
            if (ossService == null) {
                initService(context);
            } else {
                if (ossBucket == null) {
                    ossBucket = ossService.getOssBucket(bucketName);
                } else {
                    OssThumbnailUploadThread ossThreadUpload = new OssThumbnailUploadThread(this, picPath, pos, context, fileType, callback);
                    ossThreadUpload.start();
                }
            }
        }
    }

    /**
     * Upload results of one picture on the main thread; onSuccessAll follows the success of the
     * last of the pictures started together.
     */
    public interface UploadImageCallBack {
        void onSuccess(String objectKey, String imgUrl, int index);

        void onSuccessAll();

        void onFailure(String objectKey, String output, int index, String errMsg);
    }

    /** Uploads still running of the batch being started: the pictures started in one turn of the main looper. */
    private int[] batch;

    public void uploadFile(Context context, String picPath, int fileType, int pos, final UploadImageCallBack callback) {
        // Result runnables and the batch reset are posted to the main looper, so
        // UploadImageCallBack methods run on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // The first call in a looper turn starts a batch and posts its reset. That reset is queued
        // ahead of any result runnable, so every upload started in the same turn is counted before
        // any result is applied. For example, three pictures started from one click give a counter
        // of 3, and only the third success brings it to 0 and fires onSuccessAll.
        if (batch == null) {
            batch = new int[1];
            handler.post(new Runnable() {
                @Override
                public void run() {
                    batch = null;
                }
            });
        }
        // Service and bucket are prepared here so that the inner uploadFile finds both and reaches
        // the branch that starts the upload thread.
        if (ossService == null) {
            initService(context);
        }
        if (ossBucket == null) {
            ossBucket = ossService.getOssBucket(bucketName);
        }
        // Each call captures its own batch array, so results of this batch never touch the counter
        // of a later batch after batch is reset to null.
        final int[] pendingUploads = batch;
        pendingUploads[0]++;
        uploadFile(context, picPath, fileType, pos, new StringIntResulCallback() {
            @Override
            public void onStringResul(final String object, final int index, final boolean isSuccess) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pendingUploads[0]--;
                        if (isSuccess) {
                            callback.onSuccess(object, ApiUrls.imageOssBaseUrl + object, index);
                            if (pendingUploads[0] == 0) {
                                callback.onSuccessAll();
                            }
                        } else {
                            // The rest of the batch no longer completes it.
                            pendingUploads[0] = 0;
                            callback.onFailure(object, "", index, "上传图片失败");
                        }
                    }
                });
            }
        });
    }

    public void uploadFileAsync(Context context, String picPath, int code, StringIntResulCallback callback) {
        // An empty path is ignored without calling the callback.
        if (!TextUtils.isEmpty(picPath)) {
            if (ossService == null) {
                initService(context);
            } else {
                if (ossBucket == null) {
                    ossBucket = ossService.getOssBucket(bucketName);
                } else {
                    FileUploadThread ossThreadUpload = new FileUploadThread(this, picPath, callback, code);
                    ossThreadUpload.start();

                }
            }
        }
    }
}

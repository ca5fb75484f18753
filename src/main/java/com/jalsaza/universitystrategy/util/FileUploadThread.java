/*
 * Uploads one local file to OSS storage on a background thread and reports the outcome through a
 * callback. run turns the file's name into a new object name through FileUtils and resolves that
 * object with OssManager's shared service and bucket. It then uploads and calls onStringResul with
 * the generated name, the caller's requestCode and a success flag.
 */
package com.jalsaza.universitystrategy.util;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.jalsaza.universitystrategy.model.MyInterface.StringIntResulCallback;

import java.io.File;
import java.io.FileNotFoundException;

class FileUploadThread extends Thread
{
    final OssManager uploader;

    private final String filePath;
    private final StringIntResulCallback callback;
    private final int requestCode;

    FileUploadThread(OssManager ossManager, String fileFullPath, StringIntResulCallback resultCallback, int requestCode)
    {
        uploader = ossManager;
        this.filePath = fileFullPath;
        this.callback = resultCallback;
        this.requestCode = requestCode;
    }

    @Override
    public void run()
    {
        String fileName = FileUtils.getFileName(filePath);//获取截取文件名
        // The name handed to the callback is this generated one, not the original file name.
        fileName = FileUtils.generateImageFileName(fileName);
        String objectPath = FileUtils.buildOssObjectPath(false, fileName);
        OSSFile ossFile = OssManager.ossService.getOssFile(OssManager.ossBucket, objectPath);
        try
        {
            // A missing OSS handle or a missing local file reports false without trying the
            // upload, and each catch below also reports false when a callback was given.
            if(ossFile != null && new File(filePath).exists()){
                ossFile.setUploadFilePath(filePath, "raw");
                ossFile.upload();
                if(callback != null){
                    callback.onStringResul(fileName, requestCode, true);
                }
            }
            else if(callback != null){
                callback.onStringResul(fileName, requestCode, false);
            }
        }
        catch (FileNotFoundException e)
        {
            if(callback != null){
                callback.onStringResul(fileName, requestCode, false);
            }
            e.printStackTrace();
        }
        catch (OSSException e)
        {
            if(callback != null){
                callback.onStringResul(fileName, requestCode, false);
            }
            e.printStackTrace();
        }
        catch (Exception e){
            if(callback != null){
                callback.onStringResul(fileName, requestCode, false);
            }
            e.printStackTrace();
        }
        super.run();
    }
}

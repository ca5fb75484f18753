/*
 * Receives the JPEG bytes from CameraActivity's takePicture, saves them to the temp directory,
 * then rotates the decoded bitmap to match the preview (mirroring it for the front camera) and
 * overwrites the file. The file path is returned to the caller as result code 140 in the "imgPath"
 * extra before the activity finishes. Without a mounted SD card it finishes with no result, and
 * any exception is printed and swallowed.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.io.File;

final class MyPictureCallback implements Camera.PictureCallback {
    final CameraActivity activity;

    MyPictureCallback(CameraActivity cameraActivity) {
        activity = cameraActivity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            if (!AppUtils.isSdcardMounted()) {
                ToastUtil.show(activity.getApplicationContext(), "请检查sd卡！", 1000);
                activity.finish();
            } else {
                // Keeps the raw bytes on the activity before any saving.
                activity.bundle = new Bundle();
                activity.bundle.putByteArray("bytes", data); // 将图片字节数据保存在bundle当中
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);// 根据byte数组，生成bitmap
                // Writes the original bytes first; saveIconBitmap later overwrites the same path
                // with the rotated bitmap.
                String imgPath = activity.saveToSDCard1(data);
                if (TextUtils.isEmpty(imgPath)) {
                    ToastUtil.show(activity.getApplicationContext(), "请检查sd卡！", 100);
                } else if (imgPath.startsWith("null")) {
                    ToastUtil.show(activity.getApplicationContext(), "请检查sd卡！", 100);
                } else {
                    if (new File(imgPath).exists()) {
                        // The front camera's image is rotated by the negated front angle and then
                        // mirrored, so an angle of 270 rotates by -270. The back camera's image is
                        // rotated by the display-based angle, 90 in ROTATION_0.
                        if (activity.cameraPosition == activity.FindFrontCamera()) {
                            bitmap = AppUtils.mirrorBitmap(AppUtils.rotateBitmap(-activity.getFrontDegree(),
                                    bitmap));
                        } else {
                            bitmap = AppUtils.rotateBitmap(
                                    CameraActivity.getPreviewDegree(activity), bitmap);
                        }
                        activity.saveIconBitmap(bitmap, imgPath);

                        // The preview is stopped before the activity finishes.
                        camera.stopPreview();
                        Intent newFriendsIntent = new Intent(activity,
                                UserCompletePersonalInfoActivity.class);
                        newFriendsIntent.putExtra("imgPath", imgPath);
                        // The caller reads the saved path from the "imgPath" extra of this result.
                        activity.setResult(140, newFriendsIntent);
                        activity.finish();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

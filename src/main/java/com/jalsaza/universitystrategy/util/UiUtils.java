/*
 * Static helpers for toasts, hiding the keyboard and reading resources. All of them use the
 * application context from GKApplication, so they can be called without an activity.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalsaza.universitystrategy.GKApplication;

/**
 * UI行为的通用处理工具。
 * @see GKApplication
 */
public class UiUtils {
    private static InputMethodManager inputMethodManager = null;

    /**
     * 显示Toast提示
     */
    public static void showToast(int id) {
        // Ids of zero or less are ignored, so no toast appears for them.
        if (id > 0) {
            Toast.makeText(GKApplication.getContext(), id, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示Toast提示
     */
    public static void showToast(String s) {
        // Null or empty messages are skipped without a toast.
        if (!TextUtils.isEmpty(s)) {
            Toast.makeText(GKApplication.getContext(), s, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 隐藏软键盘
     */
    public static boolean hideKeyboard(View editText) {
        boolean result = false;
        if (editText != null) {
            // The input method service is looked up once, on first use, and cached for every later
            // call.
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) GKApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            // Returns false, without hiding anything, when the view is null or is not the active
            // input target.
            if (inputMethodManager.isActive(editText)) {
                result = inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }

        return result;
    }

    /**
     * 获取到资源颜色值
     */
    public static int getColor2(int id) {
        return GKApplication.getContext().getResources().getColor(id);
    }

    /**
     * 获取字符串数组
     */
    public static String[] getStringArray2(int id) {
        return GKApplication.getContext().getResources().getStringArray(id);
    }

    /**
     * 获取字符串
     */
    public static String getString2(int id) {
        return GKApplication.getContext().getResources().getString(id);
    }

    /**
     * 获取可绘制对象
     */
    public static Drawable getDrawable2(int id) {
        return GKApplication.getContext().getResources().getDrawable(id);
    }

    /**
     * Alias of getString2, resolved against the application context rather than a caller's.
     */
    public static String getString(int id) {
        return getString2(id);
    }
}

/*
 * Shows a short toast on the stored Application, reusing one Toast instance and replacing its text
 * on later calls.
 */
package com.talvonia.common.util;

import android.widget.Toast;

/**
 * 简述：提示
 */

public class ToastUtils {

    private static Toast mToast;

    public static void showToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

}

/*
 * Builds and shows a QMUI message dialog with a cancel and a confirm action, then returns the
 * shown dialog. The two callback interfaces receive the dialog and the index of the tapped action.
 */
package com.talvonia.common.util;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * 确认/取消提示框
 */
public class ReminderDialog {

    public interface DialogConfirmCallback {
        void onConfirm(QMUIDialog dialog, int index);
    }

    public interface DialogCancleCallback {
        void onCancle(QMUIDialog dialog, int index);
    }

    /**
     * Either action closes the dialog, then runs its callback.
     */
    public static QMUIDialog getConfirmCancelDialog(Context context, String title, String message,
                                                    DialogConfirmCallback confirmCallback, String confirmText,
                                                    String cancelText, DialogCancleCallback cancleCallback) {
        return new QMUIDialog.MessageDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .addAction(cancelText, (dialog, index) -> {
                    dialog.dismiss();
                    // The callback is called without a null check, so both callbacks must be
                    // given.
                    cancleCallback.onCancle(dialog, index);
                })
                .addAction(confirmText, (dialog, index) -> {
                    dialog.dismiss();
                    confirmCallback.onConfirm(dialog, index);
                })
                .show();
    }
}

// Stand-in for QMUI 1.x's dialog written for this project: a button of a QMUIDialog.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    /** Told of a click on the action; index is its place among the dialog's actions, from 0. */
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}

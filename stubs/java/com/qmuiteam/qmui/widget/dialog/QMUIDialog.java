// Stand-in for QMUI 1.x's dialog written for this project: a dialog with a title, a message and
// a row of text actions. An action does not close the dialog by itself; its listener gets the
// dialog to dismiss.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class MessageDialogBuilder {

        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private final List<CharSequence> actionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> actionListeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            actionTexts.add(text);
            actionListeners.add(listener);
            return this;
        }

        /** Builds the dialog and shows it. */
        public QMUIDialog show() {
            QMUIDialog dialog = new QMUIDialog(context);
            // Colours, text sizes and padding are fixed values in this stub, whereas QMUI takes
            // them from the dialog attributes of the app theme.
            int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(0xFFFFFFFF);
            content.setPadding(padding, padding, padding, padding / 2);

            // The title and message views are added even when they are null or empty, unlike QMUI,
            // whose builder leaves out a missing title or message.
            TextView titleView = text(title, 0xFF222222, 18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            content.addView(titleView);
            TextView messageView = text(message, 0xFF555555, 15);
            messageView.setPadding(0, padding / 2, 0, padding / 2);
            content.addView(messageView);

            LinearLayout actions = new LinearLayout(context);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < actionTexts.size(); i++) {
                final int index = i;
                TextView action = text(actionTexts.get(i), 0xFF2D9CDB, 15);
                action.setPadding(padding, padding / 2, 0, padding / 2);
                action.setOnClickListener(v -> actionListeners.get(index).onClick(dialog, index));
                actions.addView(action);
            }
            content.addView(actions);
            dialog.setContentView(content);
            dialog.show();
            return dialog;
        }

        private TextView text(CharSequence text, int color, int sizeSp) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(color);
            view.setTextSize(sizeSp);
            return view;
        }
    }
}

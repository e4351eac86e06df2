// Stand-in for QMUI's dialogs (com.qmuiteam.qmui): a message dialog with action buttons and a menu dialog.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends android.app.Dialog {
    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int padding = QMUIDisplayHelper.dp2px(context, 20);
        column.setPadding(padding, padding, padding, padding / 2);
        return column;
    }

    private static TextView text(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setPadding(0, 0, 0, QMUIDisplayHelper.dp2px(context, 12));
        return view;
    }

    /** Message dialog builder: title, message and action buttons; each button calls its listener with its index. */
    public static class MessageDialogBuilder {
        private final Context context;
        private final List<String> actionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> actionListeners = new ArrayList<>();
        private String title;
        private String message;

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Adds an action button. */
        public MessageDialogBuilder addAction(String text, QMUIDialogAction.ActionListener listener) {
            actionTexts.add(text);
            actionListeners.add(listener);
            return this;
        }

        /** Builds and shows the dialog. */
        public QMUIDialog show() {
            QMUIDialog dialog = new QMUIDialog(context);
            LinearLayout column = column(context);
            // An empty title still adds a blank bold line here, and a null or empty message an
            // empty text view, where the library leaves both out.
            if (title != null) {
                TextView titleView = text(context, title, 18);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                column.addView(titleView);
            }
            column.addView(text(context, message, 16));
            LinearLayout actions = new LinearLayout(context);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < actionTexts.size(); i++) {
                int index = i;
                Button button = new Button(context);
                button.setText(actionTexts.get(i));
                button.setOnClickListener(v -> actionListeners.get(index).onClick(dialog, index));
                actions.addView(button);
            }
            column.addView(actions);
            dialog.setContentView(column);
            dialog.show();
            return dialog;
        }
    }

    /** Menu dialog builder: one row per item; a tap calls the listener with the item's index. */
    public static class MenuDialogBuilder {
        private final Context context;
        private String[] items = new String[0];
        private DialogInterface.OnClickListener listener;

        public MenuDialogBuilder(Context context) {
            this.context = context;
        }

        public MenuDialogBuilder addItems(String[] items, DialogInterface.OnClickListener listener) {
            // A second call replaces the earlier items and listener here, while the library
            // appends the new items to those already added.
            this.items = items;
            this.listener = listener;
            return this;
        }

        /** Builds and shows the dialog. */
        public QMUIDialog show() {
            QMUIDialog dialog = new QMUIDialog(context);
            LinearLayout column = column(context);
            for (int i = 0; i < items.length; i++) {
                int index = i;
                TextView row = text(context, items[i], 16);
                row.setMinHeight(QMUIDisplayHelper.dp2px(context, 48));
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setOnClickListener(v -> listener.onClick(dialog, index));
                column.addView(row);
            }
            dialog.setContentView(column);
            dialog.show();
            return dialog;
        }
    }
}

package com.branetec.bean;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

// 自定义样式(R.style.Dialog)的提示框: 标题、内容、确定/取消按钮
public class AlertDialogBuilder {
    final Context context;
    String title, message, positiveText, negativeText;
    DialogInterface.OnClickListener positiveListener, negativeListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
    }

    public final void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
    }

    public final Dialog create() {
        final CustomDialog dialog = new CustomDialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
        addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
        dialog.setContentView(root);
        return dialog;
    }

    private void addButton(final Dialog dialog, LinearLayout parent, String text,
            final DialogInterface.OnClickListener listener, final int which) {
        if (text == null) {
            return;
        }
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        });
        parent.addView(button);
    }
}

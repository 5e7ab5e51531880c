package com.pelnetro.common.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The app's dialog: a themed dialog showing the content view it is given, or one the Builder makes with a title, a
 * message (which may carry simple HTML such as <br> and <font color>), a layout above the buttons and two buttons.
 */
public class CustomDialog extends AlertDialog {

    /** Made by the Builder: laid out as an alert; otherwise the content view set on it is kept. */
    private boolean alert;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (alert) {
            super.onCreate(savedInstanceState);
        }
    }

    public static class Builder {
        private final Context context;
        private View layout;
        private String title;
        private String message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** A layout shown in the dialog above its buttons (getLayout: the view made of it). */
        public Builder setLayoutId(int layoutId) {
            layout = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public View getLayout() {
            return layout;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(textId), listener);
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context, 0);
            dialog.alert = true;
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message.contains("<") ? Html.fromHtml(message) : message);
            }
            if (layout != null) {
                dialog.setView(layout);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }
}

/*
 * Builds dialogs in code. Builder collects an optional custom layout, a title, a message and two
 * button texts with listeners. create stacks these in a vertical LinearLayout inside a
 * CustomDialog with no window title, leaving out any part that is null, including a button whose
 * text is null. Each button calls its listener with the dialog and BUTTON_NEGATIVE or
 * BUTTON_POSITIVE, then dismisses the dialog. initConfirmDialog fills a Builder with OK and Cancel
 * buttons routed to a DialogOperation, leaving the caller to create and show it.
 */
package com.pelnetro.common.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's dialog: a themed Dialog, or one built with a title, a message (which may carry simple HTML such as
 * <br> and <font color>) and up to two buttons.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private View layout;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** A layout shown above the message (e.g. the picture of a success or a failure); getLayout: the view made of it. */
        public Builder setLayoutId(int layoutId) {
            // Inflated at once with no parent, so the layout root's own layout params are dropped;
            // calling this again replaces the earlier view.
            layout = android.view.LayoutInflater.from(context).inflate(layoutId, null);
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
            // The CharSequence overloads turn styled text into a plain String, so spans are lost;
            // null stays null, which leaves the button out.
            return setPositiveButton(text == null ? null : text.toString(), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text == null ? null : text.toString(), listener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Theme id 0 makes the dialog use the context's default dialog theme.
            final CustomDialog dialog = new CustomDialog(context, 0);
            // Must come before setContentView, since requesting a window feature after the content
            // is set throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // Padding values here and below are raw pixels, not dp.
            root.setPadding(40, 30, 40, 20);
            if (layout != null) {
                root.addView(layout);
            }
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(18);
                root.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                // The message is parsed as HTML, so a literal < or & in plain text is read as
                // markup.
                messageView.setText(Html.fromHtml(message));
                messageView.setPadding(0, 20, 0, 20);
                root.addView(messageView);
            }
            // The button row is added even when both texts are null, as an empty row.
            LinearLayout buttons = new LinearLayout(context);
            // Negative is added first, so it sits on the left and positive on the right; with
            // weight 1 each, two buttons split the row in half.
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(buttons);
            dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        private void addButton(final CustomDialog dialog, LinearLayout buttons, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener the button only closes the dialog.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** What a confirm dialog does: positiveClick on confirm; a cancel only closes it. */
    public abstract static class DialogOperation {
        protected abstract void positiveClick(DialogInterface dialogInterface, int i);

        /**
         * The default cancel only dismisses; a subclass overrides this to act on cancel.
         */
        protected void negativeClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    }

    /** A builder of a dialog asking to confirm the message (confirm and cancel buttons). */
    public static Builder initConfirmDialog(Context context, final DialogOperation operation, String message) {
        return new Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before positiveClick runs, and the Builder's
                        // button handler dismisses it again after this returns.
                        dialog.dismiss();
                        operation.positiveClick(dialog, which);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Whatever negativeClick does, the Builder's button handler dismisses the
                        // dialog after this returns.
                        operation.negativeClick(dialog, which);
                    }
                });
    }
}

/*
 * Builds a dialog from an inflated layout with a close control, up to two text buttons and a body
 * that shows either a message or a caller-supplied view. Callers chain Builder setters, each of
 * which stores one value and returns the builder, then call create to configure a new dialog from
 * those values. The click handlers read the listener fields from the builder when a click happens
 * and pass the created dialog to them, so each listener decides whether to dismiss it. Replacing a
 * listener on the builder after create therefore changes what an existing dialog's controls call.
 */
package com.pelnetro.licence.ui.zxing;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;

/**
 * @类名：AntAuthorDialog
 * @介绍：验证授权提醒
 */

public class AntAuthorDialog extends Dialog {
    public AntAuthorDialog(@NonNull Context context) {
        super(context);
    }

    public AntAuthorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the pending dialog settings. Every field stays null until its setter runs, and create
     * treats null as the signal to hide a button or leave the body alone.
     */
    public static class Builder {
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;

        private Context context;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener closeListener;
        private DialogInterface.OnClickListener negativeListener;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // Resolves the resource id through the context right away, so the stored value is the
            // text, not the id.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * The close control has no text of its own. Without this listener, clicking it does
         * nothing, and the dialog is not dismissed automatically.
         */
        public Builder setCloseListener(DialogInterface.OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call inflates a new layout and builds a new dialog with the single-argument
         * constructor, so the dialog uses the default theme.
         */
        public AntAuthorDialog create() {
            LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final AntAuthorDialog dialog = new AntAuthorDialog(context);
            View layout = inflater.inflate(R.layout.ant_author_dialog, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            layout.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeListener != null) {
                        // The close control reports BUTTON_POSITIVE as its which value, so a
                        // listener gets the same value from close as from the positive button.
                        closeListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            ((TextView)layout.findViewById(R.id.title)).setText(title);
            // set the positive button
            if (positiveText != null) {
                ((TextView)layout.findViewById(R.id.positiveTextView)) .setText(positiveText);

                // With text but no listener, the button stays visible and clicking it does
                // nothing.
                if (positiveListener != null) {
                    ((TextView)layout.findViewById(R.id.positiveTextView)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveTextView).setVisibility(View.GONE);
            }
            // set the negative button
            if (negativeText != null) {
                ((TextView)layout.findViewById(R.id.negativeTextView)).setText(negativeText);
                // Same rule as the positive button, except that clicks report BUTTON_NEGATIVE.
                if (negativeListener != null) {
                    ((TextView)layout.findViewById(R.id.negativeTextView)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // if no negative button just set the visibility to GONE
                layout.findViewById(R.id.negativeTextView).setVisibility(View.GONE);
            }

            // A non-null message takes priority and contentView is then ignored. With neither set,
            // the content area stays as it was inflated.
            if (message != null) {
                ((TextView)layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout)layout.findViewById(R.id.content)).removeAllViews();

                ((LinearLayout)layout.findViewById(R.id.content)).addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            }

            // The layout was already attached by addContentView above, and here it becomes the
            // dialog's content again. The dialog is returned unshown, so the caller must call
            // show.
            dialog.setContentView(layout);
            return dialog;
        }
    }

}

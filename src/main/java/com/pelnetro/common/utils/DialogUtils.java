/*
 * Shows a comment dialog anchored to the bottom at full width and passes the trimmed text to the
 * caller's callback. One shared instance owns at most one dialog at a time: showCommitDialog
 * closes the previous one before building a new one, and destroy closes it and drops the
 * reference.
 */
package com.pelnetro.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.pelnetro.common.R;

/**
 * The bottom "write a comment" dialog: a text box and a send button that hands the text to the caller.
 */
public class DialogUtils {
    private static final DialogUtils instance = new DialogUtils();
    /**
     * The dialog last built; disMissDialog and destroy act on this one only.
     */
    private Dialog dialog;

    public interface CommentContentDialogInterface {
        void commetClick(String result);
    }

    public static DialogUtils getInstance() {
        return instance;
    }

    public void showCommitDialog(Context context, String text, Handler handler, final CommentContentDialogInterface listener) {
        // Closes any dialog still open, so a second call never stacks a new dialog on the first.
        disMissDialog();
        dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_comment_input);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        final EditText input = dialog.findViewById(R.id.comment_input);
        input.setText(text);
        Button send = dialog.findViewById(R.id.comment_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString().trim();
                // Text that trims to empty, such as only spaces, shows a toast and never reaches
                // the listener.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(v.getContext(), v.getContext().getString(R.string.common_comment_empty));
                    return;
                }
                // Sending does not close the dialog; the caller decides, for instance by calling
                // disMissDialog.
                listener.commetClick(content);
            }
        });
        dialog.show();
    }

    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        disMissDialog();
        // A later showCommitDialog still works after this, building a fresh dialog.
        dialog = null;
    }
}

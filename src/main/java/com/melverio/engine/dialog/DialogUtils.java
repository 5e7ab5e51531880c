/*
 * Shows two bottom-anchored, full-width dialogs from inflated layouts and routes each button tap
 * to a caller-supplied callback before dismissing. One lazily created instance is shared by
 * callers. Each show call builds a new Dialog, stores it in mDialog, and configures its window in
 * a fixed order: gravity and transparent background, then show, then the layout size. The callback
 * interfaces pass no data; they only report which button was tapped.
 */
package com.melverio.engine.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.engine.R;

public class DialogUtils implements View.OnClickListener {
    private Dialog mDialog;
    /**
     * Created on first use by getInstance and then handed to every later caller.
     */
    private static DialogUtils dialogutils;
    private CommentDialogInterface commentDialogInterface;

    /**
     * Callbacks for the dialog_about layout: success for tv_about, cancel for tv_cancel.
     */
    public interface CommentDialogInterface {
        void success();
        void cancel();
    }
    /**
     * Callbacks for the dialog_about_go layout, one per button: tv_cancel, tv_feedback and
     * complain.
     */
    public interface DialogInterface {
        void tv_cancel();
        void tv_feedback();
        void complain();
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check under the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static DialogUtils getInstance() {
        if (dialogutils == null) {
            synchronized (DialogUtils.class) {
                if (dialogutils == null) {
                    dialogutils = new DialogUtils();

                }
            }
        }
        return dialogutils;
    }

    /**
     * Shows the two-button dialog. commentDialogInterface must be non-null, because either button
     * calls it and a null would throw on tap.
     */
    @SuppressLint("ResourceAsColor")
    public void showCodeScleDialog(Context mContext,
                                   CommentDialogInterface commentDialogInterface) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_about, null);
        // Each call replaces mDialog; the click handlers dismiss through a local copy, so they
        // close the dialog they belong to.
        mDialog = new Dialog(mContext, R.style.outdialog);
        final Dialog dialog = mDialog;

        TextView tv_about = (TextView) view.findViewById(R.id.tv_about);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        tv_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                commentDialogInterface.success();
                dialog.dismiss();

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                commentDialogInterface.cancel();
                dialog.dismiss();
            }
        });

        // 请求焦点
        view.requestFocus();
        // 将布局设置给Dialog
        mDialog.setContentView(view);
        // Gravity and the transparent background are set before show, so the window first appears
        // at the bottom with no window background behind the layout.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lParams = mDialog.getWindow().getAttributes();
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.getWindow().setAttributes(lParams);
        mDialog.show();

        // The size is applied to the window after show: full screen width, with the height
        // wrapping the content.
        Window window = mDialog.getWindow();
        // 设置窗体大小
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 获得对话框的属性
        window.getAttributes();

    }

    /**
     * Three-button variant; the passed DialogInterface must be non-null. Each tap calls its
     * method, then dismisses the dialog this call built, even if a later call has replaced
     * mDialog.
     */
    public void showCommitDialog(Context mContext,
                                 DialogInterface commentDialogInterface) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_about_go, null);
        mDialog = new Dialog(mContext, R.style.outdialog);
        final Dialog dialog = mDialog;

        TextView tv_complain = (TextView) view.findViewById(R.id.tv_complain);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_feedback = (TextView) view.findViewById(R.id.tv_feedback);

        tv_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialogInterface.complain();
                dialog.dismiss();
            }
        });

        tv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialogInterface.tv_feedback();
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialogInterface.tv_cancel();
                dialog.dismiss();
            }
        });

        // 请求焦点
        view.requestFocus();
        // 将布局设置给Dialog
        mDialog.setContentView(view);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lParams = mDialog.getWindow().getAttributes();
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.getWindow().setAttributes(lParams);
        mDialog.show();

        Window window = mDialog.getWindow();
        // 设置窗体大小
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 获得对话框的属性
        window.getAttributes();

    }
    /**
     * Required by View.OnClickListener; the dialog buttons use their own anonymous listeners, so
     * this body is empty.
     */
    @Override
    public void onClick(View v) {

    }
}

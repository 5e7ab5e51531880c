/*
 * Dialog that shows the view_tips_loading layout, styled with alert_dialog unless a theme is
 * passed. Content is set in onCreate, and setMessage only stores its text in a field.
 */
package com.pelnetro.licence.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.pelnetro.licence.R;

public class LoadingDialog extends Dialog {

    private AnimationDrawable animation;
    private String message = null;

    public LoadingDialog(Context context) {
        super(context, R.style.alert_dialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    private ProgressBar progressBar;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tips_loading);
        // Looked up right after setContentView; progressBar is null until onCreate has run.
        progressBar =  findViewById(R.id.pb);
        if (this.animation != null) {
            if (this.animation.isRunning()) {
            }

        }

    }

    @SuppressLint("NewApi")
    @Override
    public void setOnDismissListener(final OnDismissListener listener) {

        super.setOnDismissListener(listener);
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

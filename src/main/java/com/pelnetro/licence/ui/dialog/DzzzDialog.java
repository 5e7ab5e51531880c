/*
 * A content dialog with one action button that a back press or an outside tap can cancel. The
 * button forwards to an optional listener without dismissing, so that listener must close the
 * dialog if needed.
 */
package com.pelnetro.licence.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;

public class DzzzDialog extends Dialog {

    private Context context;

    private TextView contentView, nextButton;
    private View.OnClickListener nextListener;

    public DzzzDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dzzz);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        bindViews();
        bindListeners();
    }

    private void bindListeners() {
        nextButton.setOnClickListener(this::onNextClicked);
    }

    /**
     * Does nothing when no listener is set; the dialog stays open either way.
     */
    private void onNextClicked(View view) {
        if (nextListener != null) {
            nextListener.onClick(view);
        }
    }

    private void bindViews() {
        contentView = (TextView) findViewById(R.id.customContent);
        nextButton = (TextView) findViewById(R.id.nextBtn);
    }

    public void setNextListener(View.OnClickListener listener) {
        nextListener = listener;
    }

    /**
     * The views exist only after onCreate, which runs on first show, so earlier calls are ignored
     * and the layout's text stays.
     */
    public void setContent(String content) {
        if (contentView != null)
            contentView.setText(content);
    }

    /**
     * Same rule as setContent: this takes effect only once the dialog has been shown.
     */
    public void setNextText(String str) {
        if (nextButton != null)
            nextButton.setText(str);
    }
}

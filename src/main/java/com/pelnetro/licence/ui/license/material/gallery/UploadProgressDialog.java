/*
 * A modal upload dialog with a message line, a progress bar and a cancel button whose click is
 * forwarded to a CancelListener. Views are looked up only in onCreate, which Dialog.show triggers,
 * so setMessage, setMaxProgress and incrementProgress need the dialog to have been shown first.
 * Those three post their work to the progress bar, so they can be called from any thread and run
 * on the UI thread in call order.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.util.LogUtils2;

public class UploadProgressDialog extends Dialog{
    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private ProgressBar progressBar;
    private String titleText;
    private String messageText;
    private String cancelText;
    private String confirmText;


    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    private CancelListener cancelListener;
    private ConfirmListener confirmListener;
    private Handler handler;

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * A null text keeps any earlier confirm text, while the listener is replaced even when it is
     * null.
     */
    public void setConfirmAction(String text, ConfirmListener listener) {
        if (text != null) {
            this.confirmText = text;
        }
        this.confirmListener = listener;
    }

    public UploadProgressDialog(Context context) {
        super(context, R.style.upload_progress_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_progress_dialog);
        // Touches outside the dialog do not dismiss it.
        this.setCanceledOnTouchOutside(false);
        findViews();
        // This must follow findViews because it writes into the found views. Texts set before the
        // first show are applied here, but later setTitleText calls do not update a dialog that is
        // already created.
        bindTexts();
        bindCancelClick();
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    private void bindCancelClick() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the cancel button does nothing, not even dismiss.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    private void bindTexts() {
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (messageText != null) {
            messageView.setText(messageText);
        }
        if (cancelText != null) {
            cancelView.setText(cancelText);
        }
    }

    private void findViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        cancelView = (TextView)findViewById(R.id.no);
        titleView = (TextView)findViewById(R.id.title);
        messageView= (TextView)findViewById(R.id.title);
    }

    public void setTitleText(String text){
        this.titleText = text;
    }

    public void setMessage(final String message){
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    messageView.setText(message);
                }
            }
        });
    }

    /**
     * The long maximum is cast to int for ProgressBar.setMax, so values above Integer.MAX_VALUE
     * wrap.
     */
    public void setMaxProgress(final long mProgressBarMAX){
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setMax((int) mProgressBarMAX);
                LogUtils2.logError("mProgressBarMAX:"+mProgressBarMAX);
            }
        });

    }



    /**
     * This sets the bar to num as an absolute value, so callers pass the running total rather than
     * a delta.
     */
    public void incrementProgress(final int num){
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(num);
                LogUtils2.logError("incrementProgressBy:"+num);
            }
        });
    }
}

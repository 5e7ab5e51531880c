/*
 * One-button alert built from the shared alert layout with its cancel label hidden. Setters fill
 * the title, the message and the OK label and return the dialog for chaining. A tap on OK runs the
 * stored callback, if any, and then dismisses. The constructor turns off closing by outside touch,
 * and setOutCancel decides whether Back can close the dialog.
 */
package net.quamebex.android.mztapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.quamebex.android.mztapp.R;

/**
 * 单按钮提示框：标题、内容和一个确定按钮；点确定先回调再关闭
 */
public class MZTTipDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvOk;
    private OnButtonClickListener okListener;

    public MZTTipDialog(@NonNull Context context) {
        super(context, R.style.mzt_Dialog);
        // Must run before setContentView below; requesting a window feature after content is set
        // throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.mzt_dialog_alert, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    public MZTTipDialog setTitle(String string) {
        tvTitle.setText(string);
        return this;
    }

    public MZTTipDialog setMessage(String string) {
        tvMessage.setText(string);
        // Scrolling movement lets a message longer than the view be scrolled; calling
        // setMessageForHtml afterwards replaces it with link handling.
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        return this;
    }

    public MZTTipDialog setMessageForHtml(String html) {
        tvMessage.setText(Html.fromHtml(html));
        // LinkMovementMethod makes links in the parsed HTML respond to taps.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public MZTTipDialog setOk(String string, OnButtonClickListener listener) {
        tvOk.setText(string);
        this.okListener = listener;
        return this;
    }

    public MZTTipDialog setOutCancel(boolean cancel) {
        // Dialog.setCancelable governs the Back key; the outside-touch setting made in the
        // constructor is left as it was.
        setCancelable(cancel);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (okListener != null) {
            okListener.onClick();
        }
        dismiss();
    }

    public interface OnButtonClickListener {
        void onClick();
    }
}

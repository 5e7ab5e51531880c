/*
 * A two-button confirm dialog whose title, message, button texts and callbacks are set through
 * chained setters before show. The OK button runs its listener and then dismisses. cancel() is
 * overridden to a plain dismiss, so framework paths that call cancel() do not reach the
 * OnCancelListener. The cancel callback is reached instead through the cancel button, which calls
 * super.cancel(), and through the back-key listener, which calls it directly while mCancelable is
 * true.
 */
package net.quamebex.android.mztapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.quamebex.android.mztapp.R;

public class MZTAlertDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvOk;
    private TextView tvCancel;
    private OnButtonClickListener okListener;
    private OnButtonClickListener cancelListener;
    /**
     * Copies the framework's cancelable flag, which the back-key listener cannot read; the
     * setCancelable override keeps the two in step.
     */
    private boolean mCancelable = true;

    public MZTAlertDialog(@NonNull Context context) {
        super(context, R.style.mzt_Dialog);
        initView(context);
    }

    public MZTAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        // 去除标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature above must be requested before setContentView below, or the
        // framework throws.
        View view = LayoutInflater.from(context).inflate(R.layout.mzt_dialog_alert, null);
        tvTitle = (TextView)view.findViewById(R.id.tv_title);
        tvMessage = (TextView)view.findViewById(R.id.tv_message);
        tvOk = (TextView)view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        tvCancel = (TextView)view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        setContentView(view);
        setCancelOnTouchOutside(false);
        // 监听back键
        setOnKeyListener(new OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The listener acts on ACTION_DOWN and returns false, so the key event still goes
                // on to the framework. If cancelListener is unset or the dialog is not cancelable,
                // nothing happens here.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (cancelListener != null && mCancelable) {
                            // 只有当 cancel 监听不为空，且可cancel才执行
                            cancelListener.onClick();
                            dismiss();
                        }
                    }
                }
                return false;
            }
        });
        // 监听取消
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {// 当cancel监听不为空，才执行
                    cancelListener.onClick();
                }
            }
        });
    }

    // 设置标题
    public MZTAlertDialog setTitle(String string) {
        tvTitle.setText(string);
        return this;
    }

    public MZTAlertDialog setTitleBold() {
        tvTitle.getPaint().setFakeBoldText(true);
        return this;
    }

    // 设置内容
    public MZTAlertDialog setMessage(String string) {
        tvMessage.setText(string);
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        return this;
    }

    // 设置确定监听
    public MZTAlertDialog setOk(String string, OnButtonClickListener listener) {
        tvOk.setText(string);
        this.okListener = listener;
        return this;
    }

    // 设置取消监听
    public MZTAlertDialog setCancel(String string, OnButtonClickListener listener) {
        tvCancel.setText(string);
        this.cancelListener = listener;
        return this;
    }

    // 设置是否可取消
    public MZTAlertDialog setOutCancel(boolean cancel) {
        // Passing false turns off both the framework's back-key cancel and this class's back-key
        // callback, since both read the flag set here.
        setCancelable(cancel);
        return this;
    }

    // 设置是否可取消
    @Override
    public void setCancelable(boolean flag) {
        this.mCancelable = flag;
        super.setCancelable(flag);
    }

    // 设置点击外部是否关闭
    public MZTAlertDialog setCancelOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Override
    public void cancel() {
        dismiss();
    }

    // 设置内容gravity
    public MZTAlertDialog setMessageGravity(int gravity) {
        tvMessage.setGravity(gravity);
        return this;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_ok) {// 点击确定
            if(okListener != null) {
                okListener.onClick();
            }
            dismiss();
        }else if(v.getId() == R.id.tv_cancel) {// 点击取消
            // super.cancel() runs Dialog's own cancel, which dismisses the dialog and notifies the
            // OnCancelListener registered in initView, and so runs cancelListener.
            super.cancel();// 触发取消监听
        }
    }

    public interface OnButtonClickListener {
        void onClick();
    }
}

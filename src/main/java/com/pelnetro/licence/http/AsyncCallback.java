/*
 * Delivers the outcome of background work to subclasses on the main thread. Worker code calls
 * sendSuccess, sendFailure or sendProgress, and each wraps its value in a Message for a Handler
 * bound to the main Looper. That Handler passes the Message back to dispatchMessage, which routes
 * it by its what code. Progress reaches the ProgressListener only when one was given.
 */
package com.pelnetro.licence.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

/**
 * <p>描述：异步回调</p>
 */
public abstract class AsyncCallback<T> {

    protected static final int WHAT_SUCCESS = 0x01;
    protected static final int WHAT_FAILURE = 0x02;
    protected static final int WHAT_PROGRESS = 0x03;
    protected Handler handler;
    private ProgressListener progressListener;


    public AsyncCallback() {
        // Binding to the main Looper makes every callback and progress report run on the UI
        // thread, whatever thread sent it.
        handler = new CallbackHandler(this, Looper.getMainLooper());
    }

    public AsyncCallback(ProgressListener listener) {
        this();
        progressListener = listener;
    }


    /**
     * True when built without a listener; progress messages are then dropped.
     */
    public final boolean isDetached() {
        return progressListener == null;
    }

    /**
     * 反馈异步执行成功
     */
    public abstract void onSuccess(T t);

    /**
     * @param e 失败原因
     */
    public abstract void onFailure(IOException e);


    protected void dispatchMessage(Message msg) {
        switch (msg.what) {
            case WHAT_SUCCESS:
                onSuccess((T) msg.obj);
                // Clearing the handler ends the callback's life: after a success is delivered, a
                // later send call has no handler to post to, so success must be the last message
                // sent.
                handler = null;
                System.gc();
                break;
            case WHAT_FAILURE:
                // The object is cast to IOException, so sendFailure must be given one.
                onFailure((IOException) msg.obj);
                break;
            case WHAT_PROGRESS:
                if (!isDetached()) {
                    long[] progress = (long[]) msg.obj;
                    // The array holds progress then total, in the order sendProgress packs them.
                    progressListener.onProgress(progress[0], progress[1]);
                }
                break;
            default:
                break;
        }
    }

    protected Message obtainMessage(int what, Object obj) {
        return Message.obtain(handler, what, obj);
    }

    /**
     * 请求成功回调
     */
    public final void sendSuccess(T t) {
        handler.sendMessage(obtainMessage(WHAT_SUCCESS, t));
    }


    /**
     * 请求失败回调
     */
    public final void sendFailure(Throwable e) {
        handler.sendMessage(obtainMessage(WHAT_FAILURE, e));
    }

    /**
     * 当前的请求进度
     *
     * @param progress
     * @param total
     */
    public final void sendProgress(long progress, long total) {
        handler.sendMessage(obtainMessage(WHAT_PROGRESS, new long[]{progress, total}));
    }


    /**
     * 静态内部类，不会持有外部类引用
     */
    private static class CallbackHandler extends Handler {
        private final AsyncCallback callback;

        CallbackHandler(AsyncCallback callback, Looper looper) {
            super(looper);
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            callback.dispatchMessage(msg);
        }
    }

    /**
     * <p>描述：进度监听器</p>
     */
    public interface ProgressListener {
        /**
         * 进度回调
         *
         * @param progress 当前进度
         * @param total    总进度
         */
        void onProgress(long progress, long total);
    }


}

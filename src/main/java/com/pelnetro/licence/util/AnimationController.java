/*
 * Starts and stops frame animations through one shared static Handler instead of calling the
 * drawable directly. start and stop both go through postMessage, which posts a Runnable delayed by
 * 5 ms; that Runnable sends a Message carrying the drawable and a start or stop code, and
 * handleMessage applies it. As a result, requests run in posting order on the handler's thread and
 * never inside the caller's own call.
 */
package com.pelnetro.licence.util;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

public class AnimationController {
    private static final int MSG_START = 0;
    private static final int MSG_STOP = 1;
    private static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (!(msg.obj instanceof AnimationDrawable)){
                return;
            }
            AnimationDrawable  animationDrawable  = (AnimationDrawable) msg.obj;
            // Any code other than MSG_START stops the animation, and a Message whose obj is not an
            // AnimationDrawable was already dropped above.
            if (msg.what == MSG_START){
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        }
    };

    public static void start(AnimationDrawable frameAnimation){
        postMessage(frameAnimation, MSG_START);
    }

    public static void stop(AnimationDrawable frameAnimation){
        postMessage(frameAnimation, MSG_STOP);
    }

    private static void postMessage(final AnimationDrawable frameAnimation, final int what) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = what;
                msg.obj = frameAnimation;
                handler.sendMessage(msg);
            }
        }, 5);
    }
}

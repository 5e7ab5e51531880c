/*
 * Counts down once per interval on a background thread and reports each remaining value to a
 * listener on the main thread. The run loop and setTotalTime share totalTime under the thread's
 * own lock. Both post the value through the main-looper handler, whose handleMessage hands
 * msg.what to the listener.
 */
package net.quamebex.android.mztapp.mythread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mzt.com.elvishew.xlog.XLog;

import net.quamebex.android.mztapp.myinterface.OnMZTTimerListener;

public class TimerThread extends Thread {
    private int sleepTime = 1000;
    private int totalTime = 90;

    private boolean isStart = false;

    private OnMZTTimerListener listener;

    /**
     * Delivers each count on the main thread; when no listener is set, the message is dropped.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (listener != null) {
                listener.onCarry(msg.what);
            }
        }
    };

    @Override
    public void run() {
        super.run();
        while (true) {
            synchronized (this) {
                // Starting at 90 posts 90, 89, ... 0 (91 values). After that the loop keeps
                // sleeping without posting until totalTime is reset or the thread is interrupted.
                if (totalTime >= 0) {
                    handler.sendEmptyMessage(totalTime);
                    totalTime--;
                }
            }
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                XLog.e(e.toString());
                // Interrupting ends the thread here. An interrupt that arrives outside sleep is
                // seen at the next sleep call, which throws at once.
                return;
            }
        }
    }

    //====================================Get and Set==============================================

    public synchronized void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        if (this.totalTime >= 0) {
            handler.sendEmptyMessage(this.totalTime);
        }
    }

    public void setOnTimerListener(OnMZTTimerListener listener) {
        this.listener = listener;
    }

    //====================================线程 控制区==============================================

    @Override
    public synchronized void start() {
        // The guard turns repeated start calls into no-ops instead of Thread's
        // IllegalThreadStateException.
        if (!isStart) {
            isStart = true;
            super.start();
        }
    }

    @Override
    public void interrupt() {
        super.interrupt();
    }
}

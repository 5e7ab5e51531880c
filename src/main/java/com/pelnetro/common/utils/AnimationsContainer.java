/*
 * Plays an array of drawable resources on an ImageView by posting one step at a time to a
 * main-thread Handler. The container only fixes the frame delay from the fps. Each
 * FramesSequenceAnimation keeps its own index and running flag: start resets them and posts the
 * step, and the step reschedules itself until stop runs or a play-once run ends.
 */
package com.pelnetro.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Frame-by-frame animations on an ImageView, at a fixed number of frames per second.
 */
public class AnimationsContainer {
    private final int fps;

    private AnimationsContainer(int fps) {
        this.fps = fps;
    }

    /**
     * The context is not used; each call builds a new container.
     */
    public static AnimationsContainer getInstance(Context context, int fps) {
        return new AnimationsContainer(fps);
    }

    public FramesSequenceAnimation createProgressDialogAnim(ImageView imageView, int[] frames) {
        // Delay per frame in whole milliseconds: fps 25 gives 40, and fps 0 or below is treated as
        // 1 and gives 1000.
        return new FramesSequenceAnimation(imageView, frames, 1000 / Math.max(fps, 1));
    }

    /** Shows the frames one after another; recycle type 0 repeats, 1 plays once and stays on the last frame. */
    public static class FramesSequenceAnimation {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final ImageView imageView;
        private final int[] frames;
        private final int delayMs;
        private int recycleType;
        private int index;
        private boolean running;

        FramesSequenceAnimation(ImageView imageView, int[] frames, int delayMs) {
            this.imageView = imageView;
            this.frames = frames;
            this.delayMs = delayMs;
        }

        public void setRecycleType(int recycleType) {
            this.recycleType = recycleType;
        }

        public void start() {
            if (frames.length == 0) {
                return;
            }
            running = true;
            index = 0;
            handler.post(step);
        }

        public void stop() {
            running = false;
            handler.removeCallbacks(step);
        }

        private final Runnable step = new Runnable() {
            @Override
            public void run() {
                // Ends a step that was already queued when stop ran.
                if (!running) {
                    return;
                }
                imageView.setImageResource(frames[index]);
                index++;
                // Any recycle type other than 1 wraps back to frame 0; with 1 and three frames the
                // run ends right after showing frame 2, which stays on screen.
                if (index >= frames.length) {
                    if (recycleType == 1) {
                        running = false;
                        return;
                    }
                    index = 0;
                }
                handler.postDelayed(this, delayMs);
            }
        };
    }
}

/*
 * Holds one tone generator between init and close. beep plays it when it exists and vibrates in
 * any case, so with the ringer silent or on vibrate only the vibration happens. All three methods
 * use the generator under the object's lock.
 */
package com.pelnetro.licence.ui.zxing.android;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beeps and vibrates briefly when a code has been read; silent while the ringer is not in normal mode.
 */
public final class BeepManager {

    private static final int BEEP_MILLIS = 150;
    private static final long VIBRATE_MILLIS = 200L;

    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public synchronized void init() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The generator is made only once and only in normal ringer mode. Calling init again after
        // close makes a new one if the mode allows it.
        if (toneGenerator == null && audioManager != null
                && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            try {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            } catch (RuntimeException e) {
                toneGenerator = null;
            }
        }
    }

    public synchronized void beep() {
        if (toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MILLIS);
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_MILLIS);
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}

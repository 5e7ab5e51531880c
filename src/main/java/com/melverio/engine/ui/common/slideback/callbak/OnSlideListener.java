package com.melverio.engine.ui.common.slideback.callbak;

import android.support.annotation.FloatRange;

/** Told how far a page has been slid away (0 to 1). */
public interface OnSlideListener {
    void onSlide(@FloatRange(from = 0.0D, to = 1.0D) float percent);
}

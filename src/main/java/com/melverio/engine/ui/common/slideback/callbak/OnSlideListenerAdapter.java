/*
 * An OnSlideListener that ignores every slide, for callers that need none.
 */
package com.melverio.engine.ui.common.slideback.callbak;

import android.support.annotation.FloatRange;

public class OnSlideListenerAdapter implements OnSlideListener {
    @Override
    public void onSlide(@FloatRange(from = 0.0D, to = 1.0D) float percent) {
    }
}

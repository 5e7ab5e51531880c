/*
 * GlideImageView that can draw a text watermark: setWM wraps the text in a WatermarkDrawable and
 * installs it as the view's background, so it sits behind any image the view draws.
 */
package com.pelnetro.licence.ui.license.publicity;

import android.content.Context;
import android.util.AttributeSet;

import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.view.WatermarkDrawable;

public class WaterMarkImge extends GlideImageView {
    public WaterMarkImge(Context context) {
        super(context);
    }

    public WaterMarkImge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterMarkImge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public void setWM(String text) {
        WatermarkDrawable drawable = new WatermarkDrawable(getContext(), text,
                15);
        setBackgroundDrawable(drawable);

    }
}

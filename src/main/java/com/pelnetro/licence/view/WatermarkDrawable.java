/*
 * Draws a text watermark in translucent grey, tiled diagonally over its bounds. draw rotates the
 * canvas −45° about its origin and lays staggered rows of the text. It then restores the canvas,
 * so the rotation does not carry over to later drawing.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;

public class WatermarkDrawable extends BitmapDrawable {
    private Paint paint = new Paint();
    private String text = "";
    private final static float TEXT_SIZE = 45f;
    /**
     * Size in pixels; 45 unless the Context constructor sets a scaled size.
     */
    private float textSize = TEXT_SIZE;

    public WatermarkDrawable(String text) {
        this.text = text;
    }

    /** The same watermark with the text textSizeSp scaled points high. */
    public WatermarkDrawable(Context context, String text, int textSizeSp) {
        this(text);
        // Converts scaled points to pixels: 16 at a scaledDensity of 2.0 gives 32 px.
        this.textSize = textSizeSp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int width = getBounds().right;
        int height = getBounds().bottom;
        paint.setColor(Color.parseColor("#939393"));
        paint.setAntiAlias(true);
        paint.setAlpha(100);
        paint.setFakeBoldText(true);
        paint.setTextSize(textSize);
        canvas.save();
        canvas.rotate(-45f);

        float textWidth = paint.measureText(text);
        // Splits the height into seven rows: a height of 700 gives a step of 100 and rows at y =
        // 100 through 700.
        int step = height / 7;
        // a zero step or text width would never advance the loops
        if (step > 0 && textWidth > 0) {
            int y = step;
            for (int m = 0; y <= height; m++, y += step) {
                // Odd rows start one text width later, and each row leaves a text-width gap
                // between copies, so the copies alternate like bricks.
                for (float x = -width + (m % 2) * textWidth; x < width; x += 2 * textWidth) {
                    canvas.drawText(text, x, y, paint);
                }
            }
        }
        canvas.restore();
    }
}

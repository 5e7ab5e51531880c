/*
 * A Drawable that paints a translucent white fill and then a diagonal text watermark over it. Each
 * constructor builds one string by repeating the mark text with wide gaps and stores angle, font
 * size and colour, falling back to -30 degrees, 20 dp and a faint colour. draw places three tilted
 * rows at fixed fractions of the height and two shorter trimmed rows rising from the bottom edge.
 * Font size is converted from dp to pixels through the stored Context on each draw.
 */
package com.pelnetro.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class WaterMarkBg extends Drawable {

    /**
     * A colour string parsed by Color.parseColor on every draw; an unparsable value throws there,
     * not in the constructor.
     */
    private String colorString;
    /**
     * Rotation in degrees passed to Canvas.rotate; the -30 default lifts text toward the upper
     * right.
     */
    private int degress;
    /**
     * One Paint reused for every draw; colour and size are reset on each call.
     */
    private Paint paint = new Paint();
    private String content;
    private int fontSize;
    private Context context;

    /**
     * @param context
     * @param markText     水印文字
     */
    public WaterMarkBg(Context context, String markText) {
        // Two leading spaces, then the mark five times with six spaces between copies, e.g. "A"
        // gives "  A      A      A      A      A".
        StringBuffer sb = new StringBuffer();
        sb.append("  ");
        for (int i = 0; i < 5; i++) {
            sb.append(markText);
            if (i != 4) {
                sb.append("      ");
            }
        }
        content = sb.toString();
        this.context = context;
        degress = -30;
        fontSize = 20;
        colorString = "#10000000";
    }

    /**
     * @param context
     * @param markText     水印文字
     * @param degress      水印文字倾斜角度
     */
    public WaterMarkBg(Context context, String markText, int degress) {
        StringBuffer sb = new StringBuffer();
        sb.append("  ");
        for (int i = 0; i < 5; i++) {
            sb.append(markText);
            if (i != 4) {
                sb.append("      ");
            }
        }
        content = sb.toString();
        this.context = context;
        this.degress = degress;
        fontSize = 20;
        colorString = "#10000000";
    }

    /**
     * @param context
     * @param markText  水印文字
     * @param degress   水印文字倾斜角度
     * @param fontSize  字体大小
     */
    public WaterMarkBg(Context context, String markText, int degress, int fontSize) {
        StringBuffer sb = new StringBuffer();
        sb.append("  ");
        for (int i = 0; i < 5; i++) {
            sb.append(markText);
            if (i != 4) {
                sb.append("      ");
            }
        }
        content = sb.toString();
        this.context = context;
        this.degress = degress;
        this.fontSize = fontSize;
        colorString = "#10000000";
    }

    /**
     * @param context
     * @param markText   水印文字
     * @param count      水印文字个数
     * @param degress    水印文字倾斜角度
     * @param fontSize   字体大小
     * @param colorString   字体颜色
     */
    public WaterMarkBg(Context context, String markText, int count, int degress,
                       int fontSize, String colorString) {
        StringBuffer sb = new StringBuffer();
        sb.append("  ");
        // Zero or a negative count falls back to five copies.
        if (count <= 0) count = 5;
        for (int i = 0; i < count; i++) {
            sb.append(markText);
            if (i != count - 1) {
                sb.append("      ");
            }
        }
        content = sb.toString();
        this.context = context;
        this.degress = degress;
        this.fontSize = fontSize;
        this.colorString = colorString;
    }

    /**
     * @param context
     * @param markText      水印文字
     * @param degress       水印文字倾斜角度
     * @param fontSize      字体大小
     * @param colorString   字体颜色
     */
    public WaterMarkBg(Context context, String markText, int degress,
                       int fontSize, String colorString) {
        StringBuffer sb = new StringBuffer();
        sb.append("  ");
        for (int i = 0; i < 5; i++) {
            sb.append(markText);
            if (i != 4) {
                sb.append("      ");
            }
        }
        content = sb.toString();
        this.context = context;
        this.degress = degress;
        this.fontSize = fontSize;
        this.colorString = colorString;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The bounds' right and bottom edges serve as width and height; every text position below
        // is a fraction of these.
        int width = getBounds().right;
        int height = getBounds().bottom;
        // The translucent white fill goes down first, so the text sits on top of it.
        canvas.drawColor(Color.parseColor("#40FFFFFF"));
        paint.setColor(Color.parseColor(colorString));
        paint.setAntiAlias(true);
        paint.setTextSize(dip2px(fontSize));
        canvas.save();
        // Each row rotates around its own left end at the baseline, so at height 1000 the rows
        // start at y 200, 500 and 800 and tilt from there.
        canvas.rotate(degress, 0, (float) (height * .2));
        canvas.drawText(content, 0, (float) (height * .2), paint);
        canvas.restore();

        canvas.save();
        canvas.rotate(degress, 0, (float) (height * .5));
        canvas.drawText(content, 0, (float) (height * .5), paint);
        canvas.restore();

        canvas.save();
        canvas.rotate(degress, 0, (float) (height * .8));
        canvas.drawText(content, 0, (float) (height * .8), paint);
        canvas.restore();

        canvas.save();
        // Two more rows are shifted right by 20% and 70% of the width (x 200 and 700 at width
        // 1000) and pivot on the bottom edge; trim drops the two leading spaces.
        canvas.translate( (float) (width * .2),0);
        canvas.rotate(degress, 0, height);
        // The baseline sits 10 px above the bottom so the text's lower strokes are not cut off
        // before rotation.
        canvas.drawText(content.trim(), 0, height-10, paint);
        canvas.restore();

        canvas.save();
        canvas.translate( (float) (width * .7),0);
        canvas.rotate(degress, 0, height);
        canvas.drawText(content.trim(), 0, height-10, paint);
        canvas.restore();
    }

    /**
     * Rounds to the nearest pixel: 20 dp at density 3.0 gives 60.5, truncated to 60.
     */
    private int dip2px(int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Alpha and colour filters are ignored; transparency comes only from the colour string and the
     * fixed fill.
     */
    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // UNKNOWN tells the framework nothing about opacity, so nothing is assumed about pixels
        // behind the drawable.
        return PixelFormat.UNKNOWN;
    }
}

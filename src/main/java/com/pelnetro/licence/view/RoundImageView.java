/*
 * Image view that cuts its top-left and top-right corners into transparent rounded shapes. draw
 * renders the usual image into an offscreen ARGB bitmap, clears the two corner regions with a
 * DST_OUT paint, then copies the bitmap onto the real canvas. Corner sizes come from the
 * roundWidth and roundHeight attributes and are scaled by screen density in initAttrs.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.pelnetro.licence.R;
import com.pelnetro.licence.glide.GlideImageView;

public class RoundImageView extends GlideImageView {
    /**
     * Defaults of 15 before density scaling; at density 2 a missing attribute gives 30-pixel
     * corners.
     */
    private float roundWidth = 15;
    private float roundHeight = 15;

    private Paint cornerPaint;
    private Paint bitmapPaint;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public RoundImageView(Context context) {
        this(context, null);
    }

    /**
     * When roundHeight is not set it takes the roundWidth value just read. Both values are then
     * multiplied by density and truncated, e.g. 10.5 at density 3 gives 31.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.RoundImageView);
        roundWidth = array.getDimension(
                R.styleable.RoundImageView_roundWidth, roundWidth);
        roundHeight = array.getDimension(
                R.styleable.RoundImageView_roundHeight, roundWidth);
        array.recycle();
        float density = context.getResources().getDisplayMetrics().density;
        roundWidth = (int) (roundWidth * density);
        roundHeight = (int) (roundHeight * density);

        cornerPaint = new Paint();
        cornerPaint.setColor(0xffffffff);
        cornerPaint.setAntiAlias(true);
        // DST_OUT removes destination pixels in proportion to this paint's alpha, so drawing with
        // opaque white makes the covered area fully transparent; the colour itself does not
        // matter.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        // No xfermode, so the finished bitmap is drawn onto the canvas with normal blending.
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // A full-size bitmap is made on each draw because DST_OUT must act only on this view's
        // pixels, not on what the parent already painted. createBitmap throws when width or height
        // is zero, so the view must have a size before it draws.
        Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas bmpCanvas = new Canvas(bmp);

        super.draw(bmpCanvas);
        drawTopLeftCorner(bmpCanvas);
        drawTopRightCorner(bmpCanvas);
        canvas.drawBitmap(bmp, 0, 0, bitmapPaint);
        bmp.recycle();
    }

    /**
     * Traces the area outside the corner's curve: lines from (0, roundHeight) to (0, 0) to
     * (roundWidth, 0), then an arc of the ellipse in the box from (0, 0) to twice the corner size,
     * sweeping -90 degrees from its top back to its left side. With 30 by 30 corners the box is
     * 0,0 to 60,60 and the arc runs from (30, 0) to (0, 30).
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, roundHeight);
        path.lineTo(0, 0);
        path.lineTo(roundWidth, 0);
        path.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2), -90,
                -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - roundHeight);
        path.lineTo(0, getHeight());
        path.lineTo(roundWidth, getHeight());
        path.arcTo(new RectF(0, getHeight() - roundHeight * 2, 0 + roundWidth
                * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - roundWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - roundHeight);
        path.arcTo(new RectF(getWidth() - roundWidth * 2, getHeight()
                - roundHeight * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * Mirror of the top-left path: lines from (width, roundHeight) to (width, 0) to (width -
     * roundWidth, 0), then a 90-degree arc from the top of the ellipse to its right side at
     * (width, roundHeight).
     */
    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), roundHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - roundWidth, 0);
        path.arcTo(new RectF(getWidth() - roundWidth * 2, 0, getWidth(), 0
                + roundHeight * 2), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }
}

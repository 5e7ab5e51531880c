/*
 * Draws the scanning overlay on top of the camera preview: a dimmed mask around the framing
 * rectangle that CameraManager supplies, theme-coloured corner marks, a status line below the
 * frame, a scan line stepping downward, and the candidate points reported by the decoder. onDraw
 * does nothing until setCameraManager has been called and both framing rectangles exist, and then
 * reschedules itself every refreshDelay milliseconds. addPossibleResultPoint runs on the caller's
 * thread and appends to a list that onDraw swaps for a fresh one on each frame, so both sides lock
 * on the same list object. Once setResultBitmap supplies a bitmap, the still image replaces the
 * live overlay and the redraw loop stops until clearResultBitmap.
 */
package com.pelnetro.licence.ui.zxing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码预览取景框视图
 */
public final class ViewfinderView extends View {

  private static final long refreshDelay = 80L;
  /**
   * Alpha out of 255 used when drawing the result bitmap over the frame.
   */
  private static final int resultAlpha = 160;
  /**
   * Cap on queued candidate points; addPossibleResultPoint trims back to half of this once the cap
   * is passed.
   */
  private static final int maxPossiblePoints = 20;
  /**
   * Radius in pixels of freshly found points; points from the previous frame use half of it, and
   * the redraw region is padded by it so circles on the frame edge are repainted.
   */
  private static final int pointRadius = 6;
  private static final int[] scanAlphas = {
          0, 64, 128, 192, 255, 192, 128, 64
  };
  /**
   * 扫描线移动距离
   */
  private final int scanStep = 10;
  private final Paint paint;
  private final int maskColor;
  private final int resultColor;
  private final int laserColor;
  private final int pointColor;
  private final int statusTextColor;
  /**
   * Top of the scan line in view pixels; 0 means not yet placed, and drawScanLine then starts it
   * at the frame top.
   */
  private int scanLineY;
  private CameraManager cameraManager;
  private Bitmap resultBitmap;
  private int unusedCounter = 0;
  /**
   * Points added since the last frame; onDraw replaces this with a new list each time it consumes
   * it.
   */
  private List<ResultPoint> possibleResultPoints;
  /**
   * Points drawn in the previous frame, shown once more at half radius and then dropped.
   */
  private List<ResultPoint> lastResultPoints;
  Bitmap scanLineBitmap;

  // This constructor is used when the class is built from an XML resource.
  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Initialize these once for performance rather than calling them every time
    // in onDraw().
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Resources resources = getResources();
    maskColor = resources.getColor(R.color.viewfinder_mask);
    resultColor = resources.getColor(R.color.result_view);
    laserColor = resources.getColor(R.color.viewfinder_laser);
    // Parsed once here, so point circles keep the theme colour that was current at construction,
    // while corners and the scan line parse the theme colour on every draw.
    pointColor = Color.parseColor(AppConstants.ThemeState.themeColor);
    statusTextColor = resources.getColor(R.color.status_text);
    possibleResultPoints = new ArrayList<>(5);
    lastResultPoints = null;
    scanLineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.scanningline);
  }

  public void setCameraManager(CameraManager cameraManager) {
    this.cameraManager = cameraManager;
  }

  @SuppressLint("DrawAllocation")
  @Override
  public void onDraw(Canvas canvas) {
    if (cameraManager == null) {
      return; // not ready yet, early draw before done configuring
    }
    // frame is in view coordinates and previewFrame in the camera preview coordinates that decoder
    // points use.
    Rect frame = cameraManager.getFramingRect();
    Rect previewFrame = cameraManager.getFramingRectInPreview();
    if (frame == null || previewFrame == null) {
      return;
    }
    int width = canvas.getWidth();
    int height = canvas.getHeight();

    // Draw the exterior (i.e. outside the framing rect) darkened
    paint.setColor(resultBitmap != null ? resultColor : maskColor);
    // The side bands run to frame.bottom + 1 to meet the bottom band, and the right and bottom
    // bands start one pixel past frame.right and frame.bottom, leaving that column and row
    // unmasked.
    canvas.drawRect(0, 0, width, frame.top, paint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
    canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
    canvas.drawRect(0, frame.bottom + 1, width, height, paint);

    if (resultBitmap != null) {
      // Draw the result bitmap over the scanning rectangle
      paint.setAlpha(resultAlpha);
      // A null source rect scales the whole bitmap into frame. No redraw is posted in this branch,
      // so the overlay stays still until clearResultBitmap invalidates.
      canvas.drawBitmap(resultBitmap, null, frame, paint);
    } else {

      // Draw the frame border, the status text and the moving scan line
      drawCorners(canvas, frame);

      // drawCorners leaves the paint in FILL style, so calling it first makes the status text draw
      // filled rather than outlined.
      drawStatusText(canvas, frame, width);
      drawScanLine(canvas, frame);
      // Scale from preview to view coordinates: with a 600 px wide frame over a 300 px wide
      // preview frame, scaleX is 2, so a point at x = 100 is drawn at frame.left + 200.
      float scaleX = frame.width() / (float) previewFrame.width();
      float scaleY = frame.height() / (float) previewFrame.height();

      List<ResultPoint> currentPossible = possibleResultPoints;
      List<ResultPoint> currentLast = lastResultPoints;
      int frameLeft = frame.left;
      int frameTop = frame.top;
      if (currentPossible.isEmpty()) {
        lastResultPoints = null;
      } else {
        // Swapping in a new list lets the decoder keep adding while this frame draws the old one,
        // which becomes lastResultPoints for the next frame.
        possibleResultPoints = new ArrayList<>(5);
        lastResultPoints = currentPossible;
        paint.setAlpha(resultAlpha);
        paint.setColor(pointColor);
        // Locks the same object addPossibleResultPoint locks, since a caller that read the field
        // before the swap may still be adding to this list.
        synchronized (currentPossible) {
          for (ResultPoint point : currentPossible) {
            canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                    frameTop + (int) (point.getY() * scaleY),
                    pointRadius, paint);
          }
        }
      }
      // currentLast was read before the swap above, so it holds the points drawn on the previous
      // frame.
      if (currentLast != null) {
        paint.setAlpha(resultAlpha / 2);
        paint.setColor(pointColor);
        synchronized (currentLast) {
          float radius = pointRadius / 2.0f;
          for (ResultPoint point : currentLast) {
            canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                    frameTop + (int) (point.getY() * scaleY),
                    radius, paint);
          }
        }
      }

      // Request another update at the animation interval, but only repaint the framing area,
      // not the entire viewfinder mask.
      postInvalidateDelayed(refreshDelay,
              frame.left - pointRadius,
              frame.top - pointRadius,
              frame.right + pointRadius,
              frame.bottom + pointRadius);
    }
  }

  /**
   * 画取景框边框和四个角
   */
  private void drawCorners(Canvas canvas, Rect frame) {
    // White 2 px outline of the frame first, then four L-shaped corners in the theme colour drawn
    // just outside it.
    paint.setColor(Color.WHITE);
    paint.setStrokeWidth(2);
    paint.setStyle(Paint.Style.STROKE);
    canvas.drawRect(frame, paint);
    paint.setColor(Color.parseColor(AppConstants.ThemeState.themeColor));
    paint.setStyle(Paint.Style.FILL);
    //四个角落的框得宽和高
    int angleW = 45;
    // Each corner is two 15 px thick bars outside the frame reaching 45 px along its edges; at the
    // top left the vertical bar spans x from left - 15 to left and y from top to top + 45, and the
    // horizontal one spans x from left - 15 to left + 45 just above the top edge.
    int angleH = 45;
    //左上
    canvas.drawRect(frame.left - 15, frame.top, frame.left, frame.top + angleH,
            paint);
    canvas.drawRect(frame.left - 15, frame.top - 15, frame.left + angleW,
            frame.top, paint);
    //右上
    canvas.drawRect(frame.right, frame.top, frame.right + 15,
            frame.top + angleH, paint);
    canvas.drawRect(frame.right - angleW, frame.top - 15, frame.right + 15,
            frame.top, paint);
    //左下
    canvas.drawRect(frame.left - 15, frame.bottom - angleH, frame.left,
            frame.bottom, paint);
    canvas.drawRect(frame.left - 15, frame.bottom, frame.left + angleW,
            frame.bottom + 15, paint);
    //右下
    canvas.drawRect(frame.right, frame.bottom - angleH, frame.right + 15,
            frame.bottom, paint);
    canvas.drawRect(frame.right - angleW, frame.bottom, frame.right + 15,
            frame.bottom + 15, paint);
  }

  private void drawStatusText(Canvas canvas, Rect frame, int width) {
    /**
     * 绘制状态文本
     */
    String status = getResources().getString(R.string.viewfinderview_status_text1);
    paint.setColor(statusTextColor);
    paint.setTextSize(45);
    int textLength = (int) paint.measureText(status);
    // The baseline ends up at frame.top + frame.height() + 100, i.e. 100 px below the frame
    // bottom, and the x offset centres the measured text on the canvas width.
    int textOffset = -(frame.height() + 100);
    canvas.drawText(status,
            (width - textLength) / 2,
            frame.top - textOffset,
            paint);
  }

  private void drawScanLine(Canvas canvas, Rect frame) {
    // The zero check places the line on the first draw, when this view first learns frame.top.
    if (scanLineY == 0) {
      scanLineY = frame.top;
    }
    // Steps scanStep down each frame and wraps to the top once at or past the bottom: with top 200
    // and bottom 500 it goes 210, 220, up to 500, then back to 200.
    if (scanLineY >= frame.bottom) {
      scanLineY = frame.top;
    } else {
      scanLineY += scanStep;
    }
    Rect dstRect = new Rect(frame.left, scanLineY, frame.right, scanLineY + scanStep);
    paint.setColor(Color.parseColor(AppConstants.ThemeState.themeColor));
    // Re-tints the current scan line image on every frame, so a change to the theme colour shows
    // on the next draw.
    scanLineBitmap = tintBitmap(scanLineBitmap, Color.parseColor(AppConstants.ThemeState.themeColor));
    canvas.drawBitmap(scanLineBitmap, null, dstRect, paint);
  }

  /**
   * 替换图片颜色
   */
  public Bitmap tintBitmap(Bitmap inputBitmap, int tintColor) {
    if (inputBitmap == null) {
      return null;
    }
    // SRC_IN keeps each pixel's alpha from the input but takes its colour from tintColor, so the
    // shape stays and only the colour changes; the result is a new bitmap of the same size and
    // config, and a null input returns null.
    Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
    Canvas canvas = new Canvas(outputBitmap);
    Paint paint = new Paint();
    paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(inputBitmap, 0, 0, paint);
    return outputBitmap;
  }

  public void clearResultBitmap() {
    // The field is cleared before recycling so a later draw never reaches a recycled bitmap
    // through it.
    Bitmap tmp = resultBitmap;
    resultBitmap = null;
    if (tmp != null) {
      tmp.recycle();
    }
    invalidate();
  }

  /**
   * Draw a bitmap with the result points highlighted instead of the live scanning display.
   *
   */
  public void setResultBitmap(Bitmap barcode) {
    // The caller's bitmap is kept as is and later recycled by clearResultBitmap.
    this.resultBitmap = barcode;
    invalidate();
  }

  /**
   * Called through ResultPointForwarder whenever the decoder reports a candidate point.
   */
  public void addPossibleResultPoint(ResultPoint point) {
    List<ResultPoint> points = possibleResultPoints;
    synchronized (points) {
      points.add(point);
      int size = points.size();
      // At 21 points, subList(0, 11) is cleared, leaving the 10 newest.
      if (size > maxPossiblePoints) {
        // trim it
        points.subList(0, size - maxPossiblePoints / 2).clear();
      }
    }
  }

}

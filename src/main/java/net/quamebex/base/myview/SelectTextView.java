/*
 * TextView that, after setShowUnderLine(true), draws a bar below its text in the current text
 * color. The bar is as wide as the measured text, centered horizontally, and 2 dp tall at the
 * bottom edge.
 */
package net.quamebex.base.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 选项卡文字：选中时在文字下方画一条与文字同色的下划线
 */
public class SelectTextView extends AppCompatTextView {
    private boolean showUnderLine;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowUnderLine(boolean showUnderLine) {
        this.showUnderLine = showUnderLine;
        invalidate();
    }

    public boolean isShowUnderLine() {
        return showUnderLine;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showUnderLine) {
            float lineHeight = 2 * getResources().getDisplayMetrics().density;
            float textWidth = getPaint().measureText(getText().toString());
            // Centering example: a 200 px view with 80 px of text gives left 60 and right 140.
            float left = (getWidth() - textWidth) / 2;
            paint.setColor(getCurrentTextColor());
            canvas.drawRect(left, getHeight() - lineHeight, left + textWidth, getHeight(), paint);
        }
    }
}

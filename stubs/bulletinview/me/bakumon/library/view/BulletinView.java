// Stand-in for the BulletinView library's ticker (me.bakumon:BulletinView, not served by Maven Central): shows the
// adapter's rows one at a time, moving to the next every few seconds while it is on a window; a tap reports the row shown.
package me.bakumon.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import me.bakumon.library.adapter.BulletinAdapter;

public class BulletinView extends ViewFlipper {

    private static final int INTERVAL = 3000;

    private OnBulletinItemClickListener listener;

    /** Shows the next row and comes back after the interval (ViewFlipper's own timer waits for signs of a screen in use). */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL);
        }
    };

    public BulletinView(Context context) {
        this(context, null);
    }

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BulletinAdapter<?> adapter) {
        removeCallbacks(next);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View row = adapter.getView(i);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBulletinItemClick(position);
                    }
                }
            });
            addView(row);
        }
        turn();
    }

    private void turn() {
        removeCallbacks(next);
        if (getChildCount() > 1 && isAttachedToWindow()) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        turn();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public void setOnBulletinItemClickListener(OnBulletinItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnBulletinItemClickListener {
        void onBulletinItemClick(int position);
    }
}

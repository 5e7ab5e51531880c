/*
 * Draws a horizontal row of star ImageViews for an integer score and, when allowed, lets a touch
 * set that score. Only the two-argument constructor reads the on/off/half drawables, ratable flag,
 * star spacing and minimum score from XML attributes; the one-argument constructor leaves the
 * drawables null and padding zero. Call setStarCount (if needed) before initView, and initView
 * before setRate, because initView fills points and list. A touch goes through calculateStar,
 * which compares its x with each star's recorded left edge, and then through setRate, which
 * redraws the row and notifies the listener.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnetro.bigapp.component.accomponentitemevaluate.R;

import java.util.ArrayList;
import java.util.List;

public class StarRatingView extends LinearLayout {
    public StarRatingView(Context context) {
        super(context);
        mContext = context;
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StarRatingView);
        on = array.getDrawable(R.styleable.StarRatingView_stat_on);
        off = array.getDrawable(R.styleable.StarRatingView_stat_off);
        half = array.getDrawable(R.styleable.StarRatingView_stat_half);
        ratable = array.getBoolean(R.styleable.StarRatingView_ratable, false); // 默认不可点击
        // Star width and the default spacing both come from the on drawable's intrinsic width, so
        // 30 px gives a default padding of 10 px.
        halfStarWidth = on.getIntrinsicWidth() / 2;
        starWidth = on.getIntrinsicWidth();
        // 默认星星间的间隔
        padding = array.getDimension(R.styleable.StarRatingView_star_padding, starWidth / 3);
        paddingLeft = this.getPaddingLeft();
        minScore = array.getInteger(R.styleable.StarRatingView_min_score, 0);
        this.setOrientation(LinearLayout.HORIZONTAL);
        array.recycle();
    }

    private Drawable on;
    private Drawable off;
    private Drawable half;
    private int starCount = 5; // 星星总数，默认5颗
    private boolean ratable; // 是否可点击
    /**
     * When false, onTouchEvent declines touches and setRate leaves unlit stars out of the row.
     */
    private boolean touched = true; // 评分区域是否可触摸，默认true:可以，false:不可以
    private int minScore; // 最小分数，也就是你的评级至少多少星
    private int maxScore = starCount;
    private float halfStarWidth;
    private float starWidth; // 星星宽度
    private float padding;
    /**
     * Holds the left edge x of each star, filled by initView; it starts with 5 entries because
     * field initializers run before the constructor body, and setStarCount reallocates it.
     */
    private float[] points = new float[maxScore];
    private int paddingLeft;
    private OnRateChangeListener onRateChangeListener;
    private Context mContext;
    private List<ImageView> list;

    /**
     * 初始化所有星星的状态
     */
    public void initView() {
        list = new ArrayList<>();
        for (int i = 0; i < starCount; i++) {
            ImageView image = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Interior stars get half the padding on each side, and the first and last stars get
            // it only inward, so each gap between neighbours is one padding wide; with a single
            // star the last-star branch runs second and leaves a left margin.
            if (i == 0 || i == starCount - 1) {
            } else {
                layoutParams.setMargins((int) padding / 2, 0, (int) padding / 2, 0);
                // The edge is i*(starWidth+padding), so starWidth 30 and padding 10 give edges 0,
                // 40, 80, 120 and 160.
                points[i] = starWidth * i + i * padding;
            }
            if (i == 0) {
                layoutParams.setMargins(0, 0, (int) padding / 2, 0);
                points[0] = 0f;
            }
            if (i == starCount - 1) {
                layoutParams.setMargins((int) padding / 2, 0, 0, 0);
                points[i] = starWidth * i + i * padding;
            }
            image.setLayoutParams(layoutParams);
            image.setImageDrawable(off);
            list.add(image);
            this.addView(list.get(i));
        }
    }

    /**
     * 设置评分是否可触摸
     */
    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    /**
     * 根据评分等级设置星星的状态
     */
    public void setRate(int score) {
        // 传进来的分数不小于最低分数，才进行以下操作
        if (score < minScore)
            return;
        // Every star is removed and re-added so that, when touched is false, unlit stars are
        // dropped rather than shown dim.
        this.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            if (i < score) {
                list.get(i).setImageDrawable(on);
                this.addView(list.get(i));
            } else if (touched) {
                // 设置星星不是点亮状态
                list.get(i).setImageDrawable(off);
                this.addView(list.get(i));
            }
        }
        if (ratable && onRateChangeListener != null) {
            onRateChangeListener.onRateChange(score);
        }
    }

    public void setRateWithoutListener(int score) {
        // 传进来的分数不小于最低分数，才进行以下操作
        if (score < minScore)
            return;
        this.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            if (i < score) {
                // 设置星星是点亮状态
                list.get(i).setImageDrawable(on);
                this.addView(list.get(i));
            } else if (touched) {
                // 设置星星不是点亮状态
                list.get(i).setImageDrawable(off);
                this.addView(list.get(i));
            }
        }
    }

    public void setOnRateChangeListener(OnRateChangeListener l) {
        this.onRateChangeListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //如果设置了星星不可触摸，则直接将事件回传给父组件进行处理
        if (!touched) {
            return false;
        } else {
            if (!ratable) {
                return super.onTouchEvent(event);
            } else {
                // 根据触摸的点来设置分数
                setRate(calculateStar(event.getX()));
                return true;
            }
        }
    }

    /**
     * 根据传入x轴坐标和各星星的左边值来计算给出几等星
     *
     * @param x 相对控件的x轴坐标
     * @return 对应的星级
     */
    private int calculateStar(float x) {
        // With the edges 0, 40, 80, 120, 160 and no left padding, x 50 first meets 80 at index 2
        // (score 2), x 10 gives 1, x 170 passes all edges and gives maxScore 5, and a negative x
        // gives 0, which setRate ignores when minScore is above 0.
        float xRaw = x - paddingLeft;
        for (int i = 0; i < points.length; i++) {
            if (points[i] > xRaw) {
                return i;
            }
        }
        return maxScore;
    }

    public int getStarCount() {
        return starCount;
    }

    /**
     * 设置评分的总星数
     */
    public void setStarCount(int starCount) {
        // Non-positive counts are ignored; list is not rebuilt here, so this must run before
        // initView.
        if (starCount <= 0)
            return;
        this.starCount = starCount;
        this.maxScore = starCount;
        points = new float[starCount];
    }

    public interface OnRateChangeListener {
        void onRateChange(int score);
    }
}

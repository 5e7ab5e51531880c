/*
 * Title bar with a back button, a title and a right-hand button that shows either text or an
 * image. All three constructors end in the three-argument one, which sets defaults and then runs
 * initAttributes to read XML attributes, inflate the layout into this view and wire the back
 * button. Every public setter returns this, so calls chain. The right button switches between text
 * mode (wrap-content, no background) and image mode (a background image sized from the leftWidth
 * and leftHeight attributes). Back clicks finish the hosting Activity unless a BackClickListener
 * is set.
 */
package com.pelnetro.licence.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.util.DensityUtil;
import com.pelnetro.licence.util.LogUtils2;

public class TitleBar extends LinearLayout {
    private TextView titleView;
    private ImageView backBtn;
    private TextView rightBtnView;
    private View rootView;
    private Context context;
    private String titleText;
    private boolean showBack;

    /**
     * Sizes read from XML and used for the right button in image mode; a value of zero or less
     * leaves that dimension as laid out.
     */
    private float leftWidth, leftHeight;
    /**
     * Right margin of the right button in pixels; it is 30 when the attribute is absent or zero.
     */
    private float rightMargin;
    /**
     * Gates RightClickListener calls; set through setRightBtnClickable.
     */
    private boolean rightClickable ;


    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public TitleBar(Context context) {
        this(context, null);
        this.context = context;
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // These are defaults set before attributes are read; initAttributes overwrites rightMargin
        // and restores 30 if the attribute gives 0.
        rightMargin = 30;
        rightClickable = true;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, each read below falls back to its
        // default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleText = a.getString(R.styleable.TitleBar_title);
        // The back button shows unless the XML sets isShowback to false.
        showBack = a.getBoolean(R.styleable.TitleBar_isShowback, true);
        leftWidth = a.getDimension(R.styleable.TitleBar_leftWidth, dipToPx(0));
        leftHeight = a.getDimension(R.styleable.TitleBar_leftHeigh, dipToPx(0));
        rightMargin = a.getDimension(R.styleable.TitleBar_rightMargin, dipToPx(0));
        if (rightMargin == 0) {
            rightMargin = 30;
        }
        a.recycle();

        // Passing this as root attaches the layout to the bar, so rootView is this TitleBar itself
        // and the lookups below search it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.title_bar_layout, this);
        backBtn = (ImageView) rootView.findViewById(R.id.backBtn);
        titleView = (TextView) rootView.findViewById(R.id.title);
        rightBtnView = (TextView) rootView.findViewById(R.id.rightBtn);

        // Either XML size switches the right button to image sizing straight away.
        if (leftWidth > 0 || leftHeight > 0) {
            LogUtils2.logError("TitleBar------->" + leftWidth + "," + leftHeight);
            setRightTextLayoutParams(true);
        }

        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the back button finishes the Activity the bar lives in; in
                // any other context it does nothing.
                if (backListener == null) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                } else {
                    backListener.backOnClick();
                }
            }
        });

        if (!showBack) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            backBtn.setVisibility(View.INVISIBLE);
        }
        // Because home_backgroud is not R.color.transparent, this applies the theme colour.
        setBackground(R.color.home_backgroud);
        setTitle(titleText);
    }

    /**
     * 设置返回按钮的图标
     *
     * @param res 图片资源id
     */
    public TitleBar setBackIcon(int res) {
        backBtn.setImageResource(res);
        backBtn.setScaleType(ImageView.ScaleType.CENTER);
        return this;
    }

    /**
     * true applies the leftWidth and leftHeight sizes kept from XML for an image; false resets
     * both to wrap-content for text. Both branches reapply rightMargin and request a new layout.
     */
    public void setRightTextLayoutParams(boolean withImg) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightBtnView.getLayoutParams();
        if (withImg) {
            if (leftWidth > 0) {
                params.width = (int) leftWidth;
            }
            if (leftHeight > 0) {
                params.height = (int) leftHeight;
            }
        } else {
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        params.rightMargin = (int) rightMargin;
        rightBtnView.setLayoutParams(params);
        rightBtnView.requestLayout();
    }


    /**
     * 设置标题栏标题
     */

    public TitleBar setTitle(String titleText) {
        // Null or empty text keeps the current title.
        if (!TextUtils.isEmpty(titleText)) titleView.setText(titleText);
        return this;
    }

    /**
     * 设置标题栏标题
     */

    public TitleBar setTitle(int titleResid) {
        // Ids of 0 or less are ignored, so the current title stays.
        if (titleResid > 0) {
            titleView.setText(getContext().getText(titleResid));
        }
        return this;
    }

    /**
     * 设置标题栏右侧按钮标题
     */
    public TitleBar setRightText(String rightText) {
        if (!TextUtils.isEmpty(rightText)) {
            rightBtnView.setText(rightText);
            // Removing any background image returns the button to text mode, which the
            // wrap-content sizing below matches.
            rightBtnView.setBackgroundResource(0);
            if (rightBtnView.getVisibility() == View.GONE) {
                rightBtnView.setVisibility(View.VISIBLE);
            }
            setRightTextLayoutParams(false);
        } else {
            // Empty text clears the label but leaves visibility, background and size as they are.
            rightBtnView.setText("");
        }
        return this;
    }

    /**
     * 获取标题栏右侧按钮标题
     */
    public String getRightText() {
        return rightBtnView.getText().toString() + "";
    }


    /**
     * 是否展示返回按钮
     */

    public TitleBar isShowBack(boolean showBack) {
        if (showBack) backBtn.setVisibility(View.VISIBLE);
        else backBtn.setVisibility(View.INVISIBLE);
        return this;
    }

    /**
     * 设置标题栏右侧按钮
     */
    public TitleBar setRightTextEnable(boolean rightTextEnable) {
        // GONE, unlike the INVISIBLE used by isShowBack, removes the button from the layout.
        rightBtnView.setVisibility(rightTextEnable ? VISIBLE : GONE);
        return this;
    }

    /**
     * 设置标题栏右侧按钮
     */
    public TitleBar setRightText(int rightTextResid) {
        if (rightTextResid > 0) {
            rightBtnView.setText(getContext().getResources().getText(rightTextResid));
        }
        return this;
    }

    /**
     * 设置标题栏左侧按钮点击回调
     */

    public TitleBar setBackOnClickListen(BackClickListener backListener) {
        this.backListener = backListener;
        return this;
    }


    /**
     * 设置标题栏右侧按钮点击回调
     */
    public TitleBar setRightBtnOnClickListen(final RightClickListener rightListener) {
        this.rightListener = rightListener;
        // The listener is read from the field at click time, so a later call replaces it. Clicks
        // are dropped while rightClickable is false.
        rightBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TitleBar.this.rightListener != null && rightClickable) {
                    TitleBar.this.rightListener.rightBtnOnClick();
                }
            }
        });
        return this;
    }

    /**
     * 控制标题右侧按钮是否可点击
     */
    public TitleBar setRightBtnClickable(boolean clickable) {
        if (rightBtnView != null) {
            // Both the flag and the view's clickable state change, and the text turns white when
            // enabled or grey when disabled.
            rightClickable = clickable;
            rightBtnView.setClickable(clickable);
            if (clickable) {
                setRightTextColor("#FFFFFF");
            } else {
                setRightTextColor("#666666");
            }
        }
        return this;
    }

    /**
     * 设置标题栏标题颜色
     */

    public TitleBar setTitleColor(int titleColor) {
        // Takes a colour resource id, not a colour value; ids of 0 or less are ignored.
        if (titleColor > 0) {
            titleView.setTextColor(getContext().getResources().getColor(titleColor));
        }
        return this;
    }

    public TitleBar setTitleTextSize(int size) {
        if (size > 0) {
            // size is in dp; converting it here and passing COMPLEX_UNIT_PX stops the system from
            // scaling it a second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(getContext(), size));
        }
        return this;
    }

    public TitleBar setRightTextColor(int rightTextColor) {
        // Takes a colour resource id, not a colour value; ids of 0 or less are ignored.
        if (rightTextColor > 0) {
            rightBtnView.setTextColor(getContext().getResources().getColor(rightTextColor));
        }
        return this;
    }

    public TitleBar setRightTextColor(String colorHex) {
        if (!TextUtils.isEmpty(colorHex)) {
            rightBtnView.setTextColor(Color.parseColor(colorHex));
        }
        return this;
    }

    public TitleBar setRightTextSize(int size) {
        if (size > 0) {
            rightBtnView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(getContext(), size));
        }
        return this;
    }

    /**
     * 设置标题栏背景颜色
     */

    public TitleBar setBackground(int backgroundColor) {
        // Only R.color.transparent is applied as a resource. Any other id, or 0, falls back to the
        // theme colour string in AppConstants.ThemeState.themeColor, which Color.parseColor must
        // be able to read.
        if (backgroundColor > 0 && backgroundColor == R.color.transparent) {
            rootView.setBackgroundResource(backgroundColor);
        } else {
            rootView.setBackgroundColor(Color.parseColor(AppConstants.ThemeState.themeColor));
        }
        return this;
    }

    /**
     * 设置标题栏右侧按钮图片
     */
    public TitleBar setRightIamg(int res) {
        if (res > 0) {
            // Sets the image as the button's background, which is the image mode that setRightText
            // undoes.
            rightBtnView.setBackgroundResource(res);
            setRightTextLayoutParams(true);
        }
        return this;
    }

    /**
     * 隐藏右侧按钮
     */
    public TitleBar hideRightView() {
        rightBtnView.setVisibility(GONE);
        return this;
    }

    /**
     * 显示右侧按钮
     */
    public TitleBar showRightView() {
        rightBtnView.setVisibility(VISIBLE);
        return this;
    }


    /**
     * 获取标题
     *
     * @return title
     */
    public String getTitle() {
        return titleView.getText().toString();
    }

    private BackClickListener backListener;
    private RightClickListener rightListener;

    public interface BackClickListener {//点击返回事件

        void backOnClick();

    }

    public interface RightClickListener { //点击右侧按钮事件

        void rightBtnOnClick();

    }

    /**
     * Clears the context and root view; dipToPx, setBackground and any other method that uses them
     * must not run afterwards.
     */
    public void onDestroy() {
        context = null;
        rootView = null;
    }

    protected int dipToPx(float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest: 10 dip at density 3.0 gives 30.5, truncated to 30 px.
        return (int) (dip * density + 0.5f);
    }

    public void setVisibliable(int visibliable) {
        // Takes a View visibility constant and applies it to the right button.
        rightBtnView.setVisibility(visibliable);
    }

}

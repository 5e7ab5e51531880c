/*
 * A camera control bar that switches between a capture state and a confirm state. In the capture
 * state it shows a central shutter button, with a left icon or a return button beside it and an
 * optional right icon. In the confirm state it shows retake and next buttons with labels. The
 * constructor fixes the bar's size from the display width, and most margins and icon sizes are
 * derived from those numbers, so the dimension fields must be set before initViews builds the
 * children. Every tap handler checks its listener for null, so an unset listener simply ignores
 * the tap.
 */
package com.pelnetro.licence.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.util.DensityUtil;
import com.pelnetro.licence.util.DeviceUtils;

import listener.ReturnListener;
import listener.ClickListener;
import listener.TypeListener;
import listener.CaptureListener;

public class CaptureLayout extends FrameLayout {

    private CaptureListener captureListener; //拍照按钮监听
    private TypeListener typeListener;
    private ReturnListener returnListener; //返回监听
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    private ImageView leftImageView, rightImageView;
    private Button captureButton, retakeButton, nextButton;

    /**
     * Zero means no custom icon: the left slot then falls back to returnButton, and the right slot
     * shows nothing.
     */
    private int leftImageResId = 0, rightImageResId = 0;

    /**
     * The fixed size that onMeasure reports; unitSize is the base unit for icon sizes and margins.
     */
    private int layoutWidth;
    private int unitSize;
    private int layoutHeight;

    private ReturnButton returnButton;
    private TextView retakeTextView, nextTextView;

    private boolean enabled = true;

    public void setTypeLisenter(TypeListener typeListener) {
        this.typeListener = typeListener;
    }

    public void setCaptureLisenter(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }


    public void setReturnLisenter(ReturnListener returnLisenter) {
        this.returnListener = returnLisenter;
    }

    public CaptureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //get screen width
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //get window metrics
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // In landscape the bar uses only half of the display width.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutWidth = dm.widthPixels;
        } else {
            layoutWidth = dm.widthPixels / 2;
        }
        // With a 1080 px portrait width, unitSize = (int) (1080 / 4.5f) = 240.
        unitSize = (int) (layoutWidth / 4.5f);
        // Integer division happens first: with unitSize 240 this gives 240 + (48 * 2) + 100 = 436
        // px.
        layoutHeight = unitSize + (unitSize / 5 * 2) + 100;
        // initViews must run after the dimensions are computed because it reads them, and
        // hideOverlayViews must run after initViews because it touches the views that initViews
        // creates.
        initViews();
        hideOverlayViews();
    }

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Ignores the parent's measure specs and always reports the constructor's size; super still
     * runs so that the children get measured.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(layoutWidth, layoutHeight);
    }

    /**
     * Hides the right icon and the confirm-state controls; the constructor calls it so the bar
     * starts with none of them showing.
     */
    public void hideOverlayViews() {
        rightImageView.setVisibility(GONE);
        retakeButton.setVisibility(GONE);
        nextButton.setVisibility(GONE);
        nextTextView.setVisibility(GONE);
        retakeTextView.setVisibility(GONE);
    }

    /**
     * Enters the confirm state by hiding whichever left control is in use (the icon if
     * leftImageResId is set, otherwise returnButton), the right icon and the shutter, then sliding
     * in retake and next with their labels.
     */
    public void showConfirmButtons() {
        if (leftImageResId != 0) {
            leftImageView.setVisibility(GONE);
        } else {
            returnButton.setVisibility(GONE);
        }
        if (rightImageResId != 0) {
            rightImageView.setVisibility(GONE);
        }
        captureButton.setVisibility(GONE);
        retakeButton.setVisibility(VISIBLE);
        nextButton.setVisibility(VISIBLE);
        nextTextView.setVisibility(VISIBLE);
        retakeTextView.setVisibility(VISIBLE);

        // Clicks stay disabled for the 200 ms slide and are re-enabled in onAnimationEnd, so a tap
        // during the motion does nothing.
        retakeButton.setClickable(false);
        nextButton.setClickable(false);
        // layoutWidth / 4 is integer division: at 1080 px, retake starts 270 px to the right of
        // its resting spot and next starts 270 px to the left of its spot, so both move outward
        // from near the centre.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(retakeButton,
                "translationX", layoutWidth / 4, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(nextButton,
                "translationX", -layoutWidth / 4, 0);

        ObjectAnimator animator1Negation = ObjectAnimator.ofFloat(retakeTextView,
                "translationX", layoutWidth / 4, 0);
        ObjectAnimator animator2Negation = ObjectAnimator.ofFloat(nextTextView,
                "translationX", -layoutWidth / 4, 0);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2, animator1Negation, animator2Negation);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                retakeButton.setClickable(true);
                nextButton.setClickable(true);
            }
        });
        set.setDuration(200);
        set.start();
    }

    private void initViews() {
        // A ViewGroup skips its own drawing by default; this turns drawing back on for the layout.
        setWillNotDraw(false);
        captureButton = new Button(getContext());
        LayoutParams btn_capture_param = new LayoutParams(DensityUtil.dp2px(getContext(), 60),
                DensityUtil.dp2px(getContext(), 60));
        btn_capture_param.gravity = Gravity.CENTER;
        captureButton.setLayoutParams(btn_capture_param);
        captureButton.setBackgroundResource(R.drawable.camera_btn);
        captureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also drops taps that DeviceUtils.isFastDoubleClick reports as too quick, so
                // rapid double taps do not capture twice.
                if (captureListener != null && !DeviceUtils.isFastDoubleClick()) {
                    captureListener.onCapture();
                }
            }
        });

        retakeButton = new Button(getContext());
        LayoutParams btn_cancel_param = new LayoutParams(DensityUtil.dp2px(getContext(), 83)
                , DensityUtil.dp2px(getContext(), 42));
        btn_cancel_param.gravity = Gravity.CENTER_VERTICAL;
        // At 1080 px width this is 216 - 80 = 136 px from the left edge; nextButton uses the same
        // value as its right margin.
        btn_cancel_param.setMargins(layoutWidth / 5 - unitSize / 3, 0, 0, 0);
        retakeButton.setLayoutParams(btn_cancel_param);
        retakeButton.setBackgroundResource(R.drawable.cancel_btn_gre_bg);
        retakeButton.setTextColor(getResources().getColor(R.color.white));
        retakeButton.setText("重拍");

        retakeTextView = new TextView(getContext());
        LayoutParams txt_cancel_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        txt_cancel_param.gravity = Gravity.CENTER_VERTICAL;
        // The top margin shifts the vertically centred label down by unitSize / 2 plus 8 dp, below
        // the button; its left margin at 1080 px is 270 - 80 - 20 = 170 px.
        txt_cancel_param.setMargins(layoutWidth / 4 - unitSize / 3 - 20, (unitSize / 2) + (DensityUtil.dp2px(getContext(), 8)), 0, 0);
        retakeTextView.setText("重拍");
        retakeTextView.setTextColor(Color.WHITE);
        retakeTextView.setGravity(Gravity.CENTER);
        retakeTextView.setLayoutParams(txt_cancel_param);
        retakeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    typeListener.onRetake();
                }
            }
        });

        nextButton = new Button(getContext());
        LayoutParams btn_confirm_param = new LayoutParams(DensityUtil.dp2px(getContext(), 83),
                DensityUtil.dp2px(getContext(), 42));
        // Right gravity together with the right margin mirrors retakeButton's position on the
        // other side.
        btn_confirm_param.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        btn_confirm_param.setMargins(0, 0, layoutWidth / 5 - unitSize / 3, 0);
        nextButton.setLayoutParams(btn_confirm_param);
        nextButton.setBackgroundResource(R.drawable.confire_btn_gre_bg);
        nextButton.setTextColor(getResources().getColor(R.color.white));
        nextButton.setText("下一步");

        nextTextView = new TextView(getContext());
        LayoutParams txt_confirm_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        txt_confirm_param.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        txt_confirm_param.setMargins(0, (unitSize / 2) + (DensityUtil.dp2px(getContext(), 8)), layoutWidth / 4 - unitSize / 3 , 0);
        nextTextView.setText("下一步");
        nextTextView.setTextColor(Color.WHITE);
        nextTextView.setGravity(Gravity.CENTER);
        nextTextView.setLayoutParams(txt_confirm_param);
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    typeListener.onNext();
                }
            }
        });

        // The size passed in is unitSize / 2.5f, which is 96 px when unitSize is 240; it matches
        // the left icon's size, and both sit at a left margin of layoutWidth / 6.
        returnButton = new ReturnButton(getContext(), (int) (unitSize / 2.5f));
        LayoutParams btn_return_param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btn_return_param.gravity = Gravity.CENTER_VERTICAL;
        btn_return_param.setMargins(layoutWidth / 6, 0, 0, 0);
        returnButton.setLayoutParams(btn_return_param);
        returnButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares leftClickListener with leftImageView, so the left slot calls the same
                // listener whichever control is shown.
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });

        leftImageView = new ImageView(getContext());
        LayoutParams btn_return_param1 = new LayoutParams((int) (unitSize / 2.5f),
                (int) (unitSize / 2.5f));
        btn_return_param1.gravity = Gravity.CENTER_VERTICAL;
        btn_return_param1.setMargins(layoutWidth / 6, 0, 0, 0);
        leftImageView.setLayoutParams(btn_return_param1);
        leftImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });

        rightImageView = new ImageView(getContext());
        LayoutParams btn_return_param2 = new LayoutParams((int) (unitSize / 2.5f),
                (int) (unitSize / 2.5f));
        // The right icon mirrors the left one: it is the same square size and has a right margin
        // of layoutWidth / 6.
        btn_return_param2.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        btn_return_param2.setMargins(0, 0, layoutWidth / 6, 0);
        rightImageView.setLayoutParams(btn_return_param2);
        rightImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick();
                }
            }
        });

        addView(captureButton);
        addView(retakeButton);
        addView(nextButton);
        addView(leftImageView);
        addView(rightImageView);
    }

    /**
     * Returns to the capture state without animation and restores the left and right controls
     * chosen by the stored resource ids.
     */
    public void showCaptureState() {
        retakeButton.setVisibility(GONE);
        nextButton.setVisibility(GONE);
        retakeTextView.setVisibility(GONE);
        nextTextView.setVisibility(GONE);
        captureButton.setVisibility(VISIBLE);
        if (leftImageResId != 0) {
            leftImageView.setVisibility(VISIBLE);
        } else {
            returnButton.setVisibility(VISIBLE);
        }

        if (rightImageResId != 0) {
            rightImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Stores the ids first, so later state switches pick the same controls; an id of 0 on either
     * side removes that icon.
     */
    public void setImageResources(int leftResId, int rightResId) {
        leftImageResId = leftResId;
        rightImageResId = rightResId;
        if (leftImageResId != 0) {
            leftImageView.setImageResource(leftResId);
            leftImageView.setVisibility(VISIBLE);
            returnButton.setVisibility(GONE);
        } else {
            leftImageView.setVisibility(GONE);
            returnButton.setVisibility(VISIBLE);
        }
        if (rightImageResId != 0) {
            rightImageView.setImageResource(rightResId);
            rightImageView.setVisibility(VISIBLE);
        } else {
            rightImageView.setVisibility(GONE);

        }
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(ClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * Runs the same slide as showConfirmButtons but only for the two buttons; it neither hides the
     * shutter and icons nor shows the labels.
     */
    public void animateButtonsIn() {
        retakeButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        retakeButton.setClickable(false);
        nextButton.setClickable(false);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(retakeButton,
                "translationX", layoutWidth / 4, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(nextButton,
                "translationX", -layoutWidth / 4, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                retakeButton.setClickable(true);
                nextButton.setClickable(true);
            }
        });
        set.setDuration(200);
        set.start();
    }

    /**
     * Returns the shutter button, not this layout.
     */
    public View getView() {
        return captureButton;
    }

    /**
     * Hides only the two buttons; their labels keep whatever visibility they had.
     */
    public void hideRetakeAndNext() {
        retakeButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
    }

    /**
     * 将下一步按钮切换为完成按钮，并旋转按钮
     */

    public void switchToFinishMode() {
        // Both buttons are rotated 90 degrees clockwise about their centres; the text labels are
        // not changed or rotated.
        nextButton.setText("完成");
        nextButton.setRotation(90);
        retakeButton.setRotation(90);
    }
}

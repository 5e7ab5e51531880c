/*
 * Builds the button bar that sits under the camera preview. It has two states: a capture state
 * with a centred shutter button and optional side images, and a confirm state where "retake" and
 * "next" buttons replace them. Its width and height are fixed in the constructor from the screen
 * width and orientation, and onMeasure always reports that size. The host sets click listeners,
 * then switches states with showCaptureButtons, showConfirmButtons and setPreviewImages. Each
 * click is passed to whichever listener is set; when none is set, the click does nothing.
 */
package com.pelnetro.licence.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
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
import listener.CaptureListener;
import listener.TypeListener;

/**
 * 相机界面的按钮布局：拍摄、重拍、下一步及左右两侧的图片按钮
 */
public class CertifCaptureLayout extends FrameLayout {
    private Button captureButton;
    private Button retakeButton;
    private Button nextButton;
    private ImageView rightImage;
    private ImageView leftImage;
    private ReturnButton returnButton;
    /**
     * When a value is non-zero it is a drawable resource shown on that side. When it is 0, the
     * left side falls back to returnButton and the right side stays hidden.
     */
    private int leftResId = 0;
    private int rightResId = 0;
    private boolean visible = true;
    /**
     * Fixed in the constructor and used both as the measured size and as the base for every margin
     * and animation offset, so views must be positioned after these are set.
     */
    private int layoutWidth;
    private int layoutHeight;
    /**
     * Scales with layoutWidth; for example, a 1080 px portrait width gives 240.
     */
    private int captureSize;
    private TextView retakeText;
    private TextView nextText;
    private TypeListener typeListener;
    private CaptureListener captureListener;

    /**
     * Receives the retake and next clicks from the confirm state.
     */
    public void setTypeLisenter(TypeListener lisenter) {
        this.typeListener = lisenter;
    }

    public void setCaptureLisenter(CaptureListener lisenter) {
        this.captureListener = lisenter;
    }

    public void setReturnLisenter(ReturnListener lisenter) {
        this.returnListener = lisenter;
    }

    private ClickListener leftClickListener;
    private ClickListener rightClickListener;
    private ReturnListener returnListener;

    public CertifCaptureLayout(Context context) {
        this(context, null);
    }

    public CertifCaptureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructor runs initViews before hideConfirmViews, because hiding dereferences the
     * views that initViews creates. Calling them in the other order would throw a
     * NullPointerException.
     */
    public CertifCaptureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // For a 1080 px portrait screen, captureSize is 240 and layoutHeight is 240 + (240/5)*2 +
        // 100 = 436. In landscape on a 1920 px screen, layoutWidth is 960, captureSize is 213 and
        // the height is 213 + 84 + 100 = 397.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        //竖屏宽度为屏幕宽，横屏下为屏幕宽度的一半
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            layoutWidth = metrics.widthPixels;
        else
            layoutWidth = metrics.widthPixels / 2;
        //按钮大小为屏幕宽度的1/4.5
        captureSize = (int) (layoutWidth / 4.5f);
        //高度为按钮高度+上下按键的1/5以及记录按钮的提示文字高度
        layoutHeight = captureSize + captureSize / 5 * 2+100;
        //初始化控件
        initViews();
        //初始化隐藏二次确认控件
        hideConfirmViews();
    }

    /**
     * Calls super first so the children are still measured against the parent's specs, then
     * replaces only this view's own size with the fixed values.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //强制使用固定宽高
        setMeasuredDimension(layoutWidth, layoutHeight);
    }


    /**
     * Puts the layout in capture mode at start-up by hiding the confirm controls and the right
     * image. It leaves the capture button as it is.
     */
    public void hideConfirmViews() {
        rightImage.setVisibility(GONE);
        retakeButton.setVisibility(GONE);
        nextButton.setVisibility(GONE);
        nextText.setVisibility(GONE);
        retakeText.setVisibility(GONE);
    }

    /**
     * Switches to the confirm state. Which left view to hide depends on whether a left image
     * resource was set; the right image is hidden only when one exists.
     */
    public void showConfirmButtons() {
        if (leftResId != 0)
            leftImage.setVisibility(GONE);
        else
            returnButton.setVisibility(GONE);
        if (rightResId != 0)
            rightImage.setVisibility(GONE);
        captureButton.setVisibility(GONE);
        retakeButton.setVisibility(VISIBLE);
        nextButton.setVisibility(VISIBLE);
        nextText.setVisibility(VISIBLE);
        retakeText.setVisibility(VISIBLE);
        // Taps are disabled while the buttons are sliding, so retake or next cannot fire
        // mid-animation. The listener at the end of the animation turns them back on.
        retakeButton.setClickable(false);
        nextButton.setClickable(false);
        // Retake starts a quarter of the layout width to the right and next starts the same
        // distance to the left, so both slide outward from the centre to their resting margins.
        // For a width of 1080 px, each starts 270 px away from its final position.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(retakeButton, "translationX", layoutWidth / 4, 0);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(nextButton, "translationX", -layoutWidth / 4, 0);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(retakeText, "translationX", layoutWidth / 4, 0);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(nextText, "translationX", -layoutWidth / 4, 0);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimator1, objectAnimator2, objectAnimator3, objectAnimator4);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                retakeButton.setClickable(true);
                nextButton.setClickable(true);
            }
        });
        // All four slides run together for 200 ms.
        set.setDuration(200);
        set.start();
    }

    private void initViews() {
        // setWillNotDraw(false) lets this layout's own onDraw run, which FrameLayout otherwise
        // skips.
        setWillNotDraw(false);
        //拍摄按钮
        captureButton = new Button(getContext());
        // The shutter is a fixed 60 dp square centred in the bar. Its size does not depend on
        // captureSize.
        LayoutParams captureParams = new LayoutParams(DensityUtil.dp2px(getContext(), 60),
                DensityUtil.dp2px(getContext(), 60));
        captureParams.gravity = Gravity.CENTER;
        captureButton.setLayoutParams(captureParams);
        captureButton.setBackgroundResource(R.drawable.camera_btn);
        setBackgroundResource(R.color.transparent);
        captureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (captureListener!=null){
                    // The listener is checked first, and then DeviceUtils.isFastDoubleClick
                    // decides whether to drop the tap. This keeps a quick second tap from
                    // triggering a second capture.
                    if (DeviceUtils.isFastDoubleClick()) {
                        return;
                    }
                    captureListener.onCapture();
                }
            }
        });
        //重拍按钮
        retakeButton = new Button(getContext());
        LayoutParams retakeParams = new LayoutParams(DensityUtil.dp2px(getContext(), 83),
                DensityUtil.dp2px(getContext(), 42));
        retakeParams.gravity = Gravity.CENTER_VERTICAL;
        // The left margin places retake about a third of the way across. For example, 1080/3 −
        // 240/3 = 280 px from the left edge.
        retakeParams.setMargins(layoutWidth / 3 - captureSize / 3,
                0, 0, DensityUtil.dp2px(getContext(), 10));
        retakeButton.setLayoutParams(retakeParams);
        retakeButton.setBackgroundResource(R.drawable.cancel_btn_gre_bg);
        retakeButton.setTextColor(getResources().getColor(R.color.white));
        retakeButton.setText("重拍");

        retakeText = new TextView(getContext());
        LayoutParams retakeTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        retakeTextParams.gravity = Gravity.CENTER_VERTICAL;
        // The label sits below the vertical centre by half the capture size plus 8 dp. It is inset
        // 20 px further left than layoutWidth/4 − captureSize/3 would place it.
        retakeTextParams.setMargins(
                layoutWidth / 4 - captureSize / 3 - 20,
                captureSize / 2 + DensityUtil.dp2px(getContext(), 8),
                0, 0
        );

        retakeText.setText("重拍");
        retakeText.setTextColor(0xffffffff);
        retakeText.setGravity(Gravity.CENTER);
        retakeText.setLayoutParams(retakeTextParams);

        retakeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) typeListener.onRetake();
            }
        });
        //下一步按钮
        nextButton = new Button(getContext());
        LayoutParams nextParams = new LayoutParams(DensityUtil.dp2px(getContext(), 83),
                DensityUtil.dp2px(getContext(), 42));
        nextParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        // This mirrors retake's left margin on the right side using right gravity, so both buttons
        // sit the same distance from their edges.
        nextParams.setMargins(0, 0, layoutWidth / 3 - captureSize / 3,
                DensityUtil.dp2px(getContext(), 10));
        nextButton.setLayoutParams(nextParams);
        nextButton.setBackgroundResource(R.drawable.confire_btn_gre_bg);
        nextButton.setTextColor(getResources().getColor(R.color.white));
        nextButton.setText("下一步");

        nextText = new TextView(getContext());
        LayoutParams nextTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        nextTextParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        nextTextParams.setMargins(
                0,
                captureSize / 2 + DensityUtil.dp2px(getContext(), 8),
                layoutWidth / 4 - captureSize / 3, 0

        );
        nextText.setText("下一步");
        nextText.setTextColor(0xffffffff);
        nextText.setGravity(Gravity.CENTER);
        nextText.setLayoutParams(nextTextParams);


        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) typeListener.onNext();
            }
        });
        //左边返回按钮
        returnButton = new ReturnButton(getContext(), (int) (captureSize / 2.5f));
        // The return button sits one sixth of the width in from the left. That is the same spot as
        // leftImage, and only one of the two is visible at a time.
        LayoutParams returnParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        returnParams.gravity = Gravity.CENTER_VERTICAL;
        returnParams.setMargins(layoutWidth / 6, 0, 0, 0);
        returnButton.setLayoutParams(returnParams);
        returnButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null)
                    leftClickListener.onClick();
            }
        });
        //左侧图片按钮
        leftImage = new ImageView(getContext());
        // Each side image is captureSize/2.5 square; for a captureSize of 240 that is 96 px.
        LayoutParams leftParams = new LayoutParams(
                (int) (captureSize / 2.5f),
                (int) (captureSize / 2.5f)
        );
        leftParams.gravity = Gravity.CENTER_VERTICAL;
        leftParams.setMargins(layoutWidth / 6, 0, 0, 0);
        leftImage.setLayoutParams(leftParams);
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null)
                    leftClickListener.onClick();

            }
        });

        //右侧图片按钮
        rightImage = new ImageView(getContext());
        LayoutParams headParams = new LayoutParams(
                (int) (captureSize / 2.5f),
                (int) (captureSize / 2.5f)
        );
        headParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        headParams.setMargins(0, 0, layoutWidth / 6, 0);
        rightImage.setLayoutParams(headParams);
        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null)
                    rightClickListener.onClick();
            }
        });
        // Children are added in this order, so in this FrameLayout a view added later is drawn
        // over one added earlier wherever their bounds overlap.
        addView(captureButton);
        addView(retakeButton);
        addView(nextButton);
        addView(leftImage);
        addView(rightImage);
    }

    /**
     * Restores the capture state. It hides every confirm control and brings back the shutter, and
     * it chooses the side views by the same non-zero resource test that showConfirmButtons uses.
     */
    public void showCaptureButtons() {
        retakeButton.setVisibility(GONE);
        nextButton.setVisibility(GONE);
        retakeText.setVisibility(GONE);
        nextText.setVisibility(GONE);

        captureButton.setVisibility(VISIBLE);

        if (leftResId != 0)
            leftImage.setVisibility(VISIBLE);
        else
            returnButton.setVisibility(VISIBLE);
        if (rightResId != 0)
            rightImage.setVisibility(VISIBLE);
    }

    /**
     * Stores the resource ids first, because the later show and hide methods rely on them to
     * decide which side views to toggle.
     */
    public void setPreviewImages(int leftResId, int rightResId) {
        this.leftResId = leftResId;
        this.rightResId = rightResId;
        // With a left resource, the image replaces the return button. With 0, the return button is
        // shown instead and the image stays hidden.
        if (this.leftResId != 0) {
            leftImage.setImageResource(leftResId);
            leftImage.setVisibility(VISIBLE);
            returnButton.setVisibility(GONE);
        } else {
            leftImage.setVisibility(GONE);
            returnButton.setVisibility(VISIBLE);
        }
        if (this.rightResId != 0) {
            rightImage.setImageResource(rightResId);
            rightImage.setVisibility(VISIBLE);
        } else
            rightImage.setVisibility(GONE);
    }

    public void setLeftClickListener(ClickListener l) {
        leftClickListener = l;
    }

    public void setRightClickListener(ClickListener l) {
        rightClickListener = l;
    }


    /**
     * Slides in only the two buttons, without their labels and without hiding the shutter or side
     * images. It uses the same 200 ms timing and the same click lock as showConfirmButtons.
     */
    public void showRetakeNextAnimated() {
        retakeButton.setVisibility(VISIBLE);
        nextButton.setVisibility(VISIBLE);
        retakeButton.setClickable(false);
        nextButton.setClickable(false);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(retakeButton, "translationX", layoutWidth / 4, 0);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(nextButton, "translationX", -layoutWidth / 4, 0);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimator1, objectAnimator2);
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
     * Hides only the two buttons. Their labels and the shutter keep their current visibility.
     */
    public void hideRetakeAndNext() {
        retakeButton.setVisibility(GONE);
        nextButton.setVisibility(GONE);
    }

    /**
     * Relabels next and turns both confirm buttons a quarter turn. Nothing here resets the
     * rotation or the text, so calling it again gives the same result.
     */
    public void showFinishState() {
        nextButton.setText("完成");
        nextButton.setRotation(90);
        retakeButton.setRotation(90);
    }
}

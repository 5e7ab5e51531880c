/*
 * A configurable Android dialog that is built in two phases. First, Builder setters only write
 * values into the dialog's private fields. Then create() calls apply(), which calls show() first
 * so that onCreate inflates the layout, looks up the views and binds click handlers. After that,
 * apply() pushes each stored field onto its view in a fixed order. Most setters skip zero, empty
 * or sentinel values, so options left unset keep the layout's own defaults. Several setters also
 * rewrite shared visibility fields that later steps of apply() read, so the order inside apply()
 * decides which option wins.
 */
package com.pelnetro.licence.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnetro.licence.R;

/**
 * Dialog
 */
public class ZDDialog extends Dialog {

    /**
     * Used only by pxToDp, which reads the display density from this context's resources.
     */
    private Context context;

    // 标题文本
    private String titleText;
    // 内容
    private String contentText;
    // 取消按钮
    private String cancelText;
    // 确定按钮文本
    private String okText;
    // 是否显示条幅
    private boolean bannerVisible = true;
    // 条幅颜色
    private String bannerColor = "#FEAF2B";
    // 条幅背景颜色
    private int bannerBackgroundColor;
    // 标题文本布局位置
    private int titleGravity = Gravity.LEFT;
    // 内容布局位置
    private int contentGravity = Gravity.LEFT;
    // 标题文本颜色
    private String titleColorHex;
    // 标题文本颜色
    private int titleFillColor;
    // 内容文本颜色
    private int contentTextColor;
    // 内容文本颜色
    private String contentColorHex;
    // 标题文本是否显示
    private boolean titleVisible = true;
    // 内容文本是否显示
    private boolean contentVisible = true;
    // 标题文本大小
    private float titleTextSize = 18;
    // 内容文本大小
    private float contentTextSize = 14;
    // 图标资源Id
    private int iconRes;
    // 图标是否显示
    private boolean iconVisible = false;
    // 图标所在位置
    private int iconGravity;
    // 标题风格
    private int titleStyle;
    // 标题使用默认字体
    private boolean titleBold;
    // 内容风格
    private int contentStyle;
    // 取消按钮文本颜色
    private int cancelTextColor;
    // 取消按钮文本颜色
    private String cancelColorHex;
    // 确认按钮文本颜色
    private int okTextColor;
    // 确认按钮文本颜色
    private String okColorHex;
    // 是否是填充色
    private boolean useFillColor = false;
    // 标题布局间隔
    private int titleMarginLeft;
    /**
     * Title margins are pixels, as LinearLayout.LayoutParams takes them. setTitleMargins ignores
     * them when all four are zero, so an explicit 0,0,0,0 cannot override the layout's own
     * margins.
     */
    private int titleMarginTop;
    private int titleMarginRight;
    private int titleMarginBottom;
    // 内容布局间隔
    private int contentMarginLeft;
    /**
     * Same all-zero rule as the title margins, applied to the content text view by
     * setContentMargins.
     */
    private int contentMarginTop;
    private int contentMarginRight;
    private int contentMarginBottom;
    // 内容背景颜色
    private String contentBackgroundHex;
    // 内容背景颜色
    private int contentBackgroundColor;
    // title背景颜色
    private String titleBackgroundHex;
    // title背景颜色
    private int titleBackgroundColor;
    // 确定按钮是否显示
    private boolean okVisible = true;
    // 取消按钮是否显示
    private boolean cancelVisible = true;
    // 高亮文本内容
    private String boldContentText;
    // 高亮文本是否显示
    private boolean boldContentVisible = false;
    // 高亮文本颜色
    private String boldContentColorHex;
    // 高亮文本颜色
    private int boldContentTextColor;
    // 高亮文本gravity
    private int boldContentGravity;
    // 高亮文本margin
    private int boldMarginLeft;
    /**
     * Same all-zero rule again, applied to the highlighted text view by setBoldContentMargins.
     */
    private int boldMarginTop;
    private int boldMarginRight;
    private int boldMarginBottom;
    // 高亮内容背景颜色
    private String boldBackgroundHex;
    // 高亮内容背景颜色
    private int boldBackgroundColor;
    // 字体大小
    private float boldContentTextSize = 14;
    // 风格
    private int boldContentStyle;
    // 点击外部取消对话框
    private boolean cancelableOnTouchOutside = true;
    // 按钮监听
    private DialogButtonListener buttonListener;
    // 多行按钮监听
    private MultiButtonListener multiButtonListener;
    // 键盘监听
    private DialogInterface.OnKeyListener keyListener;
    // 加载中布局
    private LinearLayout loadingLayout;
    // 加载中文本控件
    private TextView loadingView;
    // 是否加载中
    private boolean loadingVisible = false;
    // 加载中文本内容
    private String loadingText;
    // 加载中文本颜色
    private String loadingColorHex;
    // 加载中文本颜色
    private int loadingTextColor;
    // 加载中进度条颜色
    private String progressColorHex;
    // 加载中进度条
    private ProgressBar progressBar;
    // 按钮布局
    private LinearLayout buttonLayout;
    // 按钮布局是否可见
    private boolean buttonLayoutVisible = true;
    // 条幅控件
    private View bannerView;
    // 标题布局
    private LinearLayout titleLayout;
    // 标题文本控件
    private TextView titleView;
    // 内容布局
    private LinearLayout contentLayout;
    // 显示content
    private TextView contentView;
    // 高亮文本布局
    private LinearLayout boldContentLayout;
    // 高亮文本
    private TextView boldContentView;
    // 图标控件
    private ImageView iconView;
    // 图标布局
    private LinearLayout iconLayout;
    // 确定按钮
    private Button okButton;
    // 取消按钮
    private Button cancelButton;
    // 分割线
    private View dividerLine;
    // 分割线
    private View cutOffLine;
    // 是否显示切割线
    private boolean cutOffLineVisible = true;
    // Content 圆角
    private boolean contentRounded = false;
    // 标题文本往下移动
    private int titleTopOffset = 0;
    // 是否可取消
    private boolean cancelable;
    // 是否显示关闭按钮
    private boolean closeVisible = false;
    // 关闭按钮布局
    private LinearLayout closeLayout;
    // 关闭按钮
    private ImageView closeView;
    // 是否显示多按钮布局
    private boolean multiButtonVisible = false;
    // 多按钮分割布局
    private LinearLayout multiButtonLayout;
    // 第一个按钮
    private TextView topButton;
    // 第一个按钮文本
    private String topButtonText;
    // 第一个按钮是否显示
    private boolean topButtonVisible;
    // 第二个按钮
    private TextView midButton;
    // 第二个按钮文本
    private String midButtonText;
    // 第二个按钮是否显示
    private boolean midButtonVisible;
    // 第三个按钮
    private TextView bottomButton;
    // 第三个按钮文本
    private String bottomButtonText;
    // 第三个按钮是否显示
    private boolean bottomButtonVisible;
    // 标题字体风格
    private int titleFontStyle = -1;
    // 确定按钮文字大小
    private int okTextSize = 14;
    // 取消按钮文字大小
    private int cancelTextSize = 14;

    /**
     * This is the constructor Builder calls, so every builder-made dialog gets the DialogTheme
     * style from resources. The context is kept for density lookups in pxToDp.
     */
    public ZDDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    /**
     * Lets a caller pick another theme, but it is only reachable by constructing the dialog
     * directly, never through Builder.
     */
    public ZDDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Runs on the first show(). Every view field stays null until here, so any public setter that
     * touches a view needs the dialog to have been shown first, which apply() guarantees.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.dialog_location);
        // initViews must follow setContentView because findViewById only searches the inflated
        // layout. bindClickListeners must follow initViews because it dereferences the view fields
        // assigned there.
        initViews();
        bindClickListeners();
    }

    /**
     * Wires the six clickable views. The listener fields are read when a click happens, not
     * captured here, so a listener set after the dialog is shown still receives clicks.
     */
    private void bindClickListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon only dismisses; it reports to no listener.
                dismiss();
            }
        });
        // 取消按钮点击
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback runs, so the callback cannot keep the
                // dialog open by doing nothing.
                dismiss();
                // A null listener is allowed; the click then only dismisses.
                if (buttonListener != null) {
                    buttonListener.onCancelClick(v);
                }
            }
        });
        // 确定按钮点击
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (buttonListener != null) {
                    buttonListener.onOkClick(v);
                }
            }
        });
        // The three stacked buttons report to multiButtonListener, which is separate from the
        // buttonListener used by the OK and cancel buttons.
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (multiButtonListener != null) {
                    multiButtonListener.onTopButtonClick(v);
                }
            }
        });
        midButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (multiButtonListener != null) {
                    multiButtonListener.onMidButtonClick(v);
                }
            }
        });
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (multiButtonListener != null) {
                    multiButtonListener.onBottomButtonClick(v);
                }
            }
        });
    }

    /**
     * 绑定相关视图
     */
    private void initViews() {
        // Each cast assumes the view type declared in the layout, and a mismatch throws
        // ClassCastException on first show. An ID missing from the layout leaves its field null,
        // so the first setter that uses it throws.
        iconLayout = (LinearLayout) findViewById(R.id.iconLayout);
        iconView = (ImageView) findViewById(R.id.dialogIcon);
        titleView = (TextView) findViewById(R.id.dialogTitle);
        contentView = (TextView) findViewById(R.id.dialogContent);
        okButton = (Button) findViewById(R.id.btnOk);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        dividerLine = findViewById(R.id.partingLine);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        boldContentLayout = (LinearLayout) findViewById(R.id.boldContentLayout);
        boldContentView = (TextView) findViewById(R.id.boldContent);
        bannerView = findViewById(R.id.bannerView);
        loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
        loadingView = (TextView) findViewById(R.id.loadingTxv);
        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        cutOffLine = findViewById(R.id.cutOffLine);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        closeLayout = (LinearLayout) findViewById(R.id.closeLayout);
        closeView = (ImageView) findViewById(R.id.close);
        multiButtonLayout = (LinearLayout) findViewById(R.id.multiButtonLayout);
        // These three are TextViews; only the click listeners bound in bindClickListeners make
        // them act as buttons.
        topButton = (TextView) findViewById(R.id.topButton);
        midButton = (TextView) findViewById(R.id.midButton);
        bottomButton = (TextView) findViewById(R.id.bottomButton);
    }

    /**
     * 设置对话框按钮监听事件
     *
     * @param buttonListener 按钮监听器
     */
    public void setButtonListener(DialogButtonListener buttonListener) {
        // Safe to call at any time, since the click handlers read this field only when a button is
        // pressed.
        this.buttonListener = buttonListener;
    }

    /**
     * Shows the dialog, then copies every stored option onto the views. When two steps touch the
     * same view, the later one wins; the loading, multi-button and title-typeface steps near the
     * end override earlier ones.
     */
    public void apply() {
        // show() must come first: on the first call it runs onCreate, which assigns every view
        // field the setters below dereference.
        show();
        // 标题背景颜色
        setTitleBackground(titleBackgroundHex);
        // Both title background calls read the bannerVisible field as the Builder left it, because
        // setBannerVisible runs after them. A nonzero int colour here replaces the hex background
        // applied just before.
        setTitleBackgroundColor(titleBackgroundColor);
        // 条幅背景颜色
        setBannerColor(bannerColor);
        // When the banner is on, setBannerVisible on the next line installs a fresh rounded
        // background coloured from bannerColor. That replaces whatever these two colour calls set.
        setBannerBackgroundColor(bannerBackgroundColor);
        // The banner's visibility can still be forced off further down by setLoadingVisible when
        // loading is shown.
        setBannerVisible(bannerVisible);
        // 标题文本布局位置
        setTitleGravity(titleGravity);
        // 内容布局位置
        setContentGravity(contentGravity);
        // 标题字体大小
        setTitleTextSize(titleTextSize);
        // 确定按钮文字大小
        setOkTextSize(okTextSize);
        // 取消按钮文字大小
        setCancelTextSize(cancelTextSize);
        // 内容字体大小
        setContentTextSize(contentTextSize);
        // 标题字体颜色
        setTitleTextColor(titleColorHex);
        // The int colour is applied after the hex one, so a nonzero int wins when both are set.
        // For every int colour in this class, 0 means unset, so fully transparent 0x00000000
        // cannot be chosen through an int setter.
        setTitleTextColor(titleFillColor);
        // 内容字体颜色
        setContentTextColor(contentColorHex);
        // The same int-after-hex precedence also holds for the button, highlighted-text and
        // loading colours below.
        setContentTextColor(contentTextColor);
        // 设置确定按钮文本
        setOkText(okText);
        // 设置取消按钮文本
        setCancelText(cancelText);
        // 标题内容
        setTitleText(titleText);
        // 对话框内容
        setContentText(contentText);
        // 标题是否显示
        setTitleVisible(titleVisible);
        // 内容是否显示
        setContentVisible(contentVisible);
        // 图标资源
        setIconRes(iconRes);
        // 图标位置
        setIconGravity(iconGravity);
        // 图标是否显示
        setIconVisible(iconVisible);
        // 标题样式
        setTitleStyle(titleStyle);
        // 内容样式
        setContentStyle(contentStyle);
        // 确定按钮字体颜色
        setOkTextColor(okColorHex);
        setOkTextColor(okTextColor);
        // 取消按钮字体颜色
        setCancelTextColor(cancelColorHex);
        setCancelTextColor(cancelTextColor);
        // 标题布局间隔
        setTitleMargins(titleMarginLeft, titleMarginTop, titleMarginRight, titleMarginBottom);
        // 内容布局间隔
        setContentMargins(contentMarginLeft, contentMarginTop, contentMarginRight, contentMarginBottom);
        // 内容背景颜色
        setContentBackground(contentBackgroundHex);
        // A nonzero int replaces the hex content background. setContentRounded later in apply can
        // replace both with a rounded drawable that has no colour set.
        setContentBackgroundColor(contentBackgroundColor);
        // 取消按钮是否显示
        setCancelVisible(cancelVisible);
        // 确定按钮是否显示
        setOkVisible(okVisible);
        // 高亮文本
        setBoldContentText(boldContentText);
        // 高亮文本是否显示
        setBoldContentVisible(boldContentVisible);
        // 高亮文本颜色
        setBoldContentTextColor(boldContentColorHex);
        setBoldContentTextColor(boldContentTextColor);
        // 高亮文本gravity
        setBoldContentGravity(boldContentGravity);
        // 高亮文本间距
        setBoldContentMargins(boldMarginLeft, boldMarginTop, boldMarginRight, boldMarginBottom);
        // 高亮文本背景颜色
        setBoldContentBackground(boldBackgroundHex);
        // The highlighted block ends up shown only if its text is non-empty, the Builder turned it
        // on and its size is nonzero. setBoldContentText and setBoldContentTextSize each force the
        // field false otherwise, and those run around this step.
        setBoldContentBackgroundColor(boldBackgroundColor);
        // 高亮文本字体大小
        setBoldContentTextSize(boldContentTextSize);
        // 高亮文本风格
        setBoldContentStyle(boldContentStyle);
        // 点击外部取消对话框
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
        // 设置键盘监听
        setOnKeyListener(keyListener);
        // setLoadingText runs next, resets loadingVisible from whether loadingText is empty and
        // reapplies it. So within apply, the loading layout is shown exactly when loadingText is
        // non-empty.
        setLoadingVisible(loadingVisible);
        // With empty text this hides the loading layout again. Any sections the previous line
        // turned off stay off, because setLoadingVisible(false) restores nothing.
        setLoadingText(loadingText);
        setLoadingTextColor(loadingColorHex);
        setLoadingTextColor(loadingTextColor);
        // The progress colour is applied whether or not the loading layout ends up visible.
        setProgressColor(progressColorHex);
        // 按钮布局是否可见
        setButtonLayoutVisible(buttonLayoutVisible);
        // 是否显示切割线
        setCutOffLineVisible(cutOffLineVisible);
        // Runs after setTitleStyle, so bold=true replaces that typeface. setTitleTypeface at the
        // end overrides both whenever titleFontStyle is not -1.
        setTitleBold(titleBold);
        // Runs after both content background calls, so a rounded drawable, when requested,
        // replaces their colour.
        setContentRounded(contentRounded);
        // Runs after setTitleMargins, so the offset overwrites only the top margin set there.
        setTitleTopOffset(titleTopOffset);
        // 是否显示关闭按钮
        setCloseVisible(closeVisible);
        // 是否显示多按钮布局
        setMultiButtonVisible(multiButtonVisible);
        // 第一个按钮文本
        setTopButtonText(topButtonText);
        // 第一个按钮是否显示
        setTopButtonVisible(topButtonVisible);
        // 第二个按钮文本
        setMidButtonText(midButtonText);
        // 第二个按钮是否显示
        setMidButtonVisible(midButtonVisible);
        // 第三个按钮文本
        setBottomButtonText(bottomButtonText);
        // 第三个按钮是否显示
        setBottomButtonVisible(bottomButtonVisible);
        // 标题字体
        setTitleTypeface(titleFontStyle);
        // The last step stores the flag and forwards it to Dialog.setCancelable. The field
        // defaults to false, so a builder-made dialog is not cancelable unless
        // setCancelable3(true) was called.
        setCancelable2(cancelable);
    }

    /**
     * -1 marks unset, which keeps Typeface.NORMAL (0) usable. The other style setters treat 0 as
     * unset and so can never apply NORMAL. Typeface.defaultFromStyle accepts NORMAL, BOLD, ITALIC
     * or BOLD_ITALIC.
     */
    private void setTitleTypeface(int style) {
        if (style != -1) {
            titleView.setTypeface(Typeface.defaultFromStyle(style));
        }
    }

    /**
     * In apply, each of the three button visibility fields has already been set from
     * multiButtonVisible by setMultiButtonVisible, so the per-button Builder flags are overwritten
     * before this runs.
     */
    private void setBottomButtonVisible(boolean visible) {
        bottomButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty or null text keeps the label the layout defines; the same rule holds for the middle
     * and top buttons.
     */
    private void setBottomButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            bottomButton.setText(text);
        }
    }

    private void setMidButtonVisible(boolean visible) {
        midButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setMidButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            midButton.setText(text);
        }
    }

    private void setTopButtonVisible(boolean visible) {
        topButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setTopButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            topButton.setText(text);
        }
    }


    /**
     * Copies the flag into all three per-button fields, which the calls that follow in apply then
     * apply. Showing the row hides the cut-off line, and because this runs after
     * setCutOffLineVisible in apply, it overrides that call. Hiding the row does not bring the
     * line back.
     */
    private void setMultiButtonVisible(boolean visible) {
        multiButtonLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            cutOffLine.setVisibility(View.GONE);
        }
        topButtonVisible = visible;
        midButtonVisible = visible;
        bottomButtonVisible = visible;
    }

    private void setCloseVisible(boolean visible) {
        closeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Divides by the density, then adds 0.5 before truncating to round to the nearest whole value.
     * At density 2.0, 25 gives 12.5 + 0.5 = 13; at density 3.0, 31 gives 10.33 + 0.5 = 10.83,
     * which truncates to 10. Negative input truncates toward zero, so -25 at 2.0 gives -12.
     */
    private int pxToDp(int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * An offset of 0 leaves the layout's top margin alone. The converted value is stored in
     * topMargin, which LayoutParams reads as pixels. In apply this runs after setTitleMargins, so
     * it is not overwritten.
     */
    private void setTitleTopOffset(int offset) {
        if (offset != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            params.topMargin = pxToDp(offset);
            titleView.setLayoutParams(params);
        }
    }

    /**
     * false leaves the existing background as it is. The radii array holds x/y pairs for the
     * top-left, top-right, bottom-right and bottom-left corners, so only the top corners get a
     * radius of 30 pixels. No colour is set on the drawable.
     */
    private void setContentRounded(boolean rounded) {
        if (rounded) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadii(new float[]{30, 30, 30, 30, 0, 0, 0, 0});
            contentLayout.setBackground(gradientDrawable);
        }
    }

    private void setCutOffLineVisible(boolean visible) {
        cutOffLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Public and callable after show. When setLoadingVisible(true) clears this row, nothing but an
     * explicit call like this re-shows it.
     */
    public void setButtonLayoutVisible(boolean visible) {
        buttonLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognised string. The colour is
     * wrapped in a ClipDrawable clipped horizontally from the left, so the bar's progress level
     * decides how much of its width is drawn.
     */
    public void setProgressColor(String colorHex) {
        if (!TextUtils.isEmpty(colorHex)) {
            ClipDrawable clipDrawable = new ClipDrawable(new ColorDrawable(Color.parseColor(colorHex)),
                    Gravity.LEFT, ClipDrawable.HORIZONTAL);
            progressBar.setProgressDrawable(clipDrawable);
        }
    }

    public void setLoadingTextColor(String colorHex) {
        if (!TextUtils.isEmpty(colorHex)) {
            loadingView.setTextColor(Color.parseColor(colorHex));
        }
    }

    /**
     * A value of 0 is treated as unset, leaving the current loading text colour.
     */
    public void setLoadingTextColor(int color) {
        if (color != 0) {
            loadingView.setTextColor(color);
        }
    }

    /**
     * The text decides visibility. Non-empty text shows the loading layout and, through
     * setLoadingVisible, hides the other sections. Empty or null text hides only the loading
     * layout and leaves the previous text in place.
     */
    public void setLoadingText(String text) {
        if (!TextUtils.isEmpty(text)) {
            loadingView.setText(text);
            loadingVisible = true;
            setLoadingVisible(loadingVisible);
        } else {
            loadingVisible = false;
            setLoadingVisible(loadingVisible);
        }
    }

    /**
     * Works as a one-way switch. true turns off the banner, title, content, button row and cut-off
     * line and clears their fields, so later steps in apply keep them off. false hides only the
     * loading layout and restores none of the others.
     */
    public void setLoadingVisible(boolean visible) {
        loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            bannerVisible = false;
            setBannerVisible(bannerVisible);
            titleVisible = false;
            setTitleVisible(titleVisible);
            contentVisible = false;
            setContentVisible(contentVisible);
            buttonLayoutVisible = false;
            setButtonLayoutVisible(buttonLayoutVisible);
            cutOffLineVisible = false;
            setCutOffLineVisible(cutOffLineVisible);
        }
    }

    /**
     * 0 is treated as unset, so Typeface.NORMAL (0) cannot be applied through this setter.
     */
    public void setBoldContentStyle(int style) {
        if (style != 0) {
            boldContentView.setTypeface(Typeface.defaultFromStyle(style));
        }
    }

    /**
     * A size of zero hides the highlighted block and clears its field instead of being used as a
     * size. Any other value goes to TextView.setTextSize, which reads it as scaled pixels.
     */
    public void setBoldContentTextSize(float textSize) {
        if (textSize == 0) {
            boldContentVisible = false;
            setBoldContentVisible(boldContentVisible);
        } else {
            boldContentView.setTextSize(textSize);
        }
    }

    /**
     * The hex string goes through Color.parseColor, which throws on an unrecognised value. The
     * colour lands on the layout, not on the text view.
     */
    public void setBoldContentBackground(String colorHex) {
        if (!TextUtils.isEmpty(colorHex)) {
            boldContentLayout.setBackgroundColor(Color.parseColor(colorHex));
        }
    }

    /**
     * Unlike its hex counterpart this overload is private, so outside callers can only pass a hex
     * string. In apply it runs after the hex version, so a nonzero value wins.
     */
    private void setBoldContentBackgroundColor(int fillColor) {
        if (fillColor != 0) {
            boldContentLayout.setBackgroundColor(fillColor);
        }
    }

    /**
     * All four values are pixels and replace every margin the layout set. For example, (0, 8, 0,
     * 0) sets the top to 8 and also zeroes left, right and bottom.
     */
    public void setBoldContentMargins(int left, int top, int right, int bottom) {
        // 都为0，设置无效
        if (left != 0 || top != 0 || right != 0 || bottom != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) boldContentView.getLayoutParams();
            params.leftMargin = left;
            params.topMargin = top;
            params.rightMargin = right;
            params.bottomMargin = bottom;
            boldContentView.setLayoutParams(params);
        }
    }

    /**
     * 0 equals Gravity.NO_GRAVITY and is treated as unset, keeping the layout's gravity.
     */
    public void setBoldContentGravity(int gravity) {
        if (gravity != 0) {
            boldContentView.setGravity(gravity);
        }
    }

    public void setBoldContentTextColor(String colorHex) {
        if (!TextUtils.isEmpty(colorHex)) {
            boldContentView.setTextColor(Color.parseColor(colorHex));
        }
    }

    public void setBoldContentTextColor(int color) {
        if (color != 0) {
            boldContentView.setTextColor(color);
        }
    }

    public void setBoldContentVisible(boolean visible) {
        boldContentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty or null text hides the block and clears the field, so the
     * setBoldContentVisible(boldContentVisible) that follows in apply keeps it hidden. Non-empty
     * text does not show the block by itself.
     */
    public void setBoldContentText(String text) {
        if (!TextUtils.isEmpty(text)) {
            boldContentView.setText(text);
        } else {
            boldContentVisible = false;
            setBoldContentVisible(boldContentVisible);
        }
    }

    /**
     * Does nothing when the hex string is empty. With the banner field off, the title gets a
     * drawable with 30-pixel top corners, coloured with titleFillColor (the title text colour
     * field) when useFillColor is true, otherwise with the parsed hex. With the banner on, the
     * title gets a plain colour and useFillColor is ignored.
     */
    public void setTitleBackground(String colorHex) {
        if (!TextUtils.isEmpty(colorHex)) {
            // 如果条幅没有显示，设置圆角
            if (!bannerVisible) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadii(new float[]{30, 30, 30, 30, 0, 0, 0, 0});
                if (useFillColor) {
                    gradientDrawable.setColor(titleFillColor);
                } else {
                    gradientDrawable.setColor(Color.parseColor(colorHex));
                }
                titleLayout.setBackground(gradientDrawable);
            } else {
                titleLayout.setBackgroundColor(Color.parseColor(colorHex));
            }
        }
    }

    /**
     * Same branching as the hex version, with 0 meaning unset. When the banner is off and
     * useFillColor is true, fillColor is only the trigger and titleFillColor supplies the actual
     * colour.
     */
    public void setTitleBackgroundColor(int fillColor) {
        if (fillColor != 0) {
            // 如果条幅没有显示，设置圆角
            if (!bannerVisible) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadii(new float[]{30, 30, 30, 30, 0, 0, 0, 0});
                if (useFillColor) {
                    gradientDrawable.setColor(titleFillColor);
                } else {
                    gradientDrawable.setColor(fillColor);
                }
                titleLayout.setBackground(gradientDrawable);
            } else {
                titleLayout.setBackgroundColor(fillColor);
            }
        }
    }

    /**
     * Sets a plain colour on the content layout. It has no rounded corners, and setContentRounded
     * can replace it later.
     */
    public void setContentBackground(String colorHex) {
        if (!TextUtils.isEmpty(colorHex)) {
            contentLayout.setBackgroundColor(Color.parseColor(colorHex));
        }
    }

    public void setContentBackgroundColor(int fillColor) {
        if (fillColor != 0) {
            contentLayout.setBackgroundColor(fillColor);
        }
    }

    /**
     * The field can only go from true to false. Passing true later shows the button but leaves the
     * field false, so the divider stays hidden. The divider shows only when both the okVisible and
     * cancelVisible fields are true: setCancelVisible(false) followed by setOkVisible(true) leaves
     * the OK button shown and the divider GONE.
     */
    public void setOkVisible(boolean okVisible) {
        if (!okVisible) {
            this.okVisible = false;
        }
        if (this.okVisible && this.cancelVisible) {
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
        }
        okButton.setVisibility(okVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Mirrors setOkVisible: the field only ever clears, and the divider needs both fields true.
     */
    public void setCancelVisible(boolean cancelVisible) {
        if (!cancelVisible) {
            this.cancelVisible = false;
        }
        if (this.okVisible && this.cancelVisible) {
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
        }
        cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * If the banner is later shown through setBannerVisible(true), this background is replaced by
     * one built from the bannerColor field.
     */
    public void setBannerColor(String colorHex) {
        if (!TextUtils.isEmpty(colorHex)) {
            bannerView.setBackgroundColor(Color.parseColor(colorHex));
        }
    }

    public void setBannerBackgroundColor(int fillColor) {
        if (fillColor != 0) {
            bannerView.setBackgroundColor(fillColor);
        }
    }

    /**
     * All zeros are ignored; any other combination replaces all four margins of the content text
     * view, in pixels.
     */
    public void setContentMargins(int left, int top, int right, int bottom) {
        // 都为0，设置无效
        if (left != 0 || top != 0 || right != 0 || bottom != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            params.leftMargin = left;
            params.topMargin = top;
            params.rightMargin = right;
            params.bottomMargin = bottom;
            contentView.setLayoutParams(params);
        }
    }

    /**
     * Same rule for the title text view. In apply, setTitleTopOffset runs after this and can
     * change the top margin again.
     */
    public void setTitleMargins(int left, int top, int right, int bottom) {
        // 都为0，设置无效
        if (left != 0 || top != 0 || right != 0 || bottom != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            params.leftMargin = left;
            params.topMargin = top;
            params.rightMargin = right;
            params.bottomMargin = bottom;
            titleView.setLayoutParams(params);
        }
    }

    /**
     * Parses with Color.parseColor, which throws IllegalArgumentException on an unrecognised
     * string; the OK button's hex setter below does the same.
     */
    public void setCancelTextColor(String textColorHex) {
        if (!TextUtils.isEmpty(textColorHex)) {
            cancelButton.setTextColor(Color.parseColor(textColorHex));
        }
    }

    public void setCancelTextColor(int textColor) {
        if (textColor != 0) {
            cancelButton.setTextColor(textColor);
        }
    }

    public void setOkTextColor(String textColorHex) {
        if (!TextUtils.isEmpty(textColorHex)) {
            okButton.setTextColor(Color.parseColor(textColorHex));
        }
    }

    public void setOkTextColor(int textColor) {
        if (textColor != 0) {
            okButton.setTextColor(textColor);
        }
    }

    /**
     * 0 is treated as unset, so the layout's content typeface stays unless a nonzero style is
     * given.
     */
    public void setContentStyle(int style) {
        if (style != 0) {
            contentView.setTypeface(Typeface.defaultFromStyle(style));
        }
    }

    /**
     * Same zero-means-unset rule. setTitleBold and setTitleTypeface both run later in apply and
     * can replace this typeface.
     */
    public void setTitleStyle(int style) {
        if (style != 0) {
            titleView.setTypeface(Typeface.defaultFromStyle(style));
        }
    }

    /**
     * false leaves the typeface untouched, and true sets Typeface.DEFAULT_BOLD.
     */
    public void setTitleBold(boolean bold) {
        // DEFAULT_BOLD replaces the whole typeface, so any italic from setTitleStyle is dropped.
        if (bold) {
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * 0 is treated as unset; the content and icon gravity setters use the same rule.
     */
    public void setTitleGravity(int gravity) {
        if (gravity != 0) {
            titleView.setGravity(gravity);
        }
    }

    /**
     * Applies unconditionally, so it can re-show a content layout that setContentText hid for
     * empty text.
     */
    public void setContentVisible(boolean visible) {
        contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies unconditionally, so in apply it can re-show a title layout that setTitleText hid for
     * an empty title.
     */
    public void setTitleVisible(boolean titleVisible) {
        titleLayout.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
    }

    public void setIconVisible(boolean iconVisible) {
        if (iconVisible) {
            iconLayout.setVisibility(View.VISIBLE);
        } else {
            iconLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Besides setting the image, this sets iconVisible from whether a resource was given. apply
     * calls setIconVisible(iconVisible) right after, so the icon shows exactly when iconRes is
     * nonzero, whatever Builder.setIconVisible stored.
     */
    public void setIconRes(int iconRes) {
        if (iconRes != 0) {
            this.iconVisible = true;
            iconView.setImageResource(iconRes);
        } else {
            this.iconVisible = false;
        }
    }

    public void setIconGravity(int gravity) {
        if (gravity != 0) {
            iconLayout.setGravity(gravity);
        }
    }

    /**
     * Empty or null text keeps the layout's OK label; setCancelText follows the same rule.
     */
    public void setOkText(String okText) {
        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
        }
    }

    public void setCancelText(String cancelText) {
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
    }

    public void setTitleTextColor(String textColorHex) {
        if (!TextUtils.isEmpty(textColorHex)) {
            titleView.setTextColor(Color.parseColor(textColorHex));
        }
    }

    public void setTitleTextColor(int textColor) {
        if (textColor != 0) {
            titleView.setTextColor(textColor);
        }
    }

    public void setContentTextColor(String textColorHex) {
        if (!TextUtils.isEmpty(textColorHex)) {
            contentView.setTextColor(Color.parseColor(textColorHex));
        }
    }

    public void setContentTextColor(int textColor) {
        if (textColor != 0) {
            contentView.setTextColor(textColor);
        }
    }

    /**
     * TextView.setTextSize(float) uses scaled pixels. Unlike most setters here, 0 is applied as
     * given rather than skipped.
     */
    public void setTitleTextSize(float textSize) {
        titleView.setTextSize(textSize);
    }

    /**
     * The Builder stores button sizes as int, and the value is widened to float when it is passed
     * in.
     */
    public void setOkTextSize(float textSize) {
        okButton.setTextSize(textSize);
    }

    public void setCancelTextSize(float textSize) {
        cancelButton.setTextSize(textSize);
    }

    public void setContentTextSize(float textSize) {
        contentView.setTextSize(textSize);
    }

    public void setContentGravity(int gravity) {
        if (gravity != 0) {
            contentView.setGravity(gravity);
        }
    }

    /**
     * true builds a new drawable with rounded top corners, coloured from the bannerColor field
     * through Color.parseColor, replacing any background set by setBannerColor or
     * setBannerBackgroundColor. false only hides the view.
     */
    public void setBannerVisible(boolean bannerVisible) {
        if (bannerVisible) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadii(new float[]{30, 30, 30, 30, 0, 0, 0, 0});
            gradientDrawable.setColor(Color.parseColor(bannerColor));
            bannerView.setBackground(gradientDrawable);
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null title hides the layout without touching the titleVisible field. In apply,
     * the setTitleVisible(titleVisible) call that follows decides the final state.
     */
    public void setTitleText(String title) {
        if (TextUtils.isEmpty(title)) {
            setTitleVisible(false);
        } else {
            titleView.setText(title);
        }
    }

    /**
     * Same rule for content: empty hides the layout but leaves contentVisible, which apply
     * reapplies right after.
     */
    public void setContentText(String content) {
        if (TextUtils.isEmpty(content)) {
            setContentVisible(false);
        } else {
            contentView.setText(content);
        }
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the one it needs.
     */
    public interface DialogButtonListener {
        default void onCancelClick(View v) {
        }

        default void onOkClick(View v) {
        }
    }

    /**
     * All three methods are abstract, so this interface cannot be written as a lambda.
     */
    public interface MultiButtonListener {
        void onTopButtonClick(View v);

        void onMidButtonClick(View v);

        void onBottomButtonClick(View v);
    }

    /**
     * Returns the field last written by setCancelable2 or the Builder, which defaults to false; it
     * does not query the Dialog.
     */
    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Records the flag so isCancelable can report it, then forwards it to Dialog.setCancelable.
     */
    public void setCancelable2(boolean cancelable) {
        this.cancelable = cancelable;
        setCancelable(this.cancelable);
    }

    /**
     * Holds one dialog created in its constructor. The setters write that dialog's private fields
     * and return this for chaining, and no view is touched until create.
     */
    public static class Builder {

        private Context context;
        private ZDDialog dialog;

        /**
         * Creates the dialog immediately with the default theme, so every setter on this Builder
         * works on that single instance. Fields changed after create reach the views only if apply
         * runs again.
         */
        public Builder(Context context) {
            dialog = new ZDDialog(context);
            this.context = context;
        }

        public Builder setTitle(String title) {
            dialog.titleText = title;
            return this;
        }

        public Builder setTitleGravity(int gravity) {
            dialog.titleGravity = gravity;
            return this;
        }

        public Builder setContentGravity(int gravity) {
            dialog.contentGravity = gravity;
            return this;
        }

        public Builder setTitleTextSize(float textSize) {
            dialog.titleTextSize = textSize;
            return this;
        }

        public Builder setContentTextSize(float textSize) {
            dialog.contentTextSize = textSize;
            return this;
        }

        public Builder setTitleTextColor(String textColorHex) {
            dialog.titleColorHex = textColorHex;
            return this;
        }

        /**
         * This one field serves as the title text colour and, when useFillColor is true and the
         * banner is off, as the title background colour.
         */
        public Builder setTitleFillColor(int textColor) {
            dialog.titleFillColor = textColor;
            return this;
        }

        public Builder setContentTextColor(int textColor) {
            dialog.contentTextColor = textColor;
            return this;
        }

        public Builder setContentTextColor(String textColorHex) {
            dialog.contentColorHex = textColorHex;
            return this;
        }

        public Builder setOkText(String okText) {
            dialog.okText = okText;
            return this;
        }

        /**
         * Stored as an int and widened to float when apply passes it to the button.
         */
        public Builder setOkTextSize(int textSize) {
            dialog.okTextSize = textSize;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            dialog.cancelText = cancelText;
            return this;
        }

        public Builder setContentText(String content) {
            dialog.contentText = content;
            return this;
        }

        public Builder setBannerVisible(boolean bannerVisible) {
            dialog.bannerVisible = bannerVisible;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            dialog.iconRes = iconRes;
            return this;
        }

        public Builder setIconGravity(int gravity) {
            dialog.iconGravity = gravity;
            return this;
        }

        /**
         * In apply this flag is overwritten by setIconRes, so icon visibility follows whether
         * iconRes is nonzero.
         */
        public Builder setIconVisible(boolean iconVisible) {
            dialog.iconVisible = iconVisible;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            dialog.titleVisible = titleVisible;
            return this;
        }

        public Builder setContentVisible(boolean contentVisible) {
            dialog.contentVisible = contentVisible;
            return this;
        }

        public Builder setTitleStyle(int style) {
            dialog.titleStyle = style;
            return this;
        }

        public Builder setContentStyle(int style) {
            dialog.contentStyle = style;
            return this;
        }

        public Builder setCancelTextColor(String textColorHex) {
            dialog.cancelColorHex = textColorHex;
            return this;
        }

        public Builder setCancelTextColor(int textColor) {
            dialog.cancelTextColor = textColor;
            return this;
        }

        public Builder setOkTextColor(String textColorHex) {
            dialog.okColorHex = textColorHex;
            return this;
        }

        public Builder setOkTextColor(int textColor) {
            dialog.okTextColor = textColor;
            return this;
        }

        public Builder setTitleMargins(int left, int top, int right, int bottom) {
            dialog.titleMarginLeft = left;
            dialog.titleMarginTop = top;
            dialog.titleMarginRight = right;
            dialog.titleMarginBottom = bottom;
            return this;
        }

        public Builder setContentMargins(int left, int top, int right, int bottom) {
            dialog.contentMarginLeft = left;
            dialog.contentMarginTop = top;
            dialog.contentMarginRight = right;
            dialog.contentMarginBottom = bottom;
            return this;
        }

        public Builder setContentRounded(boolean contentRounded) {
            dialog.contentRounded = contentRounded;
            return this;
        }

        public Builder setButtonListener(DialogButtonListener buttonListener) {
            dialog.buttonListener = buttonListener;
            return this;
        }

        public Builder setMultiButtonListener(MultiButtonListener multiButtonListener) {
            dialog.multiButtonListener = multiButtonListener;
            return this;
        }

        /**
         * Clears useFillColor. Whichever of this and setBannerBackgroundColor is called last
         * decides the flag, which steers the title background rather than the banner.
         */
        public Builder setBannerColor(String bannerColor) {
            dialog.bannerColor = bannerColor;
            dialog.useFillColor = false;
            return this;
        }

        /**
         * Sets useFillColor, so a rounded title background, drawn when the banner is off, takes
         * titleFillColor instead of its own colour.
         */
        public Builder setBannerBackgroundColor(int bannerBackgroundColor) {
            dialog.bannerBackgroundColor = bannerBackgroundColor;
            dialog.useFillColor = true;
            return this;
        }

        /**
         * Passing false makes setOkVisible keep the field false for the dialog's lifetime, along
         * with the hidden divider.
         */
        public Builder setOkVisible(boolean okVisible) {
            dialog.okVisible = okVisible;
            return this;
        }

        public Builder setCancelVisible(boolean cancelVisible) {
            dialog.cancelVisible = cancelVisible;
            return this;
        }

        public Builder setContentBackground(String contentBackgroundHex) {
            dialog.contentBackgroundHex = contentBackgroundHex;
            return this;
        }

        public Builder setContentBackgroundColor(int contentBackgroundColor) {
            dialog.contentBackgroundColor = contentBackgroundColor;
            return this;
        }

        public Builder setTitleBackground(String titleBackgroundHex) {
            dialog.titleBackgroundHex = titleBackgroundHex;
            return this;
        }

        public Builder setTitleBackgroundColor(int titleBackgroundColor) {
            dialog.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        public Builder setBoldContentText(String boldContentText) {
            dialog.boldContentText = boldContentText;
            return this;
        }

        /**
         * Takes effect only when boldContentText is non-empty and the bold text size is nonzero;
         * otherwise apply forces the block hidden.
         */
        public Builder setBoldContentVisible(boolean blodContentVisible) {
            dialog.boldContentVisible = blodContentVisible;
            return this;
        }

        public Builder setBoldContentTextColor(String boldContentTextColorHex) {
            dialog.boldContentColorHex = boldContentTextColorHex;
            return this;
        }

        public Builder setBoldContentTextColor(int boldContentTextColor) {
            dialog.boldContentTextColor = boldContentTextColor;
            return this;
        }

        public Builder setBoldContentGravity(int gravity) {
            dialog.boldContentGravity = gravity;
            return this;
        }

        public Builder setBoldContentMargins(int left, int top, int right, int bottom) {
            dialog.boldMarginLeft = left;
            dialog.boldMarginTop = top;
            dialog.boldMarginRight = right;
            dialog.boldMarginBottom = bottom;
            return this;
        }

        public Builder setBoldContentBackground(String boldBackgroundHex) {
            dialog.boldBackgroundHex = boldBackgroundHex;
            return this;
        }

        public Builder setBoldContentBackgroundColor(int boldBackgroundColor) {
            dialog.boldBackgroundColor = boldBackgroundColor;
            return this;
        }

        public Builder setBoldContentTextSize(float boldContentTextSize) {
            dialog.boldContentTextSize = boldContentTextSize;
            return this;
        }

        public Builder setBoldContentStyle(int boldContentStyle) {
            dialog.boldContentStyle = boldContentStyle;
            return this;
        }

        /**
         * Defaults to true. apply passes it to Dialog.setCanceledOnTouchOutside before the final
         * setCancelable2 call.
         */
        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            dialog.cancelableOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setKeyListener(DialogInterface.OnKeyListener keyListener) {
            dialog.keyListener = keyListener;
            return this;
        }

        /**
         * In apply, loading visibility is overridden by whether loadingText is empty. true still
         * clears the banner, title, content, button and cut-off line fields first.
         */
        public Builder setLoadingVisible(boolean loadingVisible) {
            dialog.loadingVisible = loadingVisible;
            return this;
        }

        public Builder setLoadingText(String loadingText) {
            dialog.loadingText = loadingText;
            return this;
        }

        public Builder setLoadingTextColor(String loadingTextColorHex) {
            dialog.loadingColorHex = loadingTextColorHex;
            return this;
        }

        public Builder setLoadingTextColor(int loadingTextColor) {
            dialog.loadingTextColor = loadingTextColor;
            return this;
        }

        public Builder setProgressColor(String progressColorHex) {
            dialog.progressColorHex = progressColorHex;
            return this;
        }

        /**
         * Typeface.NORMAL is 0, which setTitleStyle treats as unset, so the style step is skipped
         * and titleBold applies DEFAULT_BOLD. A later setTitleStyle on the Builder is still
         * overridden by the bold step at apply time.
         */
        public Builder setBoldTitle() {
            dialog.titleStyle = Typeface.NORMAL;
            dialog.titleBold = true;
            return this;
        }

        /**
         * The raw value is converted by pxToDp at apply time; 0 leaves the layout's top margin.
         */
        public Builder setTitleTopOffset(int offset) {
            dialog.titleTopOffset = offset;
            return this;
        }

        public Builder setCloseVisible(boolean visible) {
            dialog.closeVisible = visible;
            return this;
        }

        public Builder setButtonLayoutVisible(boolean visible) {
            dialog.buttonLayoutVisible = visible;
            return this;
        }

        /**
         * true also hides the cut-off line at apply time and sets all three stacked buttons
         * visible.
         */
        public Builder setMultiButtonVisible(boolean visible) {
            dialog.multiButtonVisible = visible;
            return this;
        }

        public Builder setTopButtonText(String topButtonText) {
            dialog.topButtonText = topButtonText;
            return this;
        }

        /**
         * Overwritten at apply by setMultiButtonVisible, which sets all three visibility fields
         * from multiButtonVisible.
         */
        public Builder setTopButtonVisible(boolean visible) {
            dialog.topButtonVisible = visible;
            return this;
        }

        public Builder setMidButtonText(String midButtonText) {
            dialog.midButtonText = midButtonText;
            return this;
        }

        public Builder setMidButtonVisible(boolean visible) {
            dialog.midButtonVisible = visible;
            return this;
        }

        public Builder setBottomButtonText(String bottomButtonText) {
            dialog.bottomButtonText = bottomButtonText;
            return this;
        }

        public Builder setBottomButtonVisible(boolean visible) {
            dialog.bottomButtonVisible = visible;
            return this;
        }

        public Builder setCancelTextSize(int cancelTextSize) {
            dialog.cancelTextSize = cancelTextSize;
            return this;
        }

        /**
         * The default -1 means unset. Any other value goes to Typeface.defaultFromStyle and, since
         * it is applied last, overrides both setTitleStyle and setBoldTitle.
         */
        public Builder setTitleFontStyle(int fontStyle) {
            dialog.titleFontStyle = fontStyle;
            return this;
        }

        /**
         * The field defaults to false; without setting it to true here, apply makes the dialog not
         * cancelable.
         */
        public Builder setCancelable3(boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }

        /**
         * apply both shows the dialog and pushes the fields, so create builds and displays it in
         * one call. If the dialog is already showing, create returns the same instance without
         * reapplying anything.
         */
        public ZDDialog create() {
            if (dialog == null) {
                new Builder(context);
            }
            if (!dialog.isShowing()) {
                dialog.apply();
            }
            return dialog;
        }
    }
}

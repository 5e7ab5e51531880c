/*
 * Compound input field: a LinearLayout inflating R.layout.dz_edi_layout with a left label, an
 * EditText and a right icon. parseAttributes runs once, from the three-argument constructor that
 * the others chain to. It reads the DzEditText styleable attributes and wires the listeners: text
 * changes go to the TextActionCallback and show or hide the icon, and focus swaps the left
 * background. An icon click toggles password visibility or clears the text, depending on the
 * inputType last given to setInputType. Several setters return this for chaining.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.util.StringUtils2;

import java.util.regex.Pattern;

/**
 * 自定义EditText
 */



public class DzEditText  extends LinearLayout {


    private boolean showDelete;
    private String hintText;
    private ImageView deleteImageView;    //右边删除按钮
    private EditText editText;


    /**
     * Pixel value from getDimension, truncated to int when used as the label's left margin.
     */
    private  float leftTextMarginLeft = 0;



    private Context context;

    private View rootView;

    /**
     * -1 until setInputType runs; it matches none of the click handler's cases, so until then a
     * click on the icon clears the text.
     */
    private int inputType = -1;


    //左边
    private TextView leftImageView;
    private String leftText;
    /**
     * Zero until setLeftImgNormalAndLeftImgDefault runs; the focus listener swaps backgrounds only
     * when both ids are positive.
     */
    @DrawableRes
    private int leftImgNormal;   //左边图像(获得焦点)

    @DrawableRes
    private int leftImgDefault;   //左边图像(未获得焦点)

    private TextActionCallback textChangeListener;//输入监听


    public DzEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        parseAttributes(attrs);

    }

    public DzEditText(Context context) {
       this(context,null);
       this.context = context;
    }

    public DzEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }


    private void parseAttributes(AttributeSet attributeSet){
        // Attributes are copied into fields and the array recycled before any view is inflated;
        // absent attributes give null strings, false and 0.
        TypedArray typed = context.obtainStyledAttributes(attributeSet, R.styleable.DzEditText);

        leftText = typed.getString(R.styleable.DzEditText_dzleftText);
        showDelete = typed.getBoolean(R.styleable.DzEditText_isShowDel, false);

        hintText = typed.getString(R.styleable.DzEditText_hintStr);


        leftTextMarginLeft = typed.getDimension(R.styleable.DzEditText_leftTextMarginLeft, 0);

        typed.recycle();
        //加载布局
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dz_edi_layout,this);
        //获取组件
        leftImageView = (TextView) rootView.findViewById(R.id.leftImg);
        editText = (EditText) rootView.findViewById(R.id.edi);
        deleteImageView = (ImageView) rootView.findViewById(R.id.del);
        //设置各项参数
        try{
            if(!StringUtils2.isEmpty(hintText)){
                editText.setHint(hintText);
            }

            if(showDelete){
                deleteImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each password branch calls setInputType, which updates inputType, so
                        // successive clicks alternate. Example: after setInputType(TYPE_CLASS_TEXT
                        // | TYPE_TEXT_VARIATION_PASSWORD), one click shows the text with
                        // visible_icon and the next hides it again with invisible_icon. The number
                        // pair alternates between TYPE_CLASS_NUMBER |
                        // TYPE_NUMBER_VARIATION_PASSWORD and TYPE_NUMBER_VARIATION_PASSWORD alone.
                        if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                            deleteImageView.setImageResource(R.drawable.visible_icon);
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        } else if (inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                                || inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                            deleteImageView.setImageResource(R.drawable.invisible_icon);
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        } else if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
                            deleteImageView.setImageResource(R.drawable.visible_icon);
                            setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                        } else if (inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
                            deleteImageView.setImageResource(R.drawable.invisible_icon);
                            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                        } else{
                            editText.setText("");
                        }
                    }
                });
            }

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The callback sees every change, including ones from setText, before the icon
                    // visibility is updated.
                    if (textChangeListener != null) {
                        textChangeListener.onTextAction(s, start, before, count);
                    }

                    if(showDelete){  //显示 删除按钮,文本为空时 不显示
                        if (deleteImageView!=null) {
                            // Here the raw length counts, while the focus listener uses the
                            // trimmed getText, so text of only spaces shows the icon while typing
                            // but hides it on the next focus change.
                            if(s.length()>0){
                                deleteImageView.setVisibility(VISIBLE);
                            }else{
                                deleteImageView.setVisibility(GONE);
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(leftImgNormal > 0 && leftImgDefault > 0) {
                        if (hasFocus) {
                            leftImageView.setBackgroundResource(leftImgNormal);
                        } else {
                            leftImageView.setBackgroundResource(leftImgDefault);
                        }
                    }

                    if(showDelete) {  //显示 删除按钮,文本为空时 不显示
                        if (deleteImageView != null) {
                            if (getText().length() > 0 && hasFocus) {
                                deleteImageView.setVisibility(VISIBLE);
                            } else {
                                deleteImageView.setVisibility(GONE);
                            }
                        }
                    }
                }
            });


            if (leftImgDefault > 0){
                leftImageView.setBackgroundResource(leftImgDefault);
            }



            // LayoutParams resolves to LinearLayout.LayoutParams, so the cast holds only when
            // leftImg sits directly in a LinearLayout; any exception here ends the setup in the
            // empty catch below.
            LayoutParams layoutParams = (LayoutParams) leftImageView.getLayoutParams() ;
            if(!StringUtils2.isEmpty(leftText)){
                leftImageView.setText(leftText);

                // With text, the label sizes to its content instead of the layout's size; without
                // text, only the margin changes.
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                layoutParams.width = LayoutParams.WRAP_CONTENT;

            }

            layoutParams.leftMargin = (int)leftTextMarginLeft;

            leftImageView.setLayoutParams(layoutParams);

        }catch (Exception e){

        }


    }

    /**
     * Any exception from setting the background is rethrown as a NullPointerException with a fixed
     * message and no cause.
     */
    public DzEditText setLeftImgNormalAndLeftImgDefault(@DrawableRes int leftImgNormal,@DrawableRes int leftImgDefault){
        try {
            this.leftImgNormal = leftImgNormal;
            this.leftImgDefault = leftImgDefault;

            leftImageView.setBackgroundResource(this.leftImgDefault);
            return this;
        }catch (Exception e){
            throw new NullPointerException("setLeftImgNormalAndLeftImgDefault() 异常");
        }
    }

    public DzEditText setInputType(int inputType) {
        this.inputType = inputType;

        this.editText.setInputType(inputType);
        // Runs later on the UI thread and reads inputType then, so after two quick setInputType
        // calls both posted runs see the last value; it puts the cursor after the last character.
        deleteImageView.post(new Runnable() {
            @Override
            public void run() {
                // Only the hidden text and number variants set invisible_icon here; other types
                // keep the current icon.
                if(DzEditText.this.inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                        || DzEditText.this.inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)){
                    deleteImageView.setImageResource(R.drawable.invisible_icon);
                }
                editText.setSelection(editText.getText().length());
            }
        });
        return  this;
    }

    @Override
    public void setFocusable(boolean focusable){
        // Forwards to the EditText only; this layout's own focusability is unchanged.
        editText.setFocusable(focusable);
    }

    public void setEtMaxLength(int  maxEtLength){
        // Zero or negative lengths are ignored; otherwise all filters are replaced, including
        // those from setDigits.
        if(maxEtLength > 0) {
            this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEtLength)});
        }
    }

    public void setEnable(boolean enabled){
        // Also sets showDelete to false for good, so the listeners never show the icon again, and
        // setEnable(true) does not bring it back.
        this.editText.setEnabled(enabled);
        showDelete  = false;
        deleteImageView.setVisibility(GONE);
    }


    public String getHint(){
        CharSequence hint = editText.getHint();
        return hint == null ? "" : hint.toString();
    }


        /**
         * Replaces all filters with a content filter plus a LengthFilter. Blank input (null, empty
         * or only whitespace) is kept. Otherwise the inserted text is dropped if its first
         * character is not a letter or digit, or if the whole text matches regex. Example with
         * regex "[0-9]+": "5" is dropped, "a" is kept, "-" is dropped, and a paste of "a-" is kept
         * because only its first character is checked.
         */
        public void setDigits(final String  regex, int maxEtLength){
            editText.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if(source == null || source.toString().trim().equals("")){
                        return null;
                    }else {
                        boolean matches = Pattern.matches(regex, source.toString());
                        if (!Character.isLetterOrDigit(source.charAt(start)) || matches) {
                            return "";
                        }
                        return null;
                    }

                }
            }, new InputFilter.LengthFilter(maxEtLength)});
        }


    public DzEditText setLeftTextStr(String leftText) {
        leftImageView.setText(leftText);
        return this;
    }

    public String getText(){
        // Returns "" if the EditText was never found; otherwise the content with leading and
        // trailing whitespace trimmed.
        if(editText == null){
                return "";
        }
        return editText.getText().toString().trim();
    }
    public void setText(String txt) {
        if(editText != null){
            editText.setText(txt);
        }

    }

    /**
     * Builds a new one-element array on each call.
     */
    public static  String[] getRegex(){
        return new String[]{"^[\u4e00-\u9fa5]+$"};
    }


    public void setTextChangeListener(TextActionCallback listener) {
        // Only one listener is kept; a later call replaces it, and null stops the callbacks.
        textChangeListener = listener;
    }
}

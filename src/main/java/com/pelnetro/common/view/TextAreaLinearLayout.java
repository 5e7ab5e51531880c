/*
 * A text-entry block with an optional title, a length-limited multi-line EditText and a counter
 * below it that reads "typed/limit". The XML constructor inflates the layout, then initWidget
 * applies the styled attributes and attaches a TextWatcher that rewrites the counter after every
 * edit. setWordSize changes the limit later and redraws the counter at once.
 */
package com.pelnetro.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.common.R;
import com.pelnetro.common.utils.StringUtil;

public class TextAreaLinearLayout extends LinearLayout {
	
	private EditText mEditText;
	private LinearLayout mLimitLL;
	private TextView mTextView;
	private TextView mTitleView;
    private String bottomTip;
    /**
     * Holds 140 only until initWidget reads word_size, whose own fallback is 200.
     */
    private int maxLength = 140;
	
    
	/**
	 * Inflates no layout and leaves every child view field null; only the XML constructor builds
	 * the widget.
	 */
	public TextAreaLinearLayout(Context context) {
		super(context);
	}
	
	public TextAreaLinearLayout(Context context, AttributeSet atts) {
		super(context, atts);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.custem_view_textarea_linearlayout, this);
		// The TypedArray is read inside initWidget and recycled right after, so it must not be
		// kept for later use.
		TypedArray a = context.obtainStyledAttributes(atts,
				R.styleable.TextAreaInput);
		initWidget(context, a);
		a.recycle();
	}
	
	private void initWidget(Context context, TypedArray a) {
		mEditText = (EditText)findViewById(R.id.textBox);
		mTextView = (TextView)findViewById(R.id.remain_word);
		mTitleView = (TextView) findViewById(R.id.title);
		mLimitLL = (LinearLayout) findViewById(R.id.stringLimit);
		String title = a.getString(R.styleable.TextAreaInput_text_title);
		// An empty or absent title hides the title row entirely instead of showing a blank line.
		if(StringUtil.isEmpty(title)) {
			mTitleView.setVisibility(View.GONE);
		} else {
			mTitleView.setText(title);
		}
		// 最小行数
		int minLines = a.getInteger(R.styleable.TextAreaInput_min_line,
				11);
		mEditText.setMinLines(minLines);
		// 提示内容
		String hint = a.getString(R.styleable.TextAreaInput_textarea_hint);
		mEditText.setHint(hint);
		// With word_size absent the limit is 200: the LengthFilter stops input past 200 characters
		// and the counter starts at "0/200".
		maxLength = a.getInteger(R.styleable.TextAreaInput_word_size,200);
		mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLength) });
		mTextView.setText(""+maxLength);
		// The markup shows the count in a dark colour and "/limit" in grey; Html.fromHtml turns it
		// into styled text.
		bottomTip = "<font color='#141414'>0</><font color='#787878'>/" +maxLength
				+ "</font>";
		mTextView.setText(Html.fromHtml(bottomTip));
		mEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// With 12 characters typed and a limit of 200 the counter reads "12/200"; the
				// empty branch renders the same markup with 0.
				if (!TextUtils.isEmpty(s.toString())) {
					int count = s.length();
					bottomTip = "<font color='#141414'>" + count
							+ "</><font color='#787878'>/" + maxLength
							+ "</font>";
					mTextView.setText(Html.fromHtml(bottomTip));
				}else{
					bottomTip = "<font color='#141414'>0</><font color='#787878'>/" +maxLength
							+ "</font>";
					mTextView.setText(Html.fromHtml(bottomTip));
				}
			}
		});
	}
	
	public void setRemainWordVisible(int visible) {
		mTextView.setVisibility(visible);
	}
	
	/**
	 * The counter is rebuilt from the current text length so the new limit shows without waiting
	 * for an edit.
	 */
	public void setWordSize(int wordSize) {
		this.maxLength = wordSize;
		mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				wordSize) });
		bottomTip = "<font color='#141414'>" + mEditText.length()
				+ "</><font color='#787878'>/" + wordSize + "</font>";
		mTextView.setText(Html.fromHtml(bottomTip));
	}
	
	public int getEidtTextCount() {
		return mEditText.length();
	}
	
	/**
	 * The result is trimmed, so its length can be shorter than getEidtTextCount, which counts
	 * spaces at both ends.
	 */
	public String getEditTextContent() {
		return mEditText.getText().toString().trim();
	}
	
	public void setEditTextContent(String content) {
		if(mEditText != null){
			mEditText.setText(content);
		}
	}
	
	public EditText getEditText(){
		return mEditText;
	}
	
	public LinearLayout getLimitLL() {
		return mLimitLL;
	}
	
	/**
	 * Swaps only the stored reference; the watcher and filter stay on the inflated EditText.
	 */
	public void setEditText(EditText editText) {
		this.mEditText = editText;
	}
	
}

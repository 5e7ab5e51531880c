/*
 * Abstract base for editing one value in a BaseInputLinearLayout. onCreate fills the title, hint
 * and current text from the Intent extras, and the save menu passes the trimmed input to submit.
 * The subclass decides how to store the value and, once it succeeds, calls onSubmitSuccess, which
 * returns the value and finishes.
 */
package com.pelnetro.common.view.editactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelnetro.common.R;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.view.BaseInputLinearLayout;

/**
 * A one-line value to edit (KEY_CONTENT, with KEY_TITLE and KEY_HINT): saving hands the text to submit; a subclass
 * stores it and calls onSubmitSuccess, which gives it back as KEY_CONTENT.
 */
public abstract class TextEditMiniActivity extends CommonActivity {

    protected BaseInputLinearLayout mLayoutInput;
    /**
     * The value as it arrived in KEY_CONTENT; typing in the field does not update it.
     */
    protected String mContent;
    protected String mTitle;
    protected String mHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_edit_mini);
        mContent = getIntent().getStringExtra("KEY_CONTENT");
        mTitle = getIntent().getStringExtra("KEY_TITLE");
        mHint = getIntent().getStringExtra("KEY_HINT");
        setCenterTitle(mTitle);
        mLayoutInput = (BaseInputLinearLayout) findViewById(R.id.text_edit_input_ll);
        mLayoutInput.getEditText().setHint(mHint);
        mLayoutInput.getEditText().setText(mContent);
        View save = findViewById(R.id.right_menu);
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing is left to the subclass, so if it never calls onSubmitSuccess the
                // screen stays open with the input intact.
                submit(mLayoutInput.getEditTextContent().trim());
            }
        });
    }

    public abstract void submit(String content);

    /**
     * Returns whatever string is passed in, which may differ from what was typed, and then closes
     * the screen.
     */
    protected void onSubmitSuccess(String content) {
        setResult(RESULT_OK, new Intent().putExtra("KEY_CONTENT", content));
        finish();
    }
}

/*
 * A screen for editing free text. startActionForResult puts the title, content, length limit and
 * hint into the Intent, and onCreate reads them back into the layout. The save menu returns the
 * trimmed text with RESULT_OK, and the caller receives it in onActivityResult under its
 * requestCode.
 */
package com.pelnetro.common.view.editactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.pelnetro.common.R;
import com.pelnetro.common.activity.CommonActivity;

/** A text to write (at most maxLength characters); saved, it goes back as KEY_CONTENT. */
public class TextEditActivity extends CommonActivity {

    /**
     * These extra keys must match the ones onCreate reads.
     */
    public static void startActionForResult(Activity activity, String title, String content, int maxLength, int requestCode, String hint) {
        Intent intent = new Intent(activity, TextEditActivity.class);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_CONTENT", content);
        intent.putExtra("KEY_MAX_LENGTH", maxLength);
        intent.putExtra("KEY_HINT", hint);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_edit);
        setCenterTitle(getIntent().getStringExtra("KEY_TITLE"));
        final EditText input = (EditText) findViewById(R.id.text_edit_et);
        input.setHint(getIntent().getStringExtra("KEY_HINT"));
        // A missing limit reads as 0, which leaves the field unlimited. A limit of 50, for
        // example, allows at most 50 characters.
        int maxLength = getIntent().getIntExtra("KEY_MAX_LENGTH", 0);
        if (maxLength > 0) {
            // setFilters replaces any filters declared on the view, and LengthFilter stops typing
            // or pasting past the limit.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // The text is set after the filter is installed, so starting content longer than the limit
        // is shortened to it.
        input.setText(getIntent().getStringExtra("KEY_CONTENT"));
        View save = findViewById(R.id.right_menu);
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are trimmed, so an entry of only spaces comes back
                // as an empty string.
                setResult(RESULT_OK, new Intent().putExtra("KEY_CONTENT", input.getText().toString().trim()));
                finish();
            }
        });
    }
}

/*
 * Cuts an EditText's content back to maxLength characters after every edit. When the text grows
 * past the limit, the tail is deleted and the cursor is moved to the end.
 */
package com.pelnetro.common.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the text of an EditText at most maxLength characters, cutting what is typed beyond.
 */
public class EditLimitTextWatcher implements TextWatcher {
    private final int maxLength;
    private final EditText editText;

    public EditLimitTextWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting inside afterTextChanged runs this watcher again, and that second pass sees
        // exactly maxLength characters and stops. For example, with maxLength 5, pasting 8
        // characters leaves 5 characters with the cursor at position 5, and setSelection keeps the
        // cursor inside the shortened text.
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
            editText.setSelection(maxLength);
        }
    }
}

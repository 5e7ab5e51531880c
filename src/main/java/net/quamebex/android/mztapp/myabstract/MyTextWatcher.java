/*
 * No-op TextWatcher base: all three callbacks do nothing, so a subclass overrides only the phase
 * it reacts to.
 */
package net.quamebex.android.mztapp.myabstract;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空实现的 TextWatcher，子类只重写需要的方法
 */
public abstract class MyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

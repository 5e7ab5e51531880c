/*
 * Shows a fixed layout as a tab page, with no logic of its own.
 */
package com.pelnetro.bigapp.component.accommponentcontainerlisttab.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.bigapp.component.accomponentcontainerlisttab.R;

public class MessageFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout attributes on its root are not applied.
        return inflater.inflate(R.layout.myview_textview3, null);
    }
}

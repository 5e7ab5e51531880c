/*
 * Fragment whose whole view is the myview_textview1 layout. It is inflated without a parent, so no
 * container layout params apply. The container and saved-state arguments go unused and it keeps no
 * state.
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

/**
 * 展示我的服务的视图组件.
 */
public class ServerFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return  inflater.inflate(R.layout.myview_textview1, null);

    }
}

package com.pelnetro.bigapp.component.accommponentitemmessage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accommponentitemmessage.R;
import com.pelnetro.bigapp.component.accommponentitemmessage.activity.NotifyMessageListActivity;
import com.pelnetro.bigapp.component.accommponentitemmessage.badge.MessageCountUtils;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.utils.AppSessionUtils;

/** The navigation bar's message button: the unread count; a tap opens all the user's messages. */
public class MessageButtonFragment extends Fragment {

    private TextView button;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        button = new TextView(inflater.getContext());
        button.setText(R.string.message_button);
        button.setPadding(24, 12, 24, 12);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotifyMessageListActivity.startAction(getActivity(), null, getString(R.string.message_button));
            }
        });
        return button;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!AppSessionUtils.getInstance().isLogin(getContext())) {
            return;
        }
        MessageCountUtils.refresh(getContext(), new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject response) {
                if (!isAdded()) {
                    return;
                }
                int count = MessageCountUtils.getAllCount();
                button.setText(count > 0 ? getString(R.string.message_button) + " " + count : getString(R.string.message_button));
            }
        });
    }
}

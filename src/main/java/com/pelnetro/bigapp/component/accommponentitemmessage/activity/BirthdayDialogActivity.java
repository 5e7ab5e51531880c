package com.pelnetro.bigapp.component.accommponentitemmessage.activity;

import android.content.Context;
import android.content.Intent;

import com.pelnetro.bigapp.component.accommponentitemmessage.R;

/** The birthday greeting of a message or push (type 10069). */
public class BirthdayDialogActivity extends CustomDialogActivity {

    public static void startAction(Context context, String content) {
        start(context, new Intent(context, BirthdayDialogActivity.class), content);
    }

    @Override
    protected String getDialogTitle() {
        return getString(R.string.message_birthday_title);
    }

    @Override
    protected String getDialogContent() {
        return getIntent().getStringExtra("content");
    }
}

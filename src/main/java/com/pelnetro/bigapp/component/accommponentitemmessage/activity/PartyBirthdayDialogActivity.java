package com.pelnetro.bigapp.component.accommponentitemmessage.activity;

import android.content.Context;
import android.content.Intent;

import com.pelnetro.bigapp.component.accommponentitemmessage.R;

/** The greeting on the anniversary of joining the party, the political birthday (type 10070). */
public class PartyBirthdayDialogActivity extends BirthdayDialogActivity {

    public static void startAction(Context context, String content) {
        start(context, new Intent(context, PartyBirthdayDialogActivity.class), content);
    }

    @Override
    protected String getDialogTitle() {
        return getString(R.string.message_party_birthday_title);
    }
}

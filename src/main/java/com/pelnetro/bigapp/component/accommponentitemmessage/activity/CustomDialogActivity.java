package com.pelnetro.bigapp.component.accommponentitemmessage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accommponentitemmessage.R;

/**
 * A message shown as a dialog over whatever is open, closed with one button. As itself: the points a push reports
 * (type 10036), the points just earned, what they were earned for and the total.
 */
public class CustomDialogActivity extends Activity {

    public static void startAction(Context context, String addIntegral, String allIntegral, String content) {
        Intent intent = new Intent(context, CustomDialogActivity.class);
        intent.putExtra("addIntegral", addIntegral);
        intent.putExtra("allIntegral", allIntegral);
        start(context, intent, content);
    }

    static void start(Context context, Intent intent, String content) {
        intent.putExtra("content", content);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog);
        ((TextView) findViewById(R.id.message_dialog_title)).setText(getDialogTitle());
        ((TextView) findViewById(R.id.message_dialog_content)).setText(getDialogContent());
        findViewById(R.id.message_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected String getDialogTitle() {
        return getString(R.string.message_integral_title, getIntent().getStringExtra("addIntegral"));
    }

    protected String getDialogContent() {
        return getIntent().getStringExtra("content") + "\n" + getString(R.string.message_integral_total, getIntent().getStringExtra("allIntegral"));
    }
}

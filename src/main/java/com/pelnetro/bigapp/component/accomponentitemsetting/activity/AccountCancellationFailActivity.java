/*
 * Reports a refused account cancellation. startAction puts the server's reasons into an Intent as
 * a string-list extra, and onCreate reads them back and lists them, one bullet line each, under a
 * fixed heading in a padded text view.
 */
package com.pelnetro.bigapp.component.accomponentitemsetting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnetro.common.activity.CommonActivity;

import java.util.ArrayList;

/** The account could not be cancelled: the server's reasons, one a line. */
public class AccountCancellationFailActivity extends CommonActivity {

    /**
     * Extra key that startAction writes and onCreate reads; if the two used different names, the
     * list would arrive as null.
     */
    private static final String KEY_REASONS = "reasons";

    public static void startAction(Context context, ArrayList<String> reasons) {
        Intent intent = new Intent(context, AccountCancellationFailActivity.class);
        intent.putStringArrayListExtra(KEY_REASONS, reasons);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("账号注销失败");
        ArrayList<String> reasons = getIntent().getStringArrayListExtra(KEY_REASONS);
        // A null list, or an empty one, shows only the heading. For the reasons [A, B], the text
        // is the heading followed by the lines "· A" and "· B".
        if (reasons != null) {
            for (String r : reasons) {
                text.append("\n· ").append(r);
            }
        }
        TextView view = new TextView(this);
        view.setTextSize(16);
        view.setPadding(32, 32, 32, 32);
        view.setText(text);
        setContentView(view);
        setCenterTitle("注销失败");
    }
}

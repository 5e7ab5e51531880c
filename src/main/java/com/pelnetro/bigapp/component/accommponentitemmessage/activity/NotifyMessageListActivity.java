package com.pelnetro.bigapp.component.accommponentitemmessage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelnetro.bigapp.component.accommponentitemmessage.R;
import com.pelnetro.bigapp.component.accommponentitemmessage.fragment.NotifyMessageListFragment;
import com.pelnetro.common.activity.CommonActivity;

/** The messages of one message source (all sources without thirdId), under the source's name. */
public class NotifyMessageListActivity extends CommonActivity {

    public static void startAction(Activity activity, String thirdId, String title) {
        Intent intent = new Intent(activity, NotifyMessageListActivity.class);
        intent.putExtra("thirdId", thirdId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message_page, R.layout.layout_toolbar_normal);
        setCenterTitle(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.message_list_fl, NotifyMessageListFragment.createFragment(getIntent().getStringExtra("thirdId")))
                    .commit();
        }
    }
}

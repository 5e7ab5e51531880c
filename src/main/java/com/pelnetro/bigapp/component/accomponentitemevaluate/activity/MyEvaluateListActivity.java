/*
 * Screen for 我的评价. It sets a layout that contains a frame, gives itself a title and, on a fresh
 * start, adds the evaluation list fragment into that frame. Other screens open it through
 * startAction.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelnetro.bigapp.component.accomponentitemevaluate.R;
import com.pelnetro.common.activity.CommonActivity;

/** 我的评价: hosts the list of the user's evaluations. */
public class MyEvaluateListActivity extends CommonActivity {

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, MyEvaluateListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluate_list);
        setCenterTitle("我的评价");
        // This runs only on first creation: after a restore the fragment manager re-adds the
        // earlier fragment, and adding it again would stack a second list in the frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.my_evaluate_list_framelayout, MyEvaluateListFragment.createNew())
                    .commit();
        }
    }
}

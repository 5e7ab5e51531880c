/*
 * Shows the comment list screen: it sets the layout and title, then hosts one CommitNewsFragment
 * in commit_list_container, passing the intent's "id" extra on as the fragment's KEY_ID argument.
 */
package com.pelnetro.common.detail;

import android.os.Bundle;

import com.pelnetro.common.R;
import com.pelnetro.common.activity.CommonActivity;

/**
 * The screen with all comments of an article (extra "id").
 */
public class CommitListActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_list);
        setCenterTitle(getString(R.string.common_comment_list_title));
        // Only on a first creation: after recreation the fragment manager restores the existing
        // fragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            CommitNewsFragment fragment = new CommitNewsFragment();
            Bundle args = new Bundle();
            args.putString(CommitNewsFragment.KEY_ID, getIntent().getStringExtra("id"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.commit_list_container, fragment).commit();
        }
    }
}

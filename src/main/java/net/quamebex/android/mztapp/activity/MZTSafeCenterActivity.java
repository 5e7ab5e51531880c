/*
 * Security-center screen whose one button opens the account-deletion screen for a result. If that
 * screen returns RESULT_OK, this screen passes RESULT_OK on to its own caller and closes.
 */
package net.quamebex.android.mztapp.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import net.quamebex.android.mztapp.R;

/**
 * 安全中心页面
 */

public class MZTSafeCenterActivity extends MZTBaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_safe_center;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @OnClick({ R.id.tv_goto_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_delete:
                // Request code 1 links the result checked in onActivityResult to this launch.
                startActivityForResult(new Intent(this, MZTAccountDeleteActivity.class), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result that is not RESULT_OK, leaves this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected String getTitleName() {
        return "安全中心";
    }
}

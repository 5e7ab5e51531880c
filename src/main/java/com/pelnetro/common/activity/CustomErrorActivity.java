/*
 * Crash screen shown through the CustomActivityOnCrash library. onCreate binds the restart, close
 * and detail buttons, reads the crash config from the launching Intent and sets itself as their
 * click listener. Every action in onClick needs that config; without it, taps do nothing.
 */
package com.pelnetro.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.pelnetro.common.R;

public class CustomErrorActivity extends Activity implements View.OnClickListener {

           TextView errorDetailsText ;
           Button btn_restart ;
           Button btn_close ;
          CaocConfig config ;
        private Button btn_detail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_error);
        initView();
        initData();
        initEvent();
        }

    private void initView() {
         errorDetailsText = findViewById(R.id.error_details);
         btn_restart = findViewById(R.id.btn_restart);
         btn_close = findViewById(R.id.btn_close);
         btn_detail = findViewById(R.id.btn_detail);

    }

    private void initData(){
        // These values come from the Intent the crash library used to start this activity.
        final String stackTrace = CustomActivityOnCrash.getStackTraceFromIntent(getIntent());
        final String activityLog = CustomActivityOnCrash.getActivityLogFromIntent(getIntent());

        final String errorInformation = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this,
                getIntent());
        config = CustomActivityOnCrash.getConfigFromIntent(getIntent());

    }

    private void initEvent(){

        btn_restart.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        btn_detail.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Restart needs both a config and a restart activity class; otherwise this button does
        // nothing.
        if(config != null && config.getRestartActivityClass() != null && v.getId() == R.id.btn_restart) {
            CustomActivityOnCrash.restartApplication(CustomErrorActivity.this, config);
        }
        if (config != null) {
            // Close and detail are checked only when a config exists.
            if (v.getId() == R.id.btn_close) {
                CustomActivityOnCrash.closeApplication(CustomErrorActivity.this, config);
            }else if (v.getId() == R.id.btn_detail){
                // The details are rebuilt from the Intent each time the button is pressed.
                final AlertDialog dialog = new AlertDialog.Builder(CustomErrorActivity.this)
                        .setTitle("错误详情")
                        .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(CustomErrorActivity.this, getIntent()))
                        .show();

                final TextView textView = (TextView) dialog.findViewById(android.R.id.message);

                if (textView != null) {
                    // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to
                    // avoid scaling it twice. The message view may be missing, so it is checked
                    // for null first.
                    final float size = getResources().getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            }
        }

    }

    }

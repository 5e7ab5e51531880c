/*
 * Shows the confirmation screen after a reservation; startAction opens it for a result with
 * request code 10002 and passes a message that onCreate puts into the tips text. Each of its two
 * buttons sets RESULT_OK and finishes the screen. One first opens the reservation record list; the
 * other first asks the component router to open the main page.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.common.activity.CommonActivity;

/**
 * 预约成功界面
 */
public class ReservationSuccessActivity extends CommonActivity {

    public static void startAction(Activity activity, String tips) {

        Intent intent = new Intent(activity, ReservationSuccessActivity.class);
        intent.putExtra("message", tips);
        // The caller gets 10002 in onActivityResult; either button answers RESULT_OK, while
        // leaving by the back key gives the default canceled result.
        activity.startActivityForResult(intent, 10002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_sucess);

        setCenterTitle("预约成功");
        bindViews();

        TextView tipsTv = (TextView)findViewById(R.id.text_tips);
        String message =  getIntent().getStringExtra("message");
        tipsTv.setText(message);
    }

    private void bindViews() {

        findViewById(R.id.look_record_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyReservationListActivity.startAction(mCommonActivity);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.go_back_main_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The router result is ignored, and the screen finishes right after the call
                // without waiting for the callback.
                ACRouter.getACRouter().getmClient().invoke(mCommonActivity, new ACUri("ACComponentTabbarContainer://method/startMainPage?moduleId=ACComponentContainerListTab&extraParams="), new RouterCallback() {
                    @Override
                    public void callback(RouterCallback.Result result) {

                    }
                });
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}

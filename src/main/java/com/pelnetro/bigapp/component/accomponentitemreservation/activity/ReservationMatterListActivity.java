/*
 * Shows a list screen that hosts a ReservationMatterListFragment built from the "id" and "orderId"
 * extras that startAction puts on the intent. The fragment or other callers can report a count
 * through setCount, which shows it in a header text view. The right menu button passes the same
 * three extras to AppointmentGuideActivity. startAction launches this screen for a result.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.fragment.ReservationMatterListFragment;
import com.pelnetro.common.activity.CommonActivity;

/**
 * 描    述：事项列表页面
 */
public class ReservationMatterListActivity extends CommonActivity {
    /**
     * Holds either the fragment restored by the fragment manager or the one created in inFragment.
     */
    private ReservationMatterListFragment reservationItemListFragment;

    public static void startAction(Activity activity,String id,String orderId,int detailItemFormStatus){
        Intent intent = new Intent(activity,ReservationMatterListActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("orderId",orderId);
        intent.putExtra("detailItemFormStatus",detailItemFormStatus);
        // Request code 10002 is the value the caller's onActivityResult must match to recognise
        // this screen.
        activity.startActivityForResult(intent, 10002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_matter_list);
        setCenterTitle("事项列表");
        initView();
        initData();
        // Runs after setContentView so that the fragment container exists in the layout.
        inFragment();
    }

    private void initView() {
        Button right_menu = (Button) findViewById(R.id.right_menu);
        right_menu.setVisibility(View.VISIBLE);
        right_menu.setText("跳过");
        right_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detailItemFormStatus falls back to 1 when the extra is missing, and the last
                // argument is always false here.
                AppointmentGuideActivity.startAction(mCommonActivity,
                        getIntent().getIntExtra("detailItemFormStatus",1),
                        getIntent().getStringExtra("id"),
                        getIntent().getStringExtra("orderId"),
                        false);
            }
        });
    }

    private void inFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        reservationItemListFragment = (ReservationMatterListFragment) fragmentManager
                .findFragmentById(R.id.company_message_list_framelayout);
        // After a recreation such as a rotation, the restored fragment is already in the
        // container, so returning here stops a second copy from being added.
        if (reservationItemListFragment != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        reservationItemListFragment = ReservationMatterListFragment.createNew(
                getIntent().getStringExtra("id"),getIntent().getStringExtra("orderId"));
        transaction.add(R.id.company_message_list_framelayout, reservationItemListFragment);
        transaction.commit();
    }

    private void initData() {

    }

    /**
     * The label is unhidden on the first call, and a count of 3 yields the fixed text with 3
     * inserted.
     */
    public void setCount(int count){
        TextView matterCount = (TextView) findViewById(R.id.reservation_matter_list_count_tv);
        matterCount.setVisibility(View.VISIBLE);
        matterCount.setText("事项清单（共"+count+"项）");
    }
}

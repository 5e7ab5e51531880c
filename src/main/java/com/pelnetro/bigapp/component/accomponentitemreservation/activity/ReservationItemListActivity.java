/*
 * Hosts the service-item list for one department in a ReservationItemListFragment and passes a
 * successful result back to its caller. onCreate sets the title from the extras, makes the search
 * box open the search screen, and attaches the fragment, which receives the department id.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;

import com.pelnetro.bigapp.component.accomponentitemreservation.R;
import com.pelnetro.bigapp.component.accomponentitemreservation.fragment.ReservationItemListFragment;
import com.pelnetro.common.activity.CommonActivity;

public class ReservationItemListActivity extends CommonActivity{

    private ReservationItemListFragment reservationItemListFragment;

    /**
     * Uses request code 10002, the same code that onActivityResult listens for, so a RESULT_OK
     * from a screen started here can travel back up.
     */
    public static void startAction(Activity activity, String deptId, String deptName) {
        Intent intent = new Intent(activity, ReservationItemListActivity.class);
        intent.putExtra("id", deptId);
        intent.putExtra("key_activity_title", deptName);
        activity.startActivityForResult(intent, 10002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_dept_list);
        setCenterTitle(getIntent().getStringExtra("key_activity_title"));
        initView();
        initData();
        inFragment();
    }

    private void initView() {
        EditText mSearchET = (EditText) findViewById(R.id.common_search_tv);
        mSearchET.setHint("请输入需要办理的服务");
        mSearchET.setFocusable(false);
        findViewById(R.id.common_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReservationSearchActivity.startAction(mCommonActivity, "");
            }
        });
    }

    private void initData() {

    }

    /**
     * If the container already holds a ReservationItemListFragment, as when the FragmentManager
     * restores it after re-creation, only the reference is taken. This keeps a second fragment
     * from being stacked on top.
     */
    private void inFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.company_message_list_framelayout) instanceof ReservationItemListFragment) {
            reservationItemListFragment = (ReservationItemListFragment) fragmentManager.findFragmentById(R.id.company_message_list_framelayout);
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        reservationItemListFragment = ReservationItemListFragment.createNew(getIntent().getStringExtra("id"));
        transaction.add(R.id.company_message_list_framelayout, reservationItemListFragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request 10002 is forwarded. This screen then sets RESULT_OK and
        // finishes, so its own caller also receives RESULT_OK. Other results just go to the base
        // class.
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

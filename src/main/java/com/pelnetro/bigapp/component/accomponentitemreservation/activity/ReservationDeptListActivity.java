/*
 * Hosts a department list fragment for one id, with a search field that opens the search screen
 * instead of taking input. onCreate sets the title from an extra, wires the search field, then
 * attaches the fragment unless its container already holds one. When a child screen started with
 * KEY_RESULT returns RESULT_OK, this screen passes RESULT_OK to its own caller and closes.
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
import com.pelnetro.bigapp.component.accomponentitemreservation.fragment.ReservationDeptListFragment;
import com.pelnetro.common.activity.CommonActivity;

/**
 * 科室列表
 */
public class ReservationDeptListActivity extends CommonActivity {
   private ReservationDeptListFragment reservationDeptListFragment;
    /**
     * key1 is stored as "id" and later given to the fragment, and title becomes the centre title.
     * The caller receives the result under KEY_RESULT.
     */
    public static void startAction(Activity context ,String key1,String title) {
        Intent intent = new Intent(context, ReservationDeptListActivity.class);
        intent.putExtra("id", key1);
        intent.putExtra("key_activity_title", title);
        context.startActivityForResult(intent, KEY_RESULT);
    }

    /**
     * 请求code
     */
    public static final int KEY_RESULT = 10002;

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
        // Making the field unfocusable means a tap fires the click listener and opens the search
        // screen rather than the keyboard.
        findViewById(R.id.common_search_tv).setFocusable(false);
        ((EditText)findViewById(R.id.common_search_tv)).setHint("请输入需要办理的服务");
        findViewById(R.id.common_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReservationSearchActivity.startAction(mCommonActivity,"");
            }
        });
    }

    private void inFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment. Reusing it
        // keeps a second list from being added on top in the same container.
        if (fragmentManager.findFragmentById(R.id.company_message_list_framelayout) instanceof ReservationDeptListFragment) {
            reservationDeptListFragment = (ReservationDeptListFragment) fragmentManager.findFragmentById(R.id.company_message_list_framelayout);
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        reservationDeptListFragment = ReservationDeptListFragment.createNew(getIntent().getStringExtra("id"));
        fragmentTransaction.add(R.id.company_message_list_framelayout,
                reservationDeptListFragment);
        fragmentTransaction.commit();
    }

    private void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child started with KEY_RESULT that returns RESULT_OK also closes this list and passes
        // RESULT_OK up the chain. Any other result only goes to super.
        if (requestCode == KEY_RESULT && resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

}

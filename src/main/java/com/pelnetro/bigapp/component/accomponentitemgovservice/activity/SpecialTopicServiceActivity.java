/*
 * Hosts one SpecialTopicSingleServiceFragment configured by an int type and an area service code
 * passed in the launching intent. startAction writes both extras, and initView reads them back
 * when creating the fragment. If the type extra is missing, the fragment is created with type 1.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.fragment.SpecialTopicSingleServiceFragment;
import com.pelnetro.common.activity.CommonActivity;

public class SpecialTopicServiceActivity extends CommonActivity {

    public static void startAction(Activity activity, int type, String areaServiceCode) {
        Intent intent = new Intent(activity, SpecialTopicServiceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("KEY_DATA", type);
        intent.putExtra("areaServiceCode", areaServiceCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_special_topic_service_list);
        initView();
    }

    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Adding only when no fragments exist keeps a recreated activity from placing a second
        // fragment over the restored one.
        if(fragmentManager.getFragments() == null || fragmentManager.getFragments().size() == 0){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.hot_matter_list_fl, SpecialTopicSingleServiceFragment.createNew(getIntent().getIntExtra("KEY_DATA", 1), getIntent().getStringExtra("areaServiceCode")));
            fragmentTransaction.commit();
        }
    }
}

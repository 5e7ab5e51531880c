/*
 * Screen titled 办事大厅 that hosts a NewSpecialTopicServiceFragment in its frame, created with an
 * empty string argument.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.qingdao.activity;

import android.os.Bundle;

import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.fragment.NewSpecialTopicServiceFragment;
import com.pelnetro.common.activity.CommonActivity;

/**
 * 便民服务：办事大厅
 */
public class ConvenientActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenient);
        setCenterTitle("办事大厅");
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the earlier one, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.convenient_fl, NewSpecialTopicServiceFragment.createNew(new NewSpecialTopicServiceFragment(), ""))
                    .commit();
        }
    }
}

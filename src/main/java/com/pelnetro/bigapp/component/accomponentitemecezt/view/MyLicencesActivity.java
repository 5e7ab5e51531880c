/*
 * Hosts one MyLicencesFragment in the id_content container and passes it results of requests made
 * with REQUEST_CODE. onCreate creates the fragment with newInstance(false), then shows and adds it
 * in a single transaction. onActivityResult relays a result only when its request code matches and
 * the fragment has been created.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.pelnetro.bigapp.component.accomponentitemecezt.R;
import com.pelnetro.common.activity.CommonActivity;

public class MyLicencesActivity extends CommonActivity {

    private static int REQUEST_CODE = 2018;
    /**
     * 结果集：成功
     */
    public static final int RESULT_SUCCESS = 1;

    /**
     * 结果集：失败
     */
    public static final int RESULT_FAILED = 2;

    public static final String RESULT_TYPE = "result_type";

    public static final String RESULT_STRING = "result_string";

    private LinearLayout mLicencesLL;

    /**
     * 当前Activity的FragmentManager对象
     */
    private FragmentManager mFragmentManager = null;

    /**
     * 改变Fragment页面的事务处理对象
     */
    private FragmentTransaction fTransaction = null;

    private MyLicencesFragment myLicencesFragment;

    private static boolean isInitFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_licences);
        setCenterTitle("我的证照");
        mFragmentManager = getSupportFragmentManager();
        fTransaction = mFragmentManager.beginTransaction();
        myLicencesFragment = MyLicencesFragment.newInstance(false);
        fTransaction.show(myLicencesFragment);
        fTransaction.add(R.id.id_content, myLicencesFragment);
        // This commit does not throw if the activity state was already saved, but the change can
        // then be lost when the state is restored.
        fTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code only get the superclass handling above.
        if (requestCode == REQUEST_CODE && myLicencesFragment != null) {
            myLicencesFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

/*
 * Hosts one fragment chosen by the caller. startAction puts the fragment's Class and an optional
 * argument Bundle into the Intent. onCreate inflates the container layout, makes the status bar
 * transparent with ImmersionBar, and then builds and adds the fragment. On recreation the
 * FragmentManager restores the fragment itself, so it is built only on a fresh start.
 */
package com.pelnetro.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.gyf.barlibrary.ImmersionBar;
import com.pelnetro.common.R;

/**
 * 只作为fragment的依托
 *
 */
public class ContainerFragmentActivity extends CommonActivity {

    private static String FRAGMENTTAG = "fragmenttag";
    private static String BUNDLETAG = "bundletag";

    /**
     * 通过cla，起始fragment，必须继承Fragment
     * 必须要注册
     */
    public static void startAction(Bundle bundle, Class<? extends Fragment> cla, Context context) {
        Intent contain = new Intent(context, ContainerFragmentActivity.class);
        // Class is Serializable, so it can travel as an Intent extra and is read back with
        // getSerializableExtra.
        contain.putExtra(FRAGMENTTAG, cla);
        contain.putExtra(BUNDLETAG, bundle);
        context.startActivity(contain);
    }


    ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_fragment);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar().init();
        // Skipped when state is restored, because the saved fragment is re-added and adding
        // another would stack a second copy.
        if (savedInstanceState == null)
            initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the bar only when it was set up and still has its params.
        if (mImmersionBar != null && mImmersionBar.getBarParams() != null)
            mImmersionBar.destroy();
    }


    private void initView() {
        Intent intent = getIntent();
        Class<?> cla = (Class<?>) intent.getSerializableExtra(FRAGMENTTAG);
        Bundle bundle = (Bundle) intent.getBundleExtra(BUNDLETAG);
        Fragment fragment = null;
        try {
            // Needs a public no-argument constructor; if instantiation fails, the exception is
            // printed and the container stays empty.
            fragment = (Fragment) cla.newInstance();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            addFragmentContent(R.id.frame_layout, fragment);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void addFragmentContent(int id, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(id, fragment);
        // Does not throw if state was already saved, but such a transaction can be lost when the
        // activity is restored.
        transaction.commitAllowingStateLoss();
    }
}

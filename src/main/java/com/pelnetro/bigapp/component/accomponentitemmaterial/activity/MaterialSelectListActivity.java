/*
 * A single-page picker for document materials, opened for result with a size limit and an optional
 * extra parameter, both handed to DocumentMaterialSelectFragment. Its button opens
 * MaterialListActivity so the user can manage materials. Changes made there come back as refreshes
 * of this list, through router "notifyCreated" notices and MaterialListActivity.MaterialListEvent.
 * Both subscriptions are made in onCreate and removed in onDestroy.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentitemmaterial.R;
import com.pelnetro.bigapp.component.accomponentitemmaterial.fragment.DocumentMaterialSelectFragment;
import com.pelnetro.common.activity.CommonActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 材料资源选择
 */
public class MaterialSelectListActivity extends CommonActivity {
    private DocumentMaterialSelectFragment mDocumentMaterialFragment;
    private ViewPager mViewPager;
    private Button mRightMenuMaterialBT;
    private String callBackExtraParam;

    /**
     * Without the extra parameter, initView reads callBackExtraParam as null and passes it to a
     * new fragment.
     */
    public static void startAction(Activity activity, long maxFileSize, int requestCode) {
        Intent intent = new Intent(activity, MaterialSelectListActivity.class);
        intent.putExtra("KEY_DATA", maxFileSize);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @param callBackExtraParam 传给选择列表的额外参数
     */
    public static void startAction(Activity activity, long maxFileSize, String callBackExtraParam, int requestCode) {
        Intent intent = new Intent(activity, MaterialSelectListActivity.class);
        intent.putExtra("KEY_DATA", maxFileSize);
        intent.putExtra("callBackExtraParam", callBackExtraParam);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_list_select);
        initView();
        bindView();
        EventBus.getDefault().register(this);
        /**
         * 监听材料创建通知，刷新列表
         */
        ACRouter.getACRouter().getmClient().subscribe("ACComponentItemMaterial", "notifyCreated", callback);
    }

    /**
     * 注册监听资源库创建
     */
    private RouterCallback<String> callback = new RouterCallback<String>() {
        @Override
        public void callback(Result<String> result) {
            // The fragment may be absent, so it is checked before refreshing.
            if (mDocumentMaterialFragment != null) {
                mDocumentMaterialFragment.refresh();
            }
        }
    };


    @Override
    public void onDestroy() {
        // The same callback instance passed to subscribe must be passed here so the router can
        // match and drop it.
        ACRouter.getACRouter().getmClient().unSubscribe("ACComponentItemMaterial", "notifyCreated", callback);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.material_home_viewpager);
        mRightMenuMaterialBT = (Button) findViewById(R.id.right_menu_material);
        mRightMenuMaterialBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The management screen is opened plainly, not for result; this list learns of its
                // changes only through the refresh paths.
                MaterialListActivity.startAction(MaterialSelectListActivity.this);
            }
        });
        callBackExtraParam = getIntent().getStringExtra("callBackExtraParam");
        // With no "KEY_DATA" extra the limit is Long.MAX_VALUE, which no file size exceeds.
        long maxFileSize = getIntent().getLongExtra("KEY_DATA", Long.MAX_VALUE);
        // Reuses the fragment FragmentPagerAdapter reattaches after recreation; a restored one
        // keeps the extra parameter it was created with, and newInstance runs only when none is
        // found.
        Fragment restoredDocument = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.material_home_viewpager + ":0");
        mDocumentMaterialFragment = restoredDocument instanceof DocumentMaterialSelectFragment
                ? (DocumentMaterialSelectFragment) restoredDocument : DocumentMaterialSelectFragment.newInstance(callBackExtraParam);
        // The limit is handed to the fragment, new or restored, before the adapter attaches it.
        mDocumentMaterialFragment.setMaxFileSize(maxFileSize);
        // Only one page exists, so position 0 is the only valid index for the adapter.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(mDocumentMaterialFragment);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }


    private void bindView() {

    }


    @Subscribe
    public void onEventMainThread(MaterialListActivity.MaterialListEvent event) {
        // The event's goDocumentMaterialFragment flag is not read here, since the single page is
        // always shown.
        if (mDocumentMaterialFragment != null) {
            mDocumentMaterialFragment.refresh();
        }
    }

    /**
     * viewpager适配器
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        /**
         * The initial list is replaced by the constructor's list; getItem is consulted only when
         * no fragment is already attached at that position.
         */
        List<Fragment> fragmentList = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}

/*
 * Shows one tab per KaoBaoHeadEntity, each tab paging a KaoBaoClassifyListFragment created for
 * that entity's licenceTypeUnid. start launches the screen, and injectComponent and getLayoutId
 * supply BaseActivity with injection and the layout. setupTabs uses mTabLayout and mVp, so it
 * needs the view binding to have run first.
 */
package com.pelnetro.licence.ui.license.kabao;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.KaoBaoHeadEntity;
import com.pelnetro.licence.view.FixSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class KaoBaoClassifyActivity extends BaseActivity<KaoBaoClassifyPresenter> {
    @BindView(R.id.tabLayout)
    FixSlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;

    public static void start(Context context) {
        Intent intent = new Intent(context, KaoBaoClassifyActivity.class);
        context.startActivity(intent);
    }

    /**
     * setupTabs only appends to this list and never clears it, so it keeps the fragments from
     * every earlier call.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void injectComponent() {
        getActivityComponent().injectKaoBaoClassifyActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kaobao_class_activity;
    }

    /**
     * 初始化TableLayout
     **/
    public void setupTabs(List<KaoBaoHeadEntity> kaoBaoHeadEntities) {
        // Titles and fragments are built in step, so tab i shows entity i's licenseType and pages
        // the fragment for its licenceTypeUnid. An empty list yields zero titles and adds no
        // fragments.
        String[] mTitles = new String[kaoBaoHeadEntities.size()];
        for (int i = 0; i < kaoBaoHeadEntities.size(); i++) {
            mTitles[i] = kaoBaoHeadEntities.get(i).licenseType;
            fragments.add(KaoBaoClassifyListFragment.newInstance(kaoBaoHeadEntities.get(i).licenceTypeUnid));
        }
        mTabLayout.setViewPager(mVp, mTitles, getSupportFragmentManager(), fragments);
    }
}

/*
 * Hosts four records lists in a tabbed pager, one CunZhengListFragment per title. initView creates
 * the fragments with types "1" to "4" in tab order and hands the pager, titles and fragments to
 * the tab layout together, so the titles array and the fragments list must keep the same length
 * and order.
 */
package com.pelnetro.licence.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.view.FixSlidingTabLayout;

import java.util.ArrayList;

public class CunZhengMainActivity extends BaseActivity<CunZhengMainPresenter> {

    @BindView(R.id.indicator)
    FixSlidingTabLayout mTabPageIndicator;
    @BindView(R.id.vp)
    ViewPager mVp;
    private String[] tabTitles ={"授权记录", "使用记录", "管理记录", "委托记录"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, CunZhengMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectCunZhengMainActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cun_zheng_main_activity;
    }


    @Override
    public void initView() {
        super.initView();
        // list types are numbered from 1
        for (int i = 0; i < tabTitles.length; i++) {
            // Tab 0 gets type "1" and tab 3 gets type "4".
            int pos = i + 1;
            fragments.add(CunZhengListFragment.newInstance(String.valueOf(pos)));
        }
        mTabPageIndicator.setViewPager(mVp, tabTitles, getSupportFragmentManager(), fragments);
    }

}

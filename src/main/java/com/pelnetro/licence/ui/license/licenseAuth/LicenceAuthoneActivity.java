/*
 * Hosts two tabbed pages of delegated licences, sent to others and sent to me. Each page is an
 * AuthLicenseFragment keyed 0 or 1 and told whether the user is an admin. The title bar's right
 * button opens a CreateMaterialDialog. selectTab() and the two count setters let other code switch
 * pages and put counts into the tab titles.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.ui.dialog.CreateMaterialDialog;
import com.pelnetro.licence.ui.enterprise.AuthLicenseFragment;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

import java.util.ArrayList;

/**
 * 授权许可证
 */
public class LicenceAuthoneActivity extends BaseActivity<LicenceAuthonePresenter> {

    @BindView(R.id.indicator)
    FixSlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.titleBar)
    TitleBar mTitle;

    /**
     * The count setters edit these titles in place; index 0 pairs with the first fragment added
     * and index 1 with the second.
     */
    private String[] tabTitles = {"委托给他人", "委托给我"};
    private ArrayList<Fragment> pageFragments = new ArrayList<>();

    /**
     * Both start methods put the same boolean data extra and differ only in adding a type string
     * or a tab index.
     */
    public static void startWithType(Context context, boolean isOfficial, String type) {
        Intent intent = new Intent(context, LicenceAuthoneActivity.class);
        intent.putExtra("data", isOfficial);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startWithIndex(Context context, boolean isOfficial, int index) {
        Intent intent = new Intent(context, LicenceAuthoneActivity.class);
        intent.putExtra("data", isOfficial);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        mTitle.setRightText("发起委托");
        mTitle.setRightBtnOnClickListen(new TitleBar.RightClickListener() {
            @Override
            public void rightBtnOnClick() {
                showCreateMaterialDialog();
            }
        });
        // Fragments are added in tab order before setViewPager, since titles and pages are handed
        // over as parallel sequences.
        pageFragments.add(AuthLicenseFragment.newInstance("0", presenter.checkAdmin()));
        pageFragments.add(AuthLicenseFragment.newInstance("1", presenter.checkAdmin()));
        mTabLayout.setViewPager(mVp, tabTitles, getSupportFragmentManager(), pageFragments);
    }

    public void showCreateMaterialDialog() {
        // true and the presenter's type are passed straight to the dialog.
        new CreateMaterialDialog(this, true, presenter.getType()).show();
    }

    public void selectTab(int index) {
        mTabLayout.setCurrentTab(index);
    }

    public void setSentToOthersCount(int count) {
        // The title is rebuilt from its base text each time, so counts do not stack: 3 then 5
        // yields the title with (5), not (3)(5). The array edited is the same instance that was
        // passed to setViewPager.
        tabTitles[0] = "委托给他人(" + count + ")";
        mTabLayout.updateTabTitles();
    }

    public void setSentToMeCount(int count) {
        tabTitles[1] = "委托给我(" + count + ")";
        mTabLayout.updateTabTitles();
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectLicenceAuthoneActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.licence_authone_activity;
    }
}

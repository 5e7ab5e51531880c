/*
 * Lets the user pick licences across tabs and hands the picks back. Tabs are built only when a
 * "put_lincenseentitys" event arrives: its list is added to licenses, and the cached role type
 * decides between three tabs and two. addLicense collects picks into selectedLicenses. The title
 * bar's right button posts an "add_window_licens" event carrying that list when it is not empty,
 * then finishes the activity.
 */
package com.pelnetro.licence.ui.license;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.ui.license.print.EntrustLicenseListFragment;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SetEventBus
public class WindowSupplementActivity extends BaseActivity<SupplementPresenter> {

  public static void start(Activity activity){
    activity.startActivity(new Intent(activity,WindowSupplementActivity.class));
  }

  @BindView(R.id.titleBar)
  TitleBar mTitleBar;
  @BindView(R.id.indicator)
  FixSlidingTabLayout mTabPageIndicator;
  @BindView(R.id.vp)
  ViewPager mVp;

  /**
   * Must stay the same length as fragments. The role branch in putLicense replaces this with a
   * two-entry array when it adds two fragments.
   */
  private String[] titles = new String[]{"我的证照","代理证照","委托证照"};

  private ArrayList<Fragment> fragments = new ArrayList<>();

  private ArrayList<LincenseEntity> selectedLicenses = new ArrayList<>();

  private ArrayList<LincenseEntity> licenses = new ArrayList<>();

  @Override
  protected void injectComponent() {
    getActivityComponent().injectWindowSupplementActivity(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.window_supp_license_activity;
  }

  @Override
  public void initView() {
    super.initView();
    mTitleBar.setRightText("完成");
    mTitleBar.setRightBtnOnClickListen(new TitleBar.RightClickListener() {
      @Override
      public void rightBtnOnClick() {
        // Nothing is posted when no licence was picked, but the screen still closes.
        if (selectedLicenses.size() > 0) {
          // Posted non-sticky, so only subscribers registered at that moment receive it.
          EventBus.getDefault().post(new EventEntity<>("add_window_licens",selectedLicenses));
        }
        finish();
      }
    });
    // Clears the selection so each screen starts empty.
    selectedLicenses.clear();
  }

  public void addLicense(LincenseEntity license){
    selectedLicenses.add(license);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void putLicense(EventEntity<ArrayList<LincenseEntity>> event){
     // Other event codes are ignored. Each matching event appends to licenses and adds tabs to
     // fragments again.
     if (event.code.equals("put_lincenseentitys")){
       if (event.data != null && event.data.size() > 0) {
         licenses.addAll(event.data);
       }

       // getRoleType must be non-null. Roles other than "1" and "5" get three tabs:
       // WindowAuthLincenseListFragment with "1", the same with "2", and
       // EntrustLicenseListFragment. Roles "1" and "5" drop the "2" list and switch to the
       // two-entry titles.
       if (!presenter.getCacheUtil().getRoleType().equals("1") && !presenter.getCacheUtil().getRoleType().equals("5")) {
         fragments.add(WindowAuthLincenseListFragment.newInstance("1",true));
         fragments.add(WindowAuthLincenseListFragment.newInstance("2",true));
         fragments.add(EntrustLicenseListFragment.newInstance());
       }else {
         titles = new String[]{"我的证照","委托证照"};
         fragments.add(WindowAuthLincenseListFragment.newInstance("1",true));
         fragments.add(EntrustLicenseListFragment.newInstance());
       }
       mTabPageIndicator.setViewPager(mVp,titles,getSupportFragmentManager(),fragments);

     }
  }

  /**
   * Returns the list itself, so callers see later additions from putLicense.
   */
  public ArrayList<LincenseEntity> getLicenses() {
    return licenses;
  }
}

/*
 * In onCreate, reads the "licenseId" intent extra and then has the view build its tabs. The view
 * can read that id afterwards through getLicenseId.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;

import javax.inject.Inject;

public class FootprintPresenter extends BasePresenter2<FootprintActivity> {

  private String licenseId;


  @Inject
  public FootprintPresenter() {
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The id is stored before setupTabs runs, so getLicenseId already returns it during tab setup.
    // It is null when the extra is absent.
    licenseId = view.getIntent().getStringExtra("licenseId");
    view.setupTabs();

  }

  public String getLicenseId() {
    return licenseId;
  }
}

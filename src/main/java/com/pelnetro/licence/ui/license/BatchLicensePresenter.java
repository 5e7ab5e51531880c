/*
 * Turns the comma-separated "licenseIds" and "licenseNames" intent extras into one
 * BatchLicenseItemView per license. Each item is built with the "content" extra, after the view's
 * existing items are cleared.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.ui.license.view.BatchLicenseItemView;

import javax.inject.Inject;

public class BatchLicensePresenter extends BasePresenter2<BatchLicenseActivity> {

    private String licenseIds = "";
    private String licenseNames = "";
    private String licenseIdArray[] = null;
    private String licenseNameArray[] = null;


    @Inject
    public BatchLicensePresenter() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        licenseNames = view.getIntent().getStringExtra("licenseNames");
        licenseIds = view.getIntent().getStringExtra("licenseIds");
        String content = view.getIntent().getStringExtra("content");
        // Requires the licenseNames extra. Items are built only when it contains a comma, so a
        // single name adds none.
        if (licenseNames.contains(",") && licenseNames.contains(",")) {
            licenseIdArray = licenseIds.split(",");
            licenseNameArray = licenseNames.split(",");
            view.clearViews();
            // The loop runs over the id count and indexes names by the same position, so names
            // need at least as many entries. Example: ids "7,8" with names "A,B" gives (A,7) and
            // (B,8).
            for (int i = 0; i < licenseIdArray.length; i++) {
                view.addView(new BatchLicenseItemView(view, content).showView(licenseNameArray[i], licenseIdArray[i]));
            }
        }
    }
}

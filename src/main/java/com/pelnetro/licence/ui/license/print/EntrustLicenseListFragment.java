/*
 * Shows the entrusted-licence list in a pull-to-refresh recycler and passes each row's check or
 * uncheck to the hosting activity, whose type decides where the selection lives. A
 * LicensePrintMainActivity host keeps the selection itself and may refuse an add. A
 * WindowSupplementActivity host also supplies the preselected list to the adapter, and removals
 * there go out as a "remove_license" EventBus event rather than a direct call. With any other
 * host, adds report false and removals only clear the entity's isCheck flag.
 */
package com.pelnetro.licence.ui.license.print;

import android.support.v7.widget.RecyclerView;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import licence.ui.adapter.AuthLicenseAdapter;
import licence.ui.adapter.LicenseCheckListener;
import com.pelnetro.licence.ui.license.WindowSupplementActivity;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Entrusted licence list that forwards its check events to whatever getActivity() returns.
 */
public class EntrustLicenseListFragment extends BaseRefreshPullRecyclerFragment<EntrustLicenseListPresenter> {
    public static EntrustLicenseListFragment newInstance() {
        return new EntrustLicenseListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Override
    protected void injectComponent() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getContext());
    }

    /**
     * Built once in createAdapter and reused, so the listener and preselected list given at
     * creation stay in effect.
     */
    private AuthLicenseAdapter licenseAdapter;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // getSelectedLicenses is read only when the adapter is first built, so the preselection is
        // taken from the host as it is at that moment.
        if (licenseAdapter == null) {
            licenseAdapter = new AuthLicenseAdapter(new LicenseCheckListener() {
                @Override
                public void onChecked(LincenseEntity lincenseEntity) {
                    addLicense(lincenseEntity);
                }

                @Override
                public void onUnchecked(LincenseEntity lincenseEntity) {
                    removeLicense(lincenseEntity);
                }

            }, getSelectedLicenses());
        }
        return licenseAdapter;
    }

    /**
     * Returns null unless the host is a WindowSupplementActivity, so under
     * LicensePrintMainActivity the adapter gets no preselected list.
     */
    public ArrayList<LincenseEntity> getSelectedLicenses() {
        if (getActivity() instanceof WindowSupplementActivity) {
            return ((WindowSupplementActivity) getActivity()).getLicenses();
        } else {
            return null;
        }
    }

    /**
     * The result tells the caller whether the add was accepted. The print host's answer is passed
     * through, and that host refuses once ten licences are selected. The supplement host always
     * counts as accepted, and any other host as refused.
     */
    public boolean addLicense(LincenseEntity lincenseEntity) {
        if (getActivity() instanceof LicensePrintMainActivity) {
            return ((LicensePrintMainActivity) getActivity()).addLicense(lincenseEntity);
        } else if (getActivity() instanceof WindowSupplementActivity) {
            ((WindowSupplementActivity) getActivity()).addLicense(lincenseEntity);
            return true;
        } else {
            return false;
        }
    }

    public void removeLicense(LincenseEntity lincenseEntity) {
        // The flag is cleared before dispatch, so the entity reads as unchecked whichever host, if
        // any, handles it.
        lincenseEntity.isCheck = false;
        if (getActivity() instanceof LicensePrintMainActivity) {
            ((LicensePrintMainActivity) getActivity()).removeLicense(lincenseEntity);
        }
        if (getActivity() instanceof WindowSupplementActivity) {
            EventBus.getDefault().post(new EventEntity<LincenseEntity>("remove_license", lincenseEntity));
        }
    }
}

/*
 * Shows one list of licences with check boxes and passes every check or uncheck up to the hosting
 * activity. newInstance packs the tab type, a check flag and the shared selection into the
 * arguments. onAttach takes the host as a LicenseSelectionListener. createAdapter builds a
 * LicenseSelectAdapter over the presenter's licence list, and the adapter's callbacks feed
 * notifySelected and notifyDeselected.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import base.BaseRecyclerAdapter;
import app.licence.entrust.LicenseSelectAdapter;
import app.licence.adapter.LicenseCheckListener;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

public class SelectAuthonLicenseFragment extends BaseRefreshPullRecyclerFragment<SelectAuthonLicenseFragmentPresenter> {

    private LicenseSelectAdapter adapter;
    /**
     * Stays null when the host does not implement LicenseSelectionListener; in that case checks
     * are not reported anywhere.
     */
    private LicenseSelectionListener listener;

    // Fragment 必须通过newInstance方法 ，bundle传值形式创建实例，不能使用构造传值
    public static SelectAuthonLicenseFragment newInstance(String type, boolean check, ArrayList<LincenseEntity> li) {
        Bundle args = new Bundle();
        args.putString("Type", type);
        args.putBoolean("check", check);
        args.putParcelableArrayList("data", li);
        SelectAuthonLicenseFragment fragment = new SelectAuthonLicenseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 确认宿主是否实现了回调接口
        if (getHostActivity() instanceof LicenseSelectionListener) {
            listener = (LicenseSelectionListener) getHostActivity();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.select_authon_license_fragment;
    }
    @Override
    protected void injectComponent() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getContext());
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Built only once and then reused, so later calls return the same adapter over the same
        // presenter list.
        if (adapter == null)
            adapter = new LicenseSelectAdapter(presenter.getLicenseList(), new LicenseCheckListener() {
                @Override
                public void onChecked(LincenseEntity lincenseEntity) {
                    notifySelected(lincenseEntity);
                }

                @Override
                public void onUnchecked(LincenseEntity lincenseEntity) {
                    notifyDeselected(lincenseEntity);
                }
            });

        return adapter;
    }

    /**
     * Ignores null entries and a missing listener; the type sent up is always an empty string.
     */
    public void notifySelected(LincenseEntity lincense) {
        if (lincense != null && listener != null) {
            listener.onLicenseSelected("", lincense);
        }
    }

    /**
     * Same guards as notifySelected, for unchecks.
     */
    public void notifyDeselected(LincenseEntity lincense) {
        if (lincense != null && listener != null) {
            listener.onLicenseDeselected("", lincense);
        }
    }

    /**
     * Contract for the host: the fragment calls onLicenseSelected on a check and
     * onLicenseDeselected on an uncheck, each time with the affected entry.
     */
    public interface LicenseSelectionListener {
        void onLicenseSelected(String type, LincenseEntity lincense);

        void onLicenseDeselected(String type, LincenseEntity lincense);
    }

}

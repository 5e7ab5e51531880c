/*
 * Shows one licence-list tab in a pull-to-refresh recycler, with a prompt header row at the top,
 * and passes row checks to the hosting LicensePrintMainActivity. The type given to newInstance is
 * carried in the argument bundle under "type". A check succeeds only when the host is that
 * activity and accepts it. An uncheck always clears the entity's isCheck flag, and it removes the
 * entity from the host's selection only when the host is that activity.
 */
package com.pelnetro.licence.ui.license.print;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.LincenseEntity;
import licence.ui.adapter.LicensePrintAdapter;
import licence.ui.adapter.LicensePrintViewHolder;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

public class LicensePrintListFragment extends BaseRefreshPullRecyclerFragment<LicensePrintListPresenter> {
    /**
     * The type goes into the arguments bundle rather than a field, so Android keeps it when it
     * recreates the fragment.
     */
    public static LicensePrintListFragment newInstance(int type) {
        LicensePrintListFragment licensePrintListFragment = new LicensePrintListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        licensePrintListFragment.setArguments(bundle);
        return licensePrintListFragment;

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

    private LicensePrintAdapter printAdapter;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Building the adapter only once keeps the header from being added again on later calls.
        if (printAdapter == null) {
            printAdapter = new LicensePrintAdapter(new LicensePrintViewHolder.PrintCheckListener() {
                @Override
                public boolean onCheck(LincenseEntity lincenseEntity) {
                    // A null entity returns false, the same answer as a refused check.
                    if (lincenseEntity != null) {
                        return checkLicense(lincenseEntity);
                    } else {
                        return false;
                    }
                }

                @Override
                public void onUncheck(LincenseEntity lincenseEntity) {
                    if (lincenseEntity != null) {
                        uncheckLicense(lincenseEntity);
                    }
                }
            });
            printAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener3() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int postion) {

                }
            });
            // The header gets an empty label; its visible text is set in initView.
            printAdapter.addHeaderView(new HeadVeiw(getContext(),""));
        }

        return printAdapter;
    }

    /**
     * Returns the host's answer, which is false once ten licences are already selected. Any other
     * host also gives false.
     */
    public boolean checkLicense(LincenseEntity checkedLicense) {
        if (getActivity() instanceof LicensePrintMainActivity) {
            return ((LicensePrintMainActivity) getActivity()).addLicense(checkedLicense);
        }
        return false;
    }

    public void uncheckLicense(LincenseEntity checkedLicense) {
        checkedLicense.isCheck = false;
        if (getActivity() instanceof LicensePrintMainActivity) {
            ((LicensePrintMainActivity) getActivity()).removeLicense(checkedLicense);
        }
    }

    /**
     * Header row that inflates lab_head_view into itself and fills its index text with a fixed
     * prompt.
     */
    public class HeadVeiw extends LinearLayout{

        private String label;
        private View view;

        public HeadVeiw(Context context, String label) {
            super(context);
            this.label = label;
            initView();
        }


        public void initView() {
            // With this as the root, the layout is attached as a child of the header, and the
            // returned view is the header itself.
            view = LayoutInflater.from(getContext()).inflate(R.layout.lab_head_view, this);
            TextView mindex = (TextView) view.findViewById(R.id.index);
            mindex.setText("请选择(可多选)");
        }
    }
}

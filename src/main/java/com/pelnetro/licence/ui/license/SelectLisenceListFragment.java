/*
 * One tab of the licence picker: a refreshable list whose LicenseSelectAdapter reports ticks and
 * unticks. These are passed on to the host activity with a key chosen from the presenter's type.
 * Tapping a row instead opens LicenseDetailsActivity for that licence. The host receives callbacks
 * only if it implements LicenseSelectionListener, which onAttach checks.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import base.BaseRecyclerAdapter;
import app.licence.adapter.LicenseCheckListener;

public class SelectLisenceListFragment extends BaseRefreshPullRecyclerFragment<SelectLisenceListPresenter>{

    /**
     * Implemented by the host activity; type is one of "lisence", "material" or "agency".
     */
    public interface LicenseSelectionListener {
        void onLicenseSelected(String type, LincenseEntity license);
        void onLicenseDeselected(String type, LincenseEntity license);
    }

    private LicenseSelectionListener listener;
    private LicenseSelectAdapter selectAdapter;

    /**
     * The type and check flag go into the arguments bundle under "Type" and "check", which Android
     * keeps when it recreates the fragment.
     */
    public static SelectLisenceListFragment newInstance(String type,boolean check){
        SelectLisenceListFragment fragment = new SelectLisenceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type",type);
        bundle.putBoolean("check",check);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 检查宿主Activity是否实现了该接口
        if (getActivity() instanceof LicenseSelectionListener) {
            listener = (LicenseSelectionListener) getActivity();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_lisence_list_fragment;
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
        // Made once and cached, so the check listener and item click are attached only on first
        // creation.
        if(selectAdapter == null) {
            selectAdapter = new LicenseSelectAdapter(new LicenseCheckListener() {
                @Override
                public void onChecked(LincenseEntity entity) {
                    notifySelected(entity);
                }

                @Override
                public void onUnchecked(LincenseEntity entity) {
                    notifyDeselected(entity);
                }
            });
            selectAdapter.setOnItemClickListener(this::onItemClick);
        }
        return selectAdapter;
    }

    private void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        // Opens details with the row's licenseId and stateKey and a null fourth argument.
        LicenseDetailsActivity.startWithContent(getActivity(),selectAdapter.getData().get(position).licenseId,
                selectAdapter.getData().get(position).stateKey,null);
    }
    
    public void notifySelected(LincenseEntity license) {
        if (license != null && listener != null) {
            String type = presenter.getType();
            if (type != null) {
                String typeKey;
                // "1" gives "lisence", "2" gives "material", and any other non-null type,
                // including "3", gives "agency"; a null type sends nothing.
                if (type.equals("1")) {
                    typeKey = "lisence";
                } else if (type.equals("2")) {
                    typeKey = "material";
                } else {
                    typeKey = "agency";
                }
                listener.onLicenseSelected(typeKey, license);
            }
        }
    }
    
    public void notifyDeselected(LincenseEntity license) {
        if (license != null && listener != null) {
            // Uses the same type-to-key mapping as notifySelected.
            String type = presenter.getType();
            if (type != null) {
                String typeKey;
                if (type.equals("1")) {
                    typeKey = "lisence";
                } else if (type.equals("2")) {
                    typeKey = "material";
                } else {
                    typeKey = "agency";
                }
                listener.onLicenseDeselected(typeKey, license);
            }
        }
    }
}

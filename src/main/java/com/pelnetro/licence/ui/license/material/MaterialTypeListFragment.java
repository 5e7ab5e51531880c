/*
 * Shows a refreshable list of materials under a header line of text. newInstance stores the given
 * type under "Type" in the fragment arguments. Tapping a row opens the detail screen for that
 * material. The row action opens the QR code screen with a QRData built from the material, and its
 * fields depend on the user's role type from the presenter. setHeadIndex updates the header text
 * after a short delay.
 */
package com.pelnetro.licence.ui.license.material;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.licence.adapter.MaterialAdapter;
import app.licence.adapter.MaterialListener;
import base.BaseRecyclerAdapter;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

public class MaterialTypeListFragment extends BaseRefreshPullRecyclerFragment<MaterialTypeListPresenter> {
    private MaterialAdapter materialAdapter;
    /**
     * Created in createAdapter, so setHeadIndex may only be called after the adapter has been
     * created.
     */
    private HeadVeiw headView;

    public static MaterialTypeListFragment newInstance(String type) {
        MaterialTypeListFragment fragment = new MaterialTypeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setHeadIndex(String index) {
        this.headView.setIndex(index);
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
        // The list uses WrapContentLinearLayoutManager as its layout manager.
        return new WrapContentLinearLayoutManager(getContext());
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
    }


    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // A new header view is made on every call, but it is attached to the adapter only in the
        // call that first creates the adapter.
        headView = new HeadVeiw(getContext());
        if (materialAdapter == null) {
            materialAdapter = new MaterialAdapter(new MaterialListener() {
                @Override
                public void onItemClick(View view, MaterialEntity materialEntity) {
                    MaterialDetailInfoActivity.start(getActivity(), materialEntity.materialId);
                }

                @Override
                public void onItemAction(View view, MaterialEntity materialEntity) {
                    QRData data = new QRData();
                    // Role types "1" and "5" get company type "3" and licenseApplica 1. Every
                    // other role instead gets the detail button; both cases mark the data as
                    // material and set the same title, id and name.
                    if (presenter.getRoleType().equals("1") || presenter.getRoleType().equals("5")) {
                        data.licenseIds = materialEntity.materialId;
                        data.licenseNames = materialEntity.materialName;
                        data.isMaterial = true;
                        data.titleName = "材料码";
                        data.mCompanyType = "3";
                        data.licenseApplica = 1;
                    } else {
                        data.isShowDatileBtn = true;
                        data.isMaterial = true;
                        data.titleName = "材料码";
                        data.licenseIds = materialEntity.materialId;
                        data.licenseNames = materialEntity.materialName;
                    }
                    // getHostActivity() is used here, while the row tap above passes
                    // getActivity().
                    QRCodeActivity.start(getHostActivity(), data);
                }

            });
            materialAdapter.addHeaderView(headView);
        }
        return materialAdapter;
    }

    /**
     * Inflates license_head_view into itself on a white background and keeps the text view with id
     * index.
     */
    public class HeadVeiw extends LinearLayout {
        private View headRoot;
        private TextView indexText;

        public HeadVeiw(Context context) {
            super(context);
            initView();
        }

        public void initView() {
            headRoot = LayoutInflater.from(getContext()).inflate(R.layout.license_head_view, this);
            headRoot.setBackgroundColor(Color.WHITE);
            indexText = headRoot.findViewById(R.id.index);
        }

        public void setIndex(String index) {
            // The text is set 500 ms later. The string is formatted from lince_size2 with the
            // theme colour as an int and the index, then rendered as HTML.
            indexText.postDelayed(new Runnable() {
                @Override
                @SuppressLint("StringFormatMatches")
                public void run() {
                    // Color.parseColor throws IllegalArgumentException if themeColor is not a
                    // colour string it recognises.
                    int parseColor = Color.parseColor(AppConstants.ThemeState.themeColor);
                    indexText.setText(Html.fromHtml(getResources().getString(R.string.lince_size2, parseColor, index)));
                }
            }, 500);
        }
    }
}

/*
 * Shows the host activity's licences as a paged, pull-to-refresh list. The presenter's theme
 * licence type picks the adapter: "1" builds a SelectableWhiteAdapter and any other value builds a
 * LicenseAdapter2. Both adapters share the host's licence list, a count header, and item clicks
 * that open LicenseDetailsActivity. Checking or unchecking an item is passed back to the host
 * activity. EventBus events either reload from the first page when the user changes or switch
 * selection mode for batch QR codes.
 */
package com.pelnetro.licence.ui.license;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import app.licence.adapter.LicenseAdapter2;
import app.licence.adapter.LicenseCheckListener;
import app.licence.adapter.SelectableWhiteAdapter;
import base.BaseRecyclerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SetEventBus
public class ProveLicenseListFragment extends BaseRefreshPullRecyclerFragment<ProveLicenseListPresenter> {


    @BindView(R.id.index)
    TextView mIndex;
    /**
     * Read from the "Type" argument in initPresenterData.
     */
    private String type;

    private SelectableWhiteAdapter checkAdapter;
    private LicenseAdapter2 normalAdapter;

    private HeadVeiw headView;
    private boolean isFirstLoad = true;
    int n;

    /**
     * Stores the type under "Type", the key initPresenterData reads back.
     */
    public static ProveLicenseListFragment newInstance(String type) {
        ProveLicenseListFragment fragment = new ProveLicenseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the one-argument form, and also stores the boolean under the "data" key.
     */
    public static ProveLicenseListFragment newInstance(String type, boolean isData) {
        ProveLicenseListFragment fragment = new ProveLicenseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        bundle.putBoolean("data", isData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lincese_list_fragment;
    }

    @Override
    protected void injectComponent() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initPresenterData(@Nullable Bundle savedInstanceState) {
        super.initPresenterData(savedInstanceState);
        type = getArguments().getString("Type");
    }


    /**
     * After the base retry, the presenter's paging is reset so the list reloads from the start.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        presenter.resetPage();
    }

    /**
     * "change_user" resets paging. "batch_qrcode" is handled only when the presenter's type is
     * "1": data "check" turns selection on, and any other data turns it off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresData(EventEntity eventEntity) {
        if (eventEntity != null && eventEntity.code.equals("change_user"))
            presenter.resetPage();
        else if (eventEntity != null && eventEntity.code.equals("batch_qrcode") && presenter.getType().equals("1")) {
            // This branch must match the one in createAdapter, because only the adapter for the
            // current theme type is ever created.
            if (presenter.getThemeLicenseType().equals("1")) {
                if (eventEntity.data.equals("check"))
                    checkAdapter.setSelectable(true);
                else checkAdapter.setSelectable(false);
            } else {
                if (eventEntity.data.equals("check"))
                    normalAdapter.setCheckable(true);
                else normalAdapter.setCheckable(false);
            }

        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getContext());
    }

    /**
     * Does nothing until createAdapter has built the header view.
     */
    public void setHeadIndex(String size) {
        if (headView != null) headView.setIndex(size);
    }

    /**
     * Each adapter is created only once and shares the host's licence list. The first argument
     * tells it whether the host is a WindowSupplementActivity, and the listener routes check
     * changes to the host.
     */
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        try {
            headView = new HeadVeiw(getContext());
            if (presenter.getThemeLicenseType().equals("1")) {
                if(checkAdapter==null){
                    checkAdapter=new SelectableWhiteAdapter(getActivity() instanceof WindowSupplementActivity,createAdapterListener(),getLicenseList());
                    checkAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener3() {
                        @Override
                        public void onItemClick(BaseRecyclerAdapter baseQuickAdapter, View view, int i) {
                            // Guards against missing data or a null item before opening the
                            // details with the item's licenseId and stateKey.
                            if (checkAdapter.getData() != null && checkAdapter.getData().get(i) != null) {
                                LicenseDetailsActivity.startWithData(getActivity(), checkAdapter.getData().get(i).licenseId, checkAdapter.getData().get(i).stateKey, true);
                            }
                        }
                    });
                    checkAdapter.addHeaderView(headView);
                }
            } else {
                if(normalAdapter==null){
                    normalAdapter=new LicenseAdapter2(getActivity() instanceof WindowSupplementActivity,createAdapterListener(),getLicenseList());
                    normalAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener3() {
                        @Override
                        public void onItemClick(BaseRecyclerAdapter baseQuickAdapter, View view, int i) {
                            if (normalAdapter.getData() != null && normalAdapter.getData().get(i) != null) {
                                LicenseDetailsActivity.startWithData(getActivity(), normalAdapter.getData().get(i).licenseId, normalAdapter.getData().get(i).stateKey, true);
                            }
                        }
                    });
                    normalAdapter.addHeaderView(headView);
                }
            }
        } catch (Exception e) {
            return null;
        }
        // Returns the adapter that matches the current theme type.
        return presenter.getThemeLicenseType().equals("1") ?checkAdapter : normalAdapter;
    }

    /**
     * Forwards check changes from the adapter to notifyLicenseSelected and notifyLicenseChanged.
     */
    public LicenseCheckListener createAdapterListener() {
        return new LicenseCheckListener() {
            @Override
            public void onChecked(LincenseEntity lincenseEntity) {
                notifyLicenseSelected(lincenseEntity);
            }

            @Override
            public void onUnchecked(LincenseEntity lincenseEntity) {
                notifyLicenseChanged(lincenseEntity);
            }
        };
    }

    /**
     * The host is reached through getActivity(). This returns null for any host other than
     * LicenseClassifyActivity or ProveClassifyActivity.
     */
    public ArrayList<LincenseEntity> getLicenseList() {
        if (getActivity() instanceof LicenseClassifyActivity) {
            return ((LicenseClassifyActivity) getActivity()).getLicenses();
        } else if (getActivity() instanceof ProveClassifyActivity) {
            return ((ProveClassifyActivity) getActivity()).getLicenseList();
        }
        return null;
    }

    /**
     * Adds the licence to the host's list. Hosts other than the two handled classes are ignored.
     */
    public void notifyLicenseSelected(LincenseEntity model) {
        if (getActivity() instanceof LicenseClassifyActivity) {
            ((LicenseClassifyActivity) getActivity()).addLicense(model);
        } else if (getActivity() instanceof ProveClassifyActivity) {
            ((ProveClassifyActivity) getActivity()).addLicense(model);
        }
    }

    /**
     * An unchecked licence is removed from LicenseClassifyActivity's list. Hosts outside the two
     * handled classes are ignored.
     */
    public void notifyLicenseChanged(LincenseEntity model) {
        if (getActivity() instanceof LicenseClassifyActivity) {
            ((LicenseClassifyActivity) getActivity()).removeLicense(model);
        } else if (getActivity() instanceof ProveClassifyActivity) {
            ((ProveClassifyActivity) getActivity()).addLicense(model);
        }
    }

    /**
     * List header that shows the licence count in the theme colour.
     */
    public class HeadVeiw extends LinearLayout {

        private TextView indexText;
        private View rootView;

        public HeadVeiw(Context context) {
            super(context);
            initView();
        }

        public void initView() {
            // Inflating with this view as root attaches the layout as a child and returns this
            // view, so rootView is the header itself.
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.license_head_view, this);
            indexText = (TextView) rootView.findViewById(R.id.index);
        }

        public void setIndex(final String index) {
            // The text is set 500 ms later on the UI thread. Each call schedules its own update,
            // so the most recently posted call is the one left showing.
            indexText.postDelayed(new Runnable() {
                @Override
                @SuppressLint("StringFormatMatches")
                public void run() {
                    // Fills the lince_size2 string with the parsed theme colour integer and the
                    // count, then renders it as HTML. parseColor throws if themeColor cannot be
                    // parsed.
                    indexText.setText(Html.fromHtml(getResources()
                            .getString(R.string.lince_size2, Color.parseColor(AppConstants.ThemeState.themeColor),
                                    index)));
                }
            }, 500L);

        }
    }
}

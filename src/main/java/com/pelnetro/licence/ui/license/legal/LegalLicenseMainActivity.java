/*
 * Activity screen that shows an organisation's licence, card-wallet, proof and material summaries,
 * each with a count label and a list. A presenter fills it through the public methods: setCounts
 * stores the four totals that both set the labels and gate the click-through screens, while list
 * data arrives either as ready-made child views (addZZView, addKBView) or as entity lists bound to
 * recycler adapters. The licence and wallet sections each swap between a plain LinearLayout and a
 * recycler view, so only one of the two is visible at a time. Pull-to-refresh and the empty-state
 * toggle wrap the whole content. The materials section starts as a 3-column grid and is switched
 * to a vertical list by updateMaterialList before showLinearMaterials is used.
 */
package com.pelnetro.licence.ui.license.legal;

import base.BaseRecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.UserRole;
import com.pelnetro.licence.ui.dialog.CreateMaterialDialog;
import com.pelnetro.licence.ui.license.LicenseClassifyActivity;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.ui.license.ProveClassifyActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.license.material.MaterialListActivity;
import com.pelnetro.licence.ui.zxing.ZxingActivity;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.view.AdapterConflictsScrollView;
import com.pelnetro.licence.view.ScrollGridLayoutManager;
import com.pelnetro.licence.view.XRecyclerView;
import com.pelnetro.licence.view.img.ZZImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import app.licence.adapter.KabaoWhiteAdapter;
import app.licence.adapter.ZjbMaterialAdapter;

/**
 * 法人证照首页
 */

public class LegalLicenseMainActivity extends BaseActivity<LegalLicensePresenter> {

    @BindView(R.id.orgName)
    TextView orgName;
    @BindView(R.id.headView)
    LinearLayout mHeadView;
    @BindView(R.id.titleTv)
    LinearLayout titleTv;
    @BindView(R.id.lincenseLayout)
    LinearLayout mLincenseLayout;
    @BindView(R.id.laobaoLayout)
    LinearLayout mLaobaoLayout;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.srcoll)
    AdapterConflictsScrollView mSrcoll;
    @BindView(R.id.licenSize)
    TextView mLicenSize;
    @BindView(R.id.cardSize)
    TextView mcardSize;
    @BindView(R.id.zmSize)
    TextView mZmSize;
    @BindView(R.id.clSize)
    TextView mClSize;
    @BindView(R.id.lincenseScroLayout)
    XRecyclerView mLincenseScroLayout;
    @BindView(R.id.kaobaoScroLayout)
    XRecyclerView mKaobaoScroLayout;
    @BindView(R.id.noDataLayout)
    LinearLayout mNoDataLayout;
    @BindView(R.id.zzImg1)
    ZZImageView zzImg;
    @BindView(R.id.kabao)
    ZZImageView kabao;
    @BindView(R.id.zhengming)
    ZZImageView zhengming;
    @BindView(R.id.licenseLayout)
    LinearLayout mLicenseLayout;
    @BindView(R.id.proveLayout)
    LinearLayout mProveLayout;
    @BindView(R.id.provLayout)
    LinearLayout mCardLicenseLayout;
    @BindView(R.id.cardRecycle)
    XRecyclerView mCardRecycle;
    @BindView(R.id.materialList)
    XRecyclerView mMaterialList;
    @BindView(R.id.noMaterialLayout)
    LinearLayout mNoMaterialLayout;

    /**
     * All three grid adapters are created in initView, so they are non-null once the view is set
     * up; the number passed to each constructor differs per section.
     */
    private KabaoWhiteAdapter licenseAdapter; // 证照列表
    private KabaoWhiteAdapter kabaoAdapter; // 卡包列表
    private KabaoWhiteAdapter materialGridAdapter; // 材料列表
    /**
     * Created lazily by initLinearMaterialAdapter; stays null until updateMaterialList runs with a
     * positive type and an isFaren other than "1".
     */
    private ZjbMaterialAdapter materialLinearAdapter; // 材料列表

    /**
     * Parsed totals from setCounts; a click handler opens its list screen only when the matching
     * count is above zero, so all stay 0 until setCounts is called.
     */
    private int licenseCount, // 证照数量
            proveCount, // 证明数量
            kaobaoCount, // 卡包数量
            materialCount; // 材料数量

    public static void start(Context context) {
        context.startActivity(new Intent(context, LegalLicenseMainActivity.class));
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectLegalLicenseMainActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.faren_license_fragment;
    }

    @OnClick(R.id.sacn)
    public void sacn(){
        ZxingActivity.start(this);
    }

    @Override
    public void initView() {
        // Expects themeColor to be a string Color.parseColor accepts (for example "#RRGGBB");
        // anything else throws IllegalArgumentException here.
        titleTv.setBackgroundColor(Color.parseColor(AppConstants.ThemeState.themeColor));
        setRefreshHeaderView(mPtrFrameLayout);
        // checkCanDoRefresh allows the pull only when the scroll view is already at the top, so
        // dragging down mid-page scrolls instead of refreshing. onRefreshBegin closes the header
        // at once and then asks the presenter to reload the page.
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPtrFrameLayout.refreshComplete();
                presenter.loadMainData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !canChildScrollUp(mSrcoll);
            }
        });
        // Material Grid Adapter
        materialGridAdapter = new KabaoWhiteAdapter(3);
        mMaterialList.setAdapter(materialGridAdapter);
        mMaterialList.setLayoutManager(new ScrollGridLayoutManager(this, 3));
        // License Adapter
        licenseAdapter = new KabaoWhiteAdapter(2);
        mLincenseScroLayout.setAdapter(licenseAdapter);
        mLincenseScroLayout.setLayoutManager(new ScrollGridLayoutManager(this, 3));
        // Kabao Adapter
        kabaoAdapter = new KabaoWhiteAdapter(1);
        mKaobaoScroLayout.setAdapter(kabaoAdapter);
        mKaobaoScroLayout.setLayoutManager(new ScrollGridLayoutManager(this, 3));

        // The proof card section starts hidden, so its click handler cannot fire until something
        // makes it visible again.
        mCardLicenseLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        UserRole currentUserRole = presenter.getCacheUtil().getUserRole();
        if (currentUserRole != null && !TextUtils.isEmpty(currentUserRole.name)) {
            // A role code of "5" gets the administrator suffix. It is appended to the name field
            // of the UserRole object returned by the cache, so that object is changed in place.
            if (currentUserRole.roleCode.equals("5")) {
                currentUserRole.name += "(管理员)";
            }
            orgName.setText(currentUserRole.name);
        }
    }

    public void applyImageColor(int color) {
        zzImg.setImageColor(color);
        zhengming.setImageColor(color);
        kabao.setImageColor(color);
    }

    public void clearAllViews() {
        mLaobaoLayout.removeAllViews();
        mLincenseLayout.removeAllViews();
        mKaobaoScroLayout.removeAllViews();
    }

    /**
     * isShown is true only when the layout and all of its ancestors are visible. The first call
     * switches the licence section from the recycler to the plain layout; later calls only append.
     */
    public void addZZView(View zzView) {
        if (mLincenseLayout.isShown()) {
            // do nothing
        } else {
            mLincenseScroLayout.setVisibility(View.GONE);
            mLincenseLayout.setVisibility(View.VISIBLE);
        }
        mLincenseLayout.addView(zzView);
    }

    public void addKBView(View kaobaoView) {
        if (mLaobaoLayout.isShown()) {
            // do nothing
        } else {
            mKaobaoScroLayout.setVisibility(View.GONE);
            mLaobaoLayout.setVisibility(View.VISIBLE);
        }
        mLaobaoLayout.addView(kaobaoView);
    }

    /**
     * Data and the click listener are applied only when the recycler is not already shown. A
     * second call while it is visible leaves the earlier list in place, unlike showKaobaoList,
     * which sets the data on every call.
     */
    public void showLicenseList(List<LincenseEntity> dataList) {
        if (mLincenseScroLayout.isShown()) {
            // do nothing
        } else {
            mLincenseLayout.setVisibility(View.GONE);
            mLincenseScroLayout.setVisibility(View.VISIBLE);
            licenseAdapter.setData(dataList);
            licenseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener3() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View holder, int position) {
                    // Ignores taps when the adapter has no data or no user is logged in. Otherwise
                    // it opens the details screen with the item's id and state key, and passes
                    // true only when the item's category is "2".
                    if (licenseAdapter.getData() == null || presenter.getCurrentUser() == null)
                        return;
                    LogUtils2.logError("sssssss1 category："+licenseAdapter.getData().get(position).category);
                    LicenseDetailsActivity.startWithInType(LegalLicenseMainActivity.this, licenseAdapter.getData().get(position).licenseId,
                            licenseAdapter.getData().get(position).stateKey, licenseAdapter.getData().get(position).category.equals("2"));
                }
            });
        }
    }

    public void showKaobaoList(List<LincenseEntity> dataList) {
        if (mKaobaoScroLayout.isShown()) {
            // do nothing
        } else {
            mLaobaoLayout.setVisibility(View.GONE);
            mKaobaoScroLayout.setVisibility(View.VISIBLE);
        }
        // The list and the listener are replaced on every call, even when the recycler was already
        // visible.
        kabaoAdapter.setData(dataList);
        kabaoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener3() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View holder, int position) {
                if (kabaoAdapter.getData() == null || presenter.getCurrentUser() == null)
                    return;
                LogUtils2.logError("sssssss2 category："+kabaoAdapter.getData().get(position).category);
                LicenseDetailsActivity.startWithInType(LegalLicenseMainActivity.this, kabaoAdapter.getData().get(position).licenseId,
                        kabaoAdapter.getData().get(position).stateKey, kabaoAdapter.getData().get(position).category.equals("2"));
            }
        });
    }

    public void addHeadView(View headView) {
        if (headView != null) {
            mHeadView.addView(headView);
        }
    }

    public void clearHeadView() {
        mHeadView.removeAllViews();
    }

    public void setListsVertical() {
        mLincenseLayout.setOrientation(LinearLayout.VERTICAL);
        mLaobaoLayout.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Null or empty strings count as 0, and text that is not an integer throws
     * NumberFormatException. The label shows the raw string rather than the parsed number: "12"
     * gives licenseCount 12 and the label "查看全部(12)", "" gives 0 and "暂无", and "007" gives 7 but
     * is shown as "查看全部(007)".
     */
    public void setCounts(
            String licenseCountValue,
            String kaobaoCountValue,
            String proveCountValue,
            String materialCountValue
    ) {
        licenseCount = Integer.parseInt(TextUtils.isEmpty(licenseCountValue) ? "0" : licenseCountValue);
        kaobaoCount = Integer.parseInt(TextUtils.isEmpty(kaobaoCountValue) ? "0" : kaobaoCountValue);
        proveCount = Integer.parseInt(TextUtils.isEmpty(proveCountValue) ? "0" : proveCountValue);
        materialCount = Integer.parseInt(TextUtils.isEmpty(materialCountValue) ? "0" : materialCountValue);

        mLicenSize.setText(licenseCount == 0 ? "暂无" : "查看全部(" + licenseCountValue + ")");
        mcardSize.setText(kaobaoCount == 0 ? "暂无" : "查看全部(" + kaobaoCountValue + ")");
        mZmSize.setText(proveCount == 0 ? "暂无" : "查看全部(" + proveCountValue + ")");
        mClSize.setText(materialCount == 0 ? "暂无" : "查看全部(" + materialCountValue + ")");
    }

    @OnClick(R.id.licenseTitle)
    public void startLicenseClass() {
        if (licenseCount > 0) {
            LicenseClassifyActivity.start(this, true, "ZJB");
        }
    }

    @OnClick(R.id.kaobaolayout)
    public void startKaobaoList() {
        if (kaobaoCount > 0) {
            ProveClassifyActivity.startWithData(this, true);
        }
    }

    /**
     * Bound to the proof card layout, which initView hides, so this handler does not run while
     * that layout stays gone.
     */
    @OnClick(R.id.provLayout)
    public void startProveClassfiy() {
        if (proveCount > 0) {
            KaoBaoClassifyActivity.start(this);
        }
    }

    /**
     * Always opens the create-material dialog; it is not gated by materialCount.
     */
    @OnClick(R.id.noMaterialLayout)
    public void noMaterialLayout() {
        CreateMaterialDialog materialDialog = new CreateMaterialDialog(this);
        AppConstants.debugMode = true;
        materialDialog.show();
    }

    @OnClick(R.id.clSize)
    public void showMaterialList() {
        if (materialCount > 0) {
            MaterialListActivity.start(this, "");
        }
    }

    @OnClick(R.id.open)
    public void realName() {
        verifyRealName();
    }

    public void finishRefresh() {
        mPtrFrameLayout.refreshComplete();
    }

    /**
     * The empty-state layout and the pull-to-refresh frame are mutually exclusive, so hiding the
     * frame also hides every section inside it.
     */
    public void setDataVisible(boolean isVisible) {
        if (isVisible) {
            mNoDataLayout.setVisibility(View.GONE);
            mPtrFrameLayout.setVisibility(View.VISIBLE);
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mPtrFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 实名认证 ( Verify RealName )
     */
    public void verifyRealName() {
        // Without a network connection, only a tip is shown and onRealNameVerified is not called.
        if (NetworkUtil.isNetworkAvailable()) {
            onRealNameVerified();
        } else {
            NetworkUtil.showNoNetworkTip();
        }
    }

    public void onRealNameVerified() {
    }

    /**
     * A positive type shows the material list and may switch it to the vertical adapter; zero or a
     * negative type hides the list and leaves its adapter unchanged.
     */
    public void updateMaterialList(int type, String isFaren) {
        if (type > 0) {
            mMaterialList.setVisibility(View.VISIBLE);
            initLinearMaterialAdapter(isFaren);
        } else {
            mMaterialList.setVisibility(View.GONE);
        }
    }

    private void initLinearMaterialAdapter(String isFaren) {
        // An isFaren of "1" keeps the 3-column grid adapter from initView. Any other value,
        // including null, installs the vertical adapter once; later calls reuse it because of the
        // null check.
        if ("1".equals(isFaren)) {
            // do nothing
        } else {
            if (materialLinearAdapter == null) {
                materialLinearAdapter = new ZjbMaterialAdapter(0);
                // This replaces the grid adapter on the same recycler, so after the switch
                // showGridMaterials updates an adapter that is no longer attached to any view.
                mMaterialList.setAdapter(materialLinearAdapter);
                mMaterialList.setLayoutManager(new LinearLayoutManager(this));
            }
        }
    }

    /**
     * Requires updateMaterialList to have created materialLinearAdapter first; if it has not, the
     * call throws NullPointerException. Tapping an item opens the material's detail screen by its
     * materialId.
     */
    public void showLinearMaterials(List<LincenseEntity> dataList) {
        materialLinearAdapter.setData(dataList);
        materialLinearAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener3() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View holder, int position) {
                if (materialLinearAdapter.getData() == null || presenter.getCurrentUser() == null)
                    return;
                MaterialDetailInfoActivity.start(LegalLicenseMainActivity.this, materialLinearAdapter.getData().get(position).materialId);
            }
        });
    }

    /**
     * Updates the grid adapter created in initView; it is visible only while
     * initLinearMaterialAdapter has not swapped in the vertical adapter.
     */
    public void showGridMaterials(List<LincenseEntity> dataList) {
        materialGridAdapter.setData(dataList);
        materialGridAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener3() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View holder, int position) {
                if (materialGridAdapter.getData() == null || presenter.getCurrentUser() == null)
                    return;
                MaterialDetailInfoActivity.start(LegalLicenseMainActivity.this, materialGridAdapter.getData().get(position).materialId);
            }
        });
    }
}

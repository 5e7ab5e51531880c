/*
 * Lists licence delegations in a pull-to-refresh fragment and turns taps in the list into
 * presenter calls or navigation. newInstance stores a type string and a flag in the arguments. The
 * presenter's getType sets the adapter mode and decides where a tapped licence leads. showLicenses
 * shows the empty state when no licences are given, and otherwise fills the list with one entry
 * per licence. switchFirstTab and switchSecondTab push counts to the hosting
 * LicenceAuthoneActivity, and confirmRevoke asks for confirmation before revoking a delegation.
 */
package com.pelnetro.licence.ui.enterprise;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.entity.AuthLicenseEntity;
import com.pelnetro.licence.entity.CompanyLicenseEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.ui.license.licenseAuth.FaRenAuthorDetailActivity;
import com.pelnetro.licence.ui.license.licenseAuth.LicenceAuthoneActivity;
import com.pelnetro.licence.ui.windowauth.LicenseSelectListener;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;
import com.pelnetro.licence.view.XRecyclerView;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import app.licence.manage.AuthLicenseAdapter;
import base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 证照委托列表
 */
public class AuthLicenseFragment extends BaseRefreshPullRecyclerFragment<AuthLicensePresenter> {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    XRecyclerView authLicenseList;
    private AuthLicenseAdapter authLicenseAdapter;
    /**
     * 证照委托信息
     */
    private CompanyLicenseEntity companyLicense;



    /**
     * The type goes under the key "Type" and the flag under "data"; whatever reads the arguments
     * must use these exact keys.
     */
    public static AuthLicenseFragment newInstance(String type, boolean data) {
        AuthLicenseFragment fragment = new AuthLicenseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        bundle.putBoolean("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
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
     * 显示证照信息
     */
    public void showLicenses(CompanyLicenseEntity companyLicense) {
        // 判断数据是否为空
        if (companyLicense == null || companyLicense.serviceList.size() <= 0) {
            // Returns before companyLicense is stored, so the field keeps the previous data when
            // an empty result arrives.
            showState(TYPE_EMPTY);
            return;
        }
        // 保存证照信息
        this.companyLicense = companyLicense;
        // 更新证照列表
        List<AuthLicenseEntity> licenses = new ArrayList<>();
        // One new AuthLicenseEntity is added per item in serviceList, so three licences give three
        // list entries.
        for (CompanyLicenseEntity.LicenseList license : companyLicense.serviceList) {
            licenses.add(new AuthLicenseEntity());
        }
        setRefreshData(licenses);
    }
    /**
     * 更新委托给他人的证照数量
     * @param licenseSize 证照委托数量
     */
    public void switchFirstTab(int licenseSize) {
        ((LicenceAuthoneActivity) getActivity()).setSentToOthersCount(licenseSize);
    }

    /**
     * 更新委托给我的证照数量
     * @param licenseSize 证照委托数量
     */
    public void switchSecondTab(int licenseSize) {
        ((LicenceAuthoneActivity) getActivity()).setSentToMeCount(licenseSize);
    }


    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Built once, and presenter.getType() is read only at construction, so a later change of
        // type does not reach the adapter.
        if(authLicenseAdapter == null) {
            authLicenseAdapter = new AuthLicenseAdapter(new LicenseSelectListener() {
                @Override
                public void onLicenseSelected(LincenseEntity license) {

                    // Type "0" opens the delegation detail by detailId. Any other type opens
                    // licence details, and only for a licence whose stateKey is "1".
                    if(presenter.getType().equals("0")){
                        FaRenAuthorDetailActivity.start(getActivity(),presenter.getType(),license.detailId);
                    }else{

                        if(license.stateKey.equals("1")){
                            // An empty companyId opens the personal variant; otherwise the company
                            // variant is opened with that id.
                            if(StringUtils2.isEmpty(license.companyId)){
                                // 进入证照详情
                                LicenseDetailsActivity.startForPerson(getActivity(), license.licenseId, license.stateKey, true,license);
                            }else{
                                // 进入证照详情
                                LicenseDetailsActivity.startForCompany(getActivity(), license.licenseId, true,license.companyId,license, true);
                            }
                        }else{
                            // Shown for every stateKey other than "1".
                            ToastUtil.showToast("异常证照无法查看");
                        }
                    }

                }

                @Override
                public void onIdSelected(String licenseId) {

                    // Selecting and removing an id both call issueLicense with that id and differ
                    // only in the second argument, "1,0" versus "1,1".
                    presenter.issueLicense(licenseId, "1,0");
                }

                @Override
                public void onIdRemoved(String licenseId) {

                    presenter.issueLicense(licenseId, "1,1");
                }

                @Override
                public void onStatusChanged(int position, String licenseId) {
                    // Picks the name for the dialog: client if it is non-empty, else companyName
                    // if non-empty, else userName. For example, an empty client and company "X"
                    // give "X".
                    AuthLicenseEntity.AuthLicense authLicense = authLicenseAdapter.getData().get(position);
                    String client = TextUtils.isEmpty(authLicense.client) ? (TextUtils.isEmpty(authLicense.companyName)
                            ? authLicense.userName : authLicense.companyName) : authLicense.client;
                    // 撤回授权
                    confirmRevoke(client, licenseId);
                }
            }, presenter.getType());
        }
    return authLicenseAdapter;
    }


    /**
     * 显示撤回证照
     */
    public void confirmRevoke(String name, String licenseId) {
        // As in the administrator list, the "ok" slot reads 取消 and does nothing, and the "cancel"
        // slot reads 确定 and calls revokeLicense. The title is kept visible but set to an empty
        // string.
        new ZDDialog.Builder(getContext())
                .setBannerVisible(false)
                .setTitleVisible(true).setTitleGravity(Gravity.CENTER)
                .setTitleTextSize(16.0F)
                .setTitle("").setContentTextSize(14.0F)
                .setContentText("确定撤销委托给" + name + "所有证照吗？")
                .setContentGravity(Gravity.CENTER).setContentTextColor("#666666")
                .setOkText("取消").setOkTextSize(16)
                .setOkTextColor("#191919")
                .setCancelText("确定").setCancelTextSize(16)
                .setCancelTextColor(AppConstants.ThemeState.themeColor)
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onCancelClick(View view) {
                        // 撤销证照
                        presenter.revokeLicense(licenseId);
                    }
                }).create();
    }
}

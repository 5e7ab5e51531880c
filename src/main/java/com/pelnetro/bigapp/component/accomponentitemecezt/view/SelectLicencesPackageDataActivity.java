/*
 * Shows the user's own licenses in three sections (licenses, proofs and cards), lets the user tick
 * entries from any section, and returns them to the calling screen after a download authorisation
 * succeeds. onCreate shows a loading view and runs the shared licence initialisation. Its
 * user-card success callback passes the user id and app name to fetch the package data, then
 * renders each non-empty section into its own container. All sections write into the one
 * chooseLicenseMap through their row check images. The confirm button runs the initialisation
 * again, builds a download request from the map, and on success sets RESULT_OK with the chosen
 * entities as JSON and finishes.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentitemecezt.R;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.LincenseDown;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.LincenseEntity;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.SelectLicencesDTO;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.UserCardInfoDTO;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpApi;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.SystemInfo;
import com.pelnetro.licence.entity.UserInfo;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择我的证照页面
 */
public class SelectLicencesPackageDataActivity extends CommonActivity {

    /**
     * Ticked entries from all three sections, keyed by license id, in tick order. An id that
     * appears in two sections occupies a single slot: ticking it in one section replaces the
     * entity but keeps its position, and unticking it in either section removes it, even while the
     * other row still shows as checked.
     */
    private Map<String, LincenseEntity> chooseLicenseMap = new LinkedHashMap<>();

    /**
     * callBackExtraParam is stored in the launch intent and echoed unchanged in the result intent,
     * so the caller can tell which request the result belongs to.
     */
    public static void  startAction(Activity activity, String callBackExtraParam, int requestCode) {
        Intent intent = new Intent(activity, SelectLicencesPackageDataActivity.class);
        intent.putExtra("callBackExtraParam", callBackExtraParam);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_licence);
        setCenterTitle("我的证照");

        // The loading view is hidden on a null user card, on init failure, and on fetch success or
        // failure.
        showLoadingView();
        // Here the user-card overload does the work, because fetching the package data needs the
        // user id. The no-argument success() is empty.
        MyLicencesFragment.DzzzLicenseInit(
                mCommonActivity,
                new MyLicencesFragment.LicencesResultHandler() {
                    @Override
                    public void success(UserCardInfoDTO userCardInfoDTO) {
                        // Without a user card nothing can be fetched, so loading ends and all
                        // sections stay as inflated.
                        if (userCardInfoDTO == null) {
                            hideLoadingView();
                            return;
                        }

                        UserInfo userInfo = new UserInfo(userCardInfoDTO.getUserId());
                        SystemInfo systemInfo = new SystemInfo(getAppName(mCommonActivity));
                        // 获取证照包数据
                        Dzzz.getLicensePackageData(mCommonActivity, GsonUtil.getJsonStr(userInfo), GsonUtil.getJsonStr(systemInfo), new DzzzCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                // The response string is parsed as one SelectLicencesDTO that
                                // holds the three section lists.
                                SelectLicencesDTO selectLicencesDTO = GsonUtil.jsonToBean(data.toString(), SelectLicencesDTO.class);
                                hideLoadingView();

                                // Each section is tested on its own: the section wrapper, its
                                // service list and a non-zero size must all be present. If any is
                                // missing or empty, that section's title block is hidden and the
                                // other sections still render.
                                if (selectLicencesDTO.getLicenseList() != null && selectLicencesDTO.getLicenseList().getServiceList() != null && selectLicencesDTO.getLicenseList().getServiceList().size() > 0) {
                                    renderData(findViewById(R.id.license_list_ll), selectLicencesDTO.getLicenseList().getServiceList());
                                } else {
                                    findViewById(R.id.license_list_title_ll).setVisibility(View.GONE);
                                }
                                if (selectLicencesDTO.getProveList() != null && selectLicencesDTO.getProveList().getServiceList() != null && selectLicencesDTO.getProveList().getServiceList().size() > 0) {
                                    renderData(findViewById(R.id.license_prove_ll), selectLicencesDTO.getProveList().getServiceList());
                                } else {
                                    findViewById(R.id.license_prove_title_ll).setVisibility(View.GONE);
                                }
                                if (selectLicencesDTO.getCardList() != null && selectLicencesDTO.getCardList().getServiceList() != null && selectLicencesDTO.getCardList().getServiceList().size() > 0) {
                                    renderData(findViewById(R.id.license_card_ll), selectLicencesDTO.getCardList().getServiceList());
                                } else {
                                    findViewById(R.id.license_card_title_ll).setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFail(DzzzException e) {
                                hideLoadingView();
                                // On failure only the loading view is hidden and a log line is
                                // written. No placeholder is shown here.
                                L.i("获取证件包数据集失败");
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        hideLoadingView();
                    }

                    @Override
                    public void success() {
                    }
                },
                "");

        findViewById(R.id.confirm_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked, a toast is shown and no initialisation or request starts.
                if (chooseLicenseMap.size() == 0) {
                    ToastUtils.show(mCommonActivity, "请选择证照");
                    return;
                }

                //下载
                MyLicencesFragment.DzzzLicenseInit(
                        mCommonActivity,
                        new MyLicencesFragment.LicencesResultHandler() {
                            @Override
                            public void success(UserCardInfoDTO userCardInfoDTO) {
                                // A null user card ends the click with no message and no dialog.
                                if (userCardInfoDTO == null) {
                                    return;
                                }

                                UserInfo userInfo = new UserInfo(userCardInfoDTO.getUserId());
                                SystemInfo systemInfo = new SystemInfo(getAppName(mCommonActivity));
                                // One LincenseDown is built per ticked entity, in map order,
                                // copying its category, license id and name. The section an entry
                                // came from is not recorded apart from its category.
                                List<LincenseDown> lincenseDown = new ArrayList<>();
                                LincenseDown down = null;
                                for (LincenseEntity licenseEntity : chooseLicenseMap.values()) {
                                    down = new LincenseDown();
                                    down.setCategory(licenseEntity.getCategory());
                                    down.setCertificateIdentifier(licenseEntity.getLicenseId()); // 证照标识符
                                    down.setCertificateName(licenseEntity.getLicenseName());// 证照名称
                                    lincenseDown.add(down);
                                }

                                // 授权下载
                                AppHttpApi api = new AppHttpApi();
                                // The dialog is shown only if showProgressDialog returned one.
                                final Dialog processLoadingDialog = api.showProgressDialog(mCommonActivity, "", 0);
                                if (null != processLoadingDialog) {
                                    processLoadingDialog.show();
                                }
                                Dzzz.licenseFileDownloadAuth(mCommonActivity, GsonUtil.getJsonStr(userInfo), GsonUtil.getJsonStr(systemInfo), GsonUtil.getJsonStr(lincenseDown), new DzzzCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        processLoadingDialog.cancel();
                                        if (null != data) {
                                            // The same response string becomes the content of
                                            // every chosen entity. For example, ticking one card
                                            // and one proof gives both identical content. A null
                                            // response leaves their content unchanged.
                                            for (LincenseEntity licenseEntity : chooseLicenseMap.values()) {
                                                licenseEntity.setContent(data.toString());
                                            }
                                        }

                                        Intent intent = new Intent();
                                        // KEY_DATA is the JSON of the chosen entities after
                                        // content was set, listed in tick order across sections.
                                        intent.putExtra("KEY_DATA", GsonUtil.getJsonStr(chooseLicenseMap.values()));
                                        intent.putExtra("callBackExtraParam", getIntent().getStringExtra("callBackExtraParam"));
                                        setResult(Activity.RESULT_OK, intent);
                                        ToastUtils.show(mCommonActivity, "提交成功~");

                                        // finish() follows setResult so the result reaches the
                                        // caller's onActivityResult.
                                        finish();
                                    }

                                    @Override
                                    public void onFail(DzzzException e) {
                                        // On failure the dialog closes and the selection is kept,
                                        // so confirm can be pressed again.
                                        processLoadingDialog.cancel();
                                        L.i("获取下载权失败");
                                    }
                                });
                            }

                            @Override
                            public void onFail() {

                            }

                            @Override
                            public void success() {
                            }

                        },
                        null
                );
            }
        });
    }

    /**
     * Replaces the contents of one section container with a checkable row per entity. It is called
     * once per non-empty section, each time with a different container.
     */
    private void renderData(LinearLayout layout, List<LincenseEntity> data) {
        if (data == null | data.size() <= 0) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(mCommonActivity);
        // Clearing first makes a repeat call for the same container replace its rows rather than
        // add to them.
        layout.removeAllViews();

        for (final LincenseEntity serviceEntity : data) {
            View view = inflater.inflate(R.layout.item_select_licence, layout, false);

            // Unlike the agent screen, the icon is always passed to the image loader, even when
            // empty, with the default drawable given as the placeholder. The image view is never
            // hidden.
            UniversalImageLoaderUtils.displayImage(serviceEntity.getIcon(), (ImageView) view.findViewById(R.id.item_select_licence_iv),R.drawable.img_default_1_1);
            ((TextView) view.findViewById(R.id.item_select_licence_name_tv)).setText(serviceEntity.getLicenseName());

            final ImageView checkIV = view.findViewById(R.id.item_select_licence_check_iv);
            checkIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected state and the map are toggled together, so within one row the
                    // check matches membership in the map. Fresh rows start unselected.
                    if (checkIV.isSelected()) {
                        checkIV.setSelected(false);
                        chooseLicenseMap.remove(serviceEntity.getLicenseId());
                    } else {
                        checkIV.setSelected(true);
                        chooseLicenseMap.put(serviceEntity.getLicenseId(), serviceEntity);
                    }
                }
            });

            layout.addView(view);
        }
    }

    /**
     * Looks up the app's label resource from its own PackageInfo and returns that string. Any
     * exception is caught and the method returns "". For example, a literal-string manifest label
     * gives labelRes 0, and getString(0) throws. The method synchronizes on the class object.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}

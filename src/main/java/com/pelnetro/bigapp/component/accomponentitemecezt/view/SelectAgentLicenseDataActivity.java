/*
 * Lists the user's agent licenses, lets the user tick some, and then returns them to the calling
 * screen after a download authorisation succeeds. onCreate shows a loading view and runs the
 * shared licence initialisation. Its no-argument success callback fetches the agent license data
 * and builds one row per entity. Each row's check image adds or removes its entity in
 * chooseLicenseMap. The confirm button runs the initialisation again and uses the user card from
 * that call to build a download request from the map's values. On success it sets RESULT_OK with
 * the chosen entities as JSON and finishes.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemecezt.R;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.LincenseDown;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.LincenseEntity;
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
 * 选择代理证照
 */
public class SelectAgentLicenseDataActivity extends CommonActivity {
    /**
     * Ticked licenses keyed by license id. The LinkedHashMap keeps tick order, so the download
     * request and the returned JSON list entries in the order they were ticked. Unticking and
     * reticking moves an entry to the end. Rows that share an id share one slot: the later tick
     * replaces the entity but keeps its original position.
     */
    private Map<String, LincenseEntity> chooseLicenseMap = new LinkedHashMap<>();

    /**
     * callBackExtraParam travels in the launch intent and is copied unchanged into the result
     * intent, so the caller can match a result to its request alongside requestCode.
     */
    public static void  startAction(Activity activity, String callBackExtraParam, int requestCode) {
        Intent intent = new Intent(activity, SelectAgentLicenseDataActivity.class);
        intent.putExtra("callBackExtraParam", callBackExtraParam);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_agent_licence);
        setCenterTitle("代理证照");

        // The loading view is hidden by the init failure, by the fetch success, or by the fetch
        // failure.
        showLoadingView();
        // On this screen only the no-argument success() does work. Listing agent licenses takes no
        // user id, unlike the download step below, so the user-card overload is left empty.
        MyLicencesFragment.DzzzLicenseInit(
                mCommonActivity,
                new MyLicencesFragment.LicencesResultHandler() {
                    @Override
                    public void success(UserCardInfoDTO userCardInfoDTO) {
                    }

                    @Override
                    public void onFail() {
                        hideLoadingView();
                    }

                    @Override
                    public void success() {
                        // 获取代理证照数据
                        Dzzz.agentLicenseData(mCommonActivity, new DzzzCallback() {
                            @Override
                            public void onSuccess(Object data) {

                                // The callback data's toString() is parsed as a JSON array of
                                // LincenseEntity.
                                List<LincenseEntity> licenseEntities =
                                        GsonUtil.jsonToBean(data.toString(), new TypeToken<List<LincenseEntity>>() {
                                        }.getType());

                                hideLoadingView();

                                // A null or empty list leaves the list container as inflated. The
                                // blank placeholder is shown only on the failure path.
                                if (licenseEntities != null && licenseEntities.size() > 0) {
                                    renderData(findViewById(R.id.license_list_ll), licenseEntities);
                                }
                            }

                            @Override
                            public void onFail(DzzzException e) {
                                hideLoadingView();
                                // On failure the blank placeholder is shown and the bottom bar
                                // holding the confirm button is hidden, so nothing can be
                                // confirmed.
                                findViewById(R.id.recycler_view_blank_ll).setVisibility(View.VISIBLE);
                                findViewById(R.id.bottom_ll).setVisibility(View.GONE);
                                L.i("获取证件包数据集失败");
                            }
                        });
                    }
                },
                "");

        findViewById(R.id.confirm_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked, a toast is shown and the click ends before any
                // initialisation or network call.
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
                                // Without a user card there is no user id to authorise with, so
                                // the click ends with no message.
                                if (userCardInfoDTO == null) {
                                    return;
                                }

                                UserInfo userInfo = new UserInfo(userCardInfoDTO.getUserId());
                                SystemInfo systemInfo = new SystemInfo(getAppName(mCommonActivity));
                                // One LincenseDown is built per ticked entity, in map order,
                                // copying its category, license id and name.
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
                                // The progress dialog is shown only when showProgressDialog
                                // returned one.
                                final Dialog processLoadingDialog = api.showProgressDialog(mCommonActivity, "", 0);
                                if (null != processLoadingDialog) {
                                    processLoadingDialog.show();
                                }
                                Dzzz.licenseFileDownloadAuth(mCommonActivity, GsonUtil.getJsonStr(userInfo), GsonUtil.getJsonStr(systemInfo), GsonUtil.getJsonStr(lincenseDown), new DzzzCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        processLoadingDialog.cancel();
                                        if (null != data) {
                                            // The whole response string is written as content on
                                            // every chosen entity. For example, two ticked
                                            // licenses both carry the same full response. When
                                            // data is null, each entity keeps whatever content it
                                            // already had.
                                            for (LincenseEntity licenseEntity : chooseLicenseMap.values()) {
                                                licenseEntity.setContent(data.toString());
                                            }
                                        }

                                        Intent intent = new Intent();
                                        // KEY_DATA holds the chosen entity objects themselves,
                                        // serialised after content was set, in tick order.
                                        intent.putExtra("KEY_DATA", GsonUtil.getJsonStr(chooseLicenseMap.values()));
                                        intent.putExtra("callBackExtraParam", getIntent().getStringExtra("callBackExtraParam"));
                                        setResult(Activity.RESULT_OK, intent);
                                        ToastUtils.show(mCommonActivity, "提交成功~");

                                        // setResult comes before finish() so the caller's
                                        // onActivityResult receives RESULT_OK and the data.
                                        finish();
                                    }

                                    @Override
                                    public void onFail(DzzzException e) {
                                        // On failure only the dialog closes. The screen and the
                                        // selection stay as they were, so confirm can be pressed
                                        // again.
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
     * Clears the layout and inflates one checkable row per entity into it. Rows are the only place
     * where entities enter chooseLicenseMap.
     */
    private void renderData(LinearLayout layout, List<LincenseEntity> data) {
        if (data == null | data.size() <= 0) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(mCommonActivity);
        // Clearing first makes a repeat call replace the rows instead of appending to them.
        layout.removeAllViews();

        for (final LincenseEntity serviceEntity : data) {
            View view = inflater.inflate(R.layout.item_select_licence, layout, false);

            // An entity with no icon has its image view hidden instead of showing the default
            // picture.
            if (!TextUtils.isEmpty(serviceEntity.getIcon())) {
                UniversalImageLoaderUtils.displayImage(serviceEntity.getIcon(), (ImageView) view.findViewById(R.id.item_select_licence_iv),R.drawable.img_default_1_1);
            } else {
                view.findViewById(R.id.item_select_licence_iv).setVisibility(View.GONE);
            }
            ((TextView) view.findViewById(R.id.item_select_licence_name_tv)).setText(serviceEntity.getLicenseName());

            final ImageView checkIV = view.findViewById(R.id.item_select_licence_check_iv);
            checkIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check image's selected state and the map entry are changed together, so
                    // a row shows as checked exactly while its id is in the map. Newly inflated
                    // rows start unselected.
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
     * Resolves the app's display name from the label resource in this package's own PackageInfo.
     * Any exception is caught and "" is returned; for example, a manifest label given as a literal
     * string leaves labelRes at 0, and getString(0) throws. The method is synchronized on the
     * class object.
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

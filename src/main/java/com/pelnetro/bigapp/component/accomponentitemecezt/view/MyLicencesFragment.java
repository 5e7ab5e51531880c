/*
 * Shows a user's licence home screen: a row of life-service entries and a card section grouping
 * licences, proofs, materials and cards, each filled from calls into the Dzzz library. Setup runs
 * in two stages. First, DzzzLicenseInit fetches the user's card info over HTTP, initialises Dzzz
 * for that user and caches the result in static fields. Then the fragment's handler loads the life
 * list and the card package. The static loaded flag and userCardInfoDTO are shared by every
 * instance and by any caller of the static methods, so a later init can answer from the cache
 * without a request. The code and package buttons refresh the life list when Dzzz reports success.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemecezt.R;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.LincenseEntity;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.SelectLicencesDTO;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.UserCardInfoDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.dto.ModuleDTO;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.LogUtils;
import com.pelnetro.common.utils.PermissionUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.ServiceEntity;
import com.pelnetro.licence.entity.SystemInfo;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.UserInfo;
import com.nostra13.universalimageloader.utils.L;

import java.util.List;

/**
 * BaseFragment builds the content through onCreateCustomView. All Dzzz work for the screen is
 * started from here or from the static init helpers below.
 */
public class MyLicencesFragment extends BaseFragment<ModuleDTO> {
    private View view;
    /**
     * Static, so one flag covers every instance. It is true only after Dzzz init or the user-info
     * fallback succeeded, or after initData set it. The cached shortcut in DzzzLicenseInit also
     * needs userCardInfoDTO to be non-null.
     */
    private static boolean loaded = false;
    /**
     * Captured in onCreateCustomView. It stays null before that, so the click handlers and
     * onResume depend on the view having been created.
     */
    private Activity mActivity;
    /**
     * Matched in onActivityResult. The scan method below goes through the router callback instead
     * and never uses this code.
     */
    private static int REQUEST_CODE = 2018;
    /**
     * Extra keys and values read from the result Intent in onActivityResult. A missing RESULT_TYPE
     * reads as 0, which matches neither RESULT_SUCCESS nor RESULT_FAILED.
     */
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
    /**
     * mLicencesLL holds the life-service items, mLicencesLifeLL is the section around them that
     * gets hidden on failure, and mCardLicencesLL holds the grouped card sections.
     */
    private LinearLayout mLicencesLL, mLicencesLifeLL, mCardLicencesLL;
    /**
     * Static cache of the parsed personal-info reply. It is written by DzzzLicenseInit and cleared
     * only through setLoaded(false).
     */
    private static UserCardInfoDTO userCardInfoDTO;

    /**
     * Puts the flag into the argument bundle under "showBack", so it survives the fragment being
     * re-created by the system.
     */
    public static MyLicencesFragment newInstance(boolean showBack) {
        MyLicencesFragment fragment = new MyLicencesFragment();
        Bundle args = new Bundle();
        args.putBoolean("showBack", showBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_my_licences, container, false);
        mActivity = getActivity();
        mLicencesLL = (LinearLayout) view.findViewById(R.id.licences_ll);
        mLicencesLifeLL = (LinearLayout) view.findViewById(R.id.licences_life_ll);
        mCardLicencesLL = (LinearLayout) view.findViewById(R.id.card_licences_ll);

        view.findViewById(R.id.licences_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scan();
            }
        });
        view.findViewById(R.id.licences_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCode();
            }
        });
        view.findViewById(R.id.my_licences_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMyLicences();
            }
        });
        // Starts init after the click listeners are set. The card and life rows are filled later,
        // from the init callback.
        initData();
        return view;
    }

    @Override
    public void onResume() {
        // This runs after onCreateCustomView on first show. While init is still pending, the
        // static DTO is null and getCardLicenseData returns at once, so the first render comes
        // from the init callback instead.
        super.onResume();
        //如果不用刷新页面可屏蔽此功能
        getCardLicenseData(mActivity, mCardLicencesLL, userCardInfoDTO);
    }


    //初始化数据
    public void initData() {

        // isShowLoading is null, so the request runs without its own loading indicator. The
        // handler renders only through success(result), since success() is always called just
        // before it and is ignored here.
        DzzzLicenseInit(mActivity, new LicencesResultHandler() {
            @Override
            public void success() {

            }

            @Override
            public void success(UserCardInfoDTO result) {
                // A null result clears the flag and the cached DTO, then starts init again from
                // scratch.
                if (result == null) {
                    setLoaded(false);
                    initData();
                    return;
                } else {
                    // Both loads are independent Dzzz calls. Their callbacks may arrive in either
                    // order.
                    getLicenseLifeData(mActivity, mLicencesLL);
                    getCardLicenseData(mActivity, mCardLicencesLL, result);

                }
            }

            @Override
            public void onFail() {
                // Called only for HTTP failures of the personal-info request. A failed Dzzz init
                // that also fails the user-info fallback never reaches this handler.
                hideLoadingView();
            }
        }, null);//这里只是获取用户信息和初始化底座的功能，isShowLoading传null
        // setLoaded runs as soon as the request is started, after a cached reply but before a
        // network one.
        setLoaded(true);//用来判断是否调用初始化接口

    }

    /**
     * Fetches the user's licence package, sending the user id and app name as JSON strings, and
     * rebuilds the card sections. A null DTO means init has not produced user info yet, so nothing
     * is requested.
     */
    private void getCardLicenseData(final Activity mActivity, final LinearLayout cardLicencesLL, UserCardInfoDTO userCardInfoDTO) {
        if (userCardInfoDTO == null) return;
        UserInfo userInfo = new UserInfo(userCardInfoDTO.getUserId());
        SystemInfo systemInfo = new SystemInfo(SelectLicencesPackageDataActivity.getAppName(mActivity));
        Dzzz.getLicensePackageData(mActivity, GsonUtil.getJsonStr(userInfo), GsonUtil.getJsonStr(systemInfo), new DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
                hideLoadingView();
                // A List reply is treated as life-service entries and drawn into the mLicencesLL
                // field rather than cardLicencesLL. Any other reply is parsed from its string form
                // as a SelectLicencesDTO.
                if (o != null && o instanceof List) {
                    List<ServiceEntity> results = (List<ServiceEntity>) o;
                    renderLifeData(results, mActivity, mLicencesLL);
                } else {
                    SelectLicencesDTO selectLicencesDTO = GsonUtil.jsonToBean(o.toString(), SelectLicencesDTO.class);
                    // Clearing first keeps repeated calls from onResume and the init callback from
                    // stacking duplicate sections.
                    cardLicencesLL.removeAllViews();
                    // The section block is shown if at least one of the four lists has an entry.
                    // For example, two materials and nothing else still draws all four headers,
                    // and the three empty ones get the placeholder label.
                    if ((selectLicencesDTO.getLicenseList().getServiceList() != null && selectLicencesDTO.getLicenseList().getServiceList().size() != 0) ||
                            (selectLicencesDTO.getProveList().getServiceList() != null && selectLicencesDTO.getProveList().getServiceList().size() != 0) ||
                            (selectLicencesDTO.getMaterialList().getServiceList() != null && selectLicencesDTO.getMaterialList().getServiceList().size() != 0) ||
                            (selectLicencesDTO.getCardList().getServiceList() != null && selectLicencesDTO.getCardList().getServiceList().size() != 0)) {
                        cardLicencesLL.setVisibility(View.VISIBLE);
                        // Sections are added in a fixed order: licences, proofs, materials, then
                        // cards. Each header's more-link opens the matching Dzzz category screen,
                        // and its result is only logged.
                        renderData(mActivity, cardLicencesLL, "证照", selectLicencesDTO.getLicenseList().getServiceList(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Dzzz.licenseCategory(mActivity, new DzzzCallback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        L.i("成功");
                                    }

                                    @Override
                                    public void onFail(DzzzException e) {
                                        L.i("失败" + e.toString());
                                    }
                                });
                            }
                        });
                        renderData(mActivity, cardLicencesLL, "证明", selectLicencesDTO.getProveList().getServiceList(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Dzzz.certificateCategory(mActivity, new DzzzCallback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        L.i("成功");
                                    }

                                    @Override
                                    public void onFail(DzzzException e) {
                                        L.i("失败" + e.toString());
                                    }
                                });
                            }
                        });
                        // Materials use their own row layout and fields, so they go through
                        // renderMeterialData instead of renderData.
                        renderMeterialData(mActivity, cardLicencesLL, "材料", selectLicencesDTO.getMaterialList().getServiceList(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Dzzz.materialCategory(mActivity, new DzzzCallback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        L.i("成功");
                                    }

                                    @Override
                                    public void onFail(DzzzException e) {
                                        L.i("失败" + e.toString());
                                    }
                                });
                            }
                        });
                        renderData(mActivity, cardLicencesLL, "卡证", selectLicencesDTO.getCardList().getServiceList(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Dzzz.cardCategory(mActivity, new DzzzCallback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        L.i("成功");
                                    }

                                    @Override
                                    public void onFail(DzzzException e) {
                                        L.i("失败" + e.toString());
                                    }
                                });
                            }
                        });
                    } else {
                        // With all four lists empty or null, the whole card block is hidden rather
                        // than showing four placeholder headers.
                        cardLicencesLL.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(DzzzException e) {
                // Failure hides the card block but leaves the life rows as they are.
                hideLoadingView();
                cardLicencesLL.setVisibility(View.GONE);
                L.i("获取证件包数据集失败");
            }
        });
    }

    /**
     * Appends one titled section to layout and fills it with a row per licence entity. The
     * header's more-link gets the listener only when the list has entries. An empty or null list
     * hides the content area and puts a placeholder label on the more-link.
     */
    private void renderData(final Activity activity, final LinearLayout layout, String name, List<LincenseEntity> nodeDTOList, View.OnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with the parent for layout params but not attached, then added on the next
        // line. Each call appends, so the caller must clear the parent first.
        View view = inflater.inflate(R.layout.card_third_licence, layout, false);
        layout.addView(view);
        TextView moreTv = (TextView) view.findViewById(R.id.card_third_licence_more_tv);
        TextView nameTv = (TextView) view.findViewById(R.id.card_third_licence_name_tv);
        nameTv.setText(name);
        final LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.card_third_licence_content_ll);
        if (nodeDTOList != null && nodeDTOList.size() > 0) {
            contentLayout.setVisibility(View.VISIBLE);
            moreTv.setOnClickListener(listener);
            for (final LincenseEntity serviceEntity : nodeDTOList) {
                View itemView = inflater.inflate(R.layout.item_card_third_licence, contentLayout, false);
                ImageView licenceIv = (ImageView) itemView.findViewById(R.id.card_licence_bg_iv);
                // Both images use the image-loader helper with a local default drawable, shown
                // when the URL is missing or fails to load.
                UniversalImageLoaderUtils.displayImage(serviceEntity.getArtifactsBack(), licenceIv, R.drawable.ecezt_img_licence_default);
                ImageView iconIv = (ImageView) itemView.findViewById(R.id.icon_iv);
                UniversalImageLoaderUtils.displayImage(serviceEntity.getArtifactsIcon(), iconIv, R.drawable.ecezt_icon_licence_default);
                TextView titleTv = (TextView) itemView.findViewById(R.id.title_tv);
                titleTv.setText(serviceEntity.getLicenseName());
                TextView contentTv = (TextView) itemView.findViewById(R.id.content_tv);
                contentTv.setText(serviceEntity.getDept());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the code view for this licence by id and name. Only a failure is
                        // surfaced, as a toast. The click uses the fragment's mActivity field, not
                        // the activity argument.
                        Dzzz.presentLicenseCode(mActivity, serviceEntity.getLicenseId(), serviceEntity.getLicenseName(), new DzzzCallback() {
                            @Override
                            public void onSuccess(Object o) {
                            }

                            @Override
                            public void onFail(DzzzException e) {
                                ToastUtils.show(mActivity, "未查询到相关证照");
                            }
                        });
                    }
                });
                contentLayout.addView(itemView);

            }
        } else {
            contentLayout.setVisibility(View.GONE);
            moreTv.setText("暂无");
        }
    }

    /**
     * Same section frame as renderData, but its rows show a material name with its update time and
     * open the material detail by id.
     */
    private void renderMeterialData(final Activity activity, final LinearLayout layout, String name, List<LincenseEntity> nodeDTOList, View.OnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.card_third_licence, layout, false);
        layout.addView(view);
        TextView moreTv = (TextView) view.findViewById(R.id.card_third_licence_more_tv);
        TextView nameTv = (TextView) view.findViewById(R.id.card_third_licence_name_tv);
        nameTv.setText(name);
        final LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.card_third_licence_content_ll);
        if (nodeDTOList != null && nodeDTOList.size() > 0) {
            contentLayout.setVisibility(View.VISIBLE);
            moreTv.setOnClickListener(listener);
            int length = nodeDTOList.size();
            for (int i = 0; i < length; i++) {
                final LincenseEntity serviceEntity = nodeDTOList.get(i);
                View itemView = inflater.inflate(R.layout.item_third_material, contentLayout, false);
                View line = itemView.findViewById(R.id.line);
                // Hides the divider under the last row only. With three materials, rows 0 and 1
                // keep their line and row 2 hides it.
                if (i == length - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                TextView titleTv = (TextView) itemView.findViewById(R.id.title_tv);
                titleTv.setText(serviceEntity.getMaterialName());
                TextView contentTv = (TextView) itemView.findViewById(R.id.content_tv);
                contentTv.setText(serviceEntity.getUpdateTime());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On failure the user gets a toast. Success needs no handling here because
                        // Dzzz shows the detail itself.
                        Dzzz.materialDetail(mActivity, serviceEntity.getMaterialId(), new DzzzCallback() {
                            @Override
                            public void onSuccess(Object o) {
                            }

                            @Override
                            public void onFail(DzzzException e) {
                                ToastUtils.show(mActivity, "未查询到相关材料");
                            }
                        });
                    }
                });
                contentLayout.addView(itemView);

            }
        } else {
            contentLayout.setVisibility(View.GONE);
            moreTv.setText("暂无");
        }
    }

    /**
     * Loads the life-service list and draws it into linearLayout. A non-List reply leaves the
     * current rows untouched. Failure hides the mLicencesLifeLL section no matter which layout was
     * passed in.
     */
    private void getLicenseLifeData(final Activity activity, final LinearLayout linearLayout) {
        Dzzz.getLicenseLifeData(activity, new DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o != null && o instanceof List) {
                    List<ServiceEntity> results = (List<ServiceEntity>) o;
                    renderLifeData(results, activity, linearLayout);


                }
            }

            @Override
            public void onFail(DzzzException e) {
                mLicencesLifeLL.setVisibility(View.GONE);
                // The message is read but not shown or logged.
                e.getMsg();
            }
        });
    }

    /**
     * Rebuilds the life-service rows in linearLayout, one per entity, with its icon and name. The
     * layout is hidden up front and shown again only when there is at least one entry, so an empty
     * list leaves it hidden.
     */
    private void renderLifeData(List<ServiceEntity> results, final Activity activity,
            LinearLayout linearLayout) {
        linearLayout.setVisibility(View.GONE);
        //加载前先全部移除，再添加新的
        if (results != null & results.size() > 0) {
            // Re-shows the outer section, which an earlier failed load in getLicenseLifeData may
            // have hidden.
            mLicencesLifeLL.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(activity);
            linearLayout.removeAllViews();
            for (final ServiceEntity serviceEntity : results) {
                View view = inflater
                        .inflate(R.layout.item_my_licences_life, linearLayout, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.licences_life_iv);
                UniversalImageLoaderUtils.displayImage(serviceEntity.serviceIconUrl, imageView,
                        R.drawable.img_default_1_1);
                TextView textView = (TextView) view.findViewById(R.id.licences_life_name);
                textView.setText(serviceEntity.serviceName);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the whole entity to Dzzz, which opens that service. Results are
                        // only logged.
                        Dzzz.licenseLifeWithInfo(activity, serviceEntity, new DzzzCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                if (o != null) {
                                    L.i("成功");
                                }
                            }

                            @Override
                            public void onFail(DzzzException e) {
                                if (e != null) {
                                    L.i(e.toString());
                                }
                            }
                        });
                    }
                });
                linearLayout.addView(view);
            }
        }
    }

    /**
     * Filled only by the one-argument getLicenseLifeData and handed out by getServiceLists. It
     * stays null until that call succeeds and is reset in onDestroy.
     */
    private List<ServiceEntity> serviceLists;

    /**
     * Same request as the two-argument overload, but it only stores the List reply in serviceLists
     * without drawing anything. A failure leaves the previous value in place.
     */
    private void getLicenseLifeData(final Activity activity) {
        Dzzz.getLicenseLifeData(activity, new DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o != null && o instanceof List) {
                    serviceLists = (List<ServiceEntity>) o;

                }
            }

            @Override
            public void onFail(DzzzException e) {
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies for REQUEST_CODE that carry extras are handled. Other request codes are
        // left to the super call.
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            int type = bundle.getInt(RESULT_TYPE);
            if (type == RESULT_SUCCESS) {
                String results = bundle.getString(RESULT_STRING);
                // The scanned text from RESULT_STRING is checked by Dzzz. Only a valid code
                // refreshes the life rows, and a rejected one is dropped silently.
                Dzzz.validateQrContent(mActivity, results, new DzzzCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        getLicenseLifeData(mActivity, mLicencesLL);
                    }

                    @Override
                    public void onFail(DzzzException e) {

                    }
                });
            } else if (type == RESULT_FAILED) {

            }
        }
    }

    //扫一扫插件
    public void scan() {
        // The scanner is launched only after camera permission is granted. Cancelling the
        // permission prompt does nothing.
        PermissionUtils.requestPermission(mActivity, PermissionUtils.READ_CAMERA,
                new PermissionUtils.OnPermissionResultListener() {
                    @Override
                    public void onSuccess(int requestCode, @NonNull String[] permissions) {
                        // The scanner is reached through the router by URI, and its reply comes
                        // back in this callback rather than in onActivityResult.
                        ACRouter.getACRouter().getmClient().invoke(mActivity,
                                new ACUri("ACComponentItemQrcodeScan://method/startQrcodeActivity"),
                                new RouterCallback() {
                                    @Override
                                    public void callback(Result result) {
                                        Log.i("callback", result + "");
                                        // The scanned text in result.getMsg() is passed to Dzzz
                                        // for validation. Unlike the onActivityResult path,
                                        // success here does not refresh the life rows.
                                        Dzzz.validateQrContent(mActivity, result.getMsg(), new DzzzCallback() {
                                            @Override
                                            public void onSuccess(Object o) {

                                            }

                                            @Override
                                            public void onFail(DzzzException e) {

                                            }
                                        });
                                    }
                                });
                    }

                    @Override
                    public void onCancel(int requestCode, @NonNull String[] permissions) {

                    }
                });
    }


    /**
     * Opens the ID code view through Dzzz. On success the life rows are reloaded, and failure is
     * only logged.
     */
    public void openCode() {

        Dzzz.presentIDCode(mActivity, "", new DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
                L.i("成功");
                getLicenseLifeData(mActivity, mLicencesLL);

            }

            @Override
            public void onFail(DzzzException e) {
                L.i("失败" + e.toString());
            }
        });
    }

    /**
     * Opens the licence package screen through Dzzz. On success the life rows are reloaded, and
     * failure is only logged.
     */
    public void openMyLicences() {
        Dzzz.licensePackage(mActivity, new DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
                L.i("成功");
                getLicenseLifeData(mActivity, mLicencesLL);
            }

            @Override
            public void onFail(DzzzException e) {
                L.i("失败" + e.toString());
            }
        });
    }

    /**
     * Makes sure Dzzz is set up for the logged-in user and reports back through the handler, which
     * may be null. Logged out, it clears the flag and returns without calling the handler. With
     * the flag set and a cached DTO, it calls both success overloads at once and returns.
     * Otherwise it fetches personal info, caches it in userCardInfoDTO, then starts Dzzz init.
     */
    public static void DzzzLicenseInit(final Activity context, final LicencesResultHandler licencesResultHandler, String isShowLoading) {

        if (!AppSessionUtils.getInstance().isLogin(context)) {
            loaded = false;
            return;
        }
        // All three conditions are needed. initData sets loaded right after starting a request, so
        // loaded can be true while the DTO is still null, and in that case a fresh request is made
        // instead.
        if (loaded && licencesResultHandler != null && userCardInfoDTO != null) {
            licencesResultHandler.success();
            licencesResultHandler.success(userCardInfoDTO);
            return;
        }

        // 个人用户信息
        String personUrl = CommonConfig.getUrl(
                "/tongplatform/business/card-package/v1/electronic-certificate/personal-info");
        AppHttpUtils.getJson(context, personUrl, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object data, JsonObject rawResult) {
                // Assigned to the static field before any branch, so the DTO is cached even if the
                // Dzzz init that follows fails.
                userCardInfoDTO = GsonUtil.jsonToBean(data.toString(), UserCardInfoDTO.class);
                // Identity type 1 goes through Dzzz.init with ak, sk and user id. Any other type
                // goes through initCompany, which also passes the company id.
                if (userCardInfoDTO.getIdentityType() == 1) {

                    // With an empty ID card number, success is reported without initialising Dzzz
                    // and without setting loaded. The return also skips the area and theme setup
                    // below.
                    if (TextUtils.isEmpty(userCardInfoDTO.getIdCard())) {
                        if (licencesResultHandler != null) {
                            licencesResultHandler.success();
                            if (userCardInfoDTO != null) {
                                licencesResultHandler.success(userCardInfoDTO);
                            }
                        }
                        return;
                    }
                    Dzzz.init(context, userCardInfoDTO.getAk(), userCardInfoDTO.getSk(),
                            userCardInfoDTO.getUserId(),
                            new DzzzCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    if (licencesResultHandler != null) {
                                        licencesResultHandler.success();
                                        licencesResultHandler.success(userCardInfoDTO);
                                    }
                                    // Set only after the handler has run, so code inside success()
                                    // or success(result) still sees the earlier flag value.
                                    loaded = true;
                                }

                                @Override
                                public void onFail(DzzzException e) {
                                    LogUtils.e("MyLicencesActivity", e.getMsg());
                                    // When init fails, user details are pushed to Dzzz directly
                                    // instead. That fallback decides whether loaded ends up true.
                                    setUserInfo(licencesResultHandler);
                                }
                            });
                } else {
                    Dzzz.initCompany(context, userCardInfoDTO.getAk(), userCardInfoDTO.getSk(),
                            userCardInfoDTO.getUserId(),
                            userCardInfoDTO.getCompanyId(),
                            new DzzzCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    if (licencesResultHandler != null) {
                                        licencesResultHandler.success();
                                        licencesResultHandler.success(userCardInfoDTO);
                                    }
                                    loaded = true;
                                }

                                @Override
                                public void onFail(DzzzException e) {
                                    LogUtils.e("MyLicencesActivity", e.getMsg());
                                    setUserInfo(licencesResultHandler);

                                }
                            });
                }
                // These run as soon as init is started, without waiting for its callback.
                Dzzz.setAreaCode(userCardInfoDTO.getAreaCode(), userCardInfoDTO.getProvinceName(), userCardInfoDTO.getCityName());
                // The colour int is written as lowercase hex with a leading '#'. For example, an
                // opaque 0xFF3F51B5 gives "#ff3f51b5", with alpha first.
                Dzzz.setThemeColor("#" + Integer.toHexString(context.getResources().getColor(R.color.brandColor)));

            }

            @Override
            public void onFail(String errorInfo) {
                // Both the error and system-failure paths call the handler's onFail before the
                // base handler's default handling.
                if (licencesResultHandler != null) {
                    licencesResultHandler.onFail();
                }
                super.onFail(errorInfo);
            }

            @Override
            public boolean onSysFail(JsonObject rawResult) {
                if (licencesResultHandler != null) {
                    licencesResultHandler.onFail();
                }
                return super.onSysFail(rawResult);
            }
        }, isShowLoading);
    }

    /**
     * Copies the cached DTO's user and company details into a Dzzz User and registers it. It
     * relies on userCardInfoDTO having been set by the personal-info reply before init failed.
     * Success reports to the handler and sets loaded. Failure only logs and clears the flag, and
     * the handler is not told.
     */
    private static void setUserInfo(final LicencesResultHandler licencesResultHandler) {
        User user = new User();
        user.userName = userCardInfoDTO.getUserName();

        user.sex = userCardInfoDTO.getSex();
        user.phone = userCardInfoDTO.getPhone();
        user.idCard = userCardInfoDTO.getIdCard();
        user.cardType = userCardInfoDTO.getCardType();
        user.userRealPhoto = userCardInfoDTO.getUserRealPhoto();
        user.companyName = userCardInfoDTO.getCompanyName();
        user.companyId = userCardInfoDTO.getCompanyId();

        Dzzz.setUserInfo(user, new DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
                L.e("成功");
                if (licencesResultHandler != null) {
                    licencesResultHandler.success();
                    licencesResultHandler.success(userCardInfoDTO);
                }
                loaded = true;
            }

            @Override
            public void onFail(DzzzException e) {
                if (e != null) {
                    L.i("初始化失败" + e.toString());
                }
                loaded = false;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assigns the static flag directly, not through setLoaded, so the cached DTO survives.
        // Because the flag is false, the next DzzzLicenseInit still fetches again.
        loaded = false;
        serviceLists = null;

    }

    /**
     * Reflects the shared static flag, so it covers all instances and not only this fragment.
     */
    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Clearing the flag drops the cached DTO; setting it keeps the DTO a reply may already have stored (a cached
     * reply arrives before the caller sets the flag).
     */
    public static void setLoaded(boolean isloaded) {
        loaded = isloaded;
        if (!isloaded) {
            userCardInfoDTO = null;
        }
    }

    /**
     * On success, success() is always called right before success(result), in that order. onFail
     * is called only when the personal-info request fails.
     */
    public interface LicencesResultHandler {
        void onFail();

        void success();

        void success(UserCardInfoDTO result);

    }

    /**
     * Returns null until the one-argument getLicenseLifeData has succeeded, and again after
     * onDestroy.
     */
    public List<ServiceEntity> getServiceLists() {
        return serviceLists;
    }

    /**
     * Re-runs the whole init path. When the flag and the cached DTO are both set, the rows are
     * redrawn from the cache at once, with no request.
     */
    public void updateData() {
        initData();
    }
}

/*
 * Shows a row of recommended electronic certificate types fetched from the common-type-list
 * endpoint, drawing a cached copy first and then refreshing from the network. showData turns the
 * config into the title bar and a list of types, appends a synthetic "more" entry, then either
 * draws plain tiles through setDefaultData or, for a logged-in user whose config flags
 * authentication, initialises the licence SDK and redraws the tiles from the user's own licences.
 * Tile taps lead to login, personal auth, presenting one licence, or opening the full licence
 * package or a configured service. The fields authentication and mClickCertificateTypesBean carry
 * state between loads and taps.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemecezt.EceztConfig;
import com.pelnetro.bigapp.component.accomponentitemecezt.R;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.CertificateTypeConfigDTO;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.ElectronicCertificateTypeDTO;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.LicencesDTO;
import com.pelnetro.bigapp.component.accomponentitemecezt.dto.UserCardInfoDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.dto.ModuleDTO;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pageCache.PageCache;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.ServiceUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.sdk.config.LicensePackageConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐我的证照
 */
public class RecommendMyLiciencesFragment extends BaseFragment<ModuleDTO> {

    /**
     * Root inflated in onCreateCustomView; every findViewById in this class goes through it, so
     * showData and the callbacks depend on onCreateCustomView having run first.
     */
    private View view;
    private Activity mActivity;
    private Handler mHandler = new Handler();
    /**
     * Type tapped by a logged-out user on a tile that has an id; the next licence list build that
     * finds a row with the same type code presents that licence once and sets this back to null.
     */
    private ElectronicCertificateTypeDTO mClickCertificateTypesBean;
    /**
     * Copied from the config on each showData and false until the first config is shown; it
     * decides whether presendLicenseCode initialises the SDK first and whether the "more" tile
     * asks for personal auth.
     */
    private boolean authentication;//是否认证
    /**
     * Read only inside showData, so setTitleViewVisible takes effect on the next cached or network
     * load, not on views already drawn.
     */
    private boolean titleViewVisible = true;
    private boolean cardLience;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static RecommendMyLiciencesFragment newInstance() {
        RecommendMyLiciencesFragment fragment = new RecommendMyLiciencesFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recommend_my_licences, container,false);
        mActivity = getActivity();
        // Called after mActivity is set because initData uses it for the page cache and the HTTP
        // request.
        initData(true);
        return view;
    }

    private void initData(boolean defaultFlag) {
        // The full endpoint URL is also the cache key, so each fresh response overwrites the entry
        // the next load will draw first.
        final String serviceUrl = CommonConfig.getServiceUrl() + "/tongplatform/business/card-package/v1/electronic-certificate/common-type-list";//获取推荐我的证照接口
        //先显示本地缓存，再请求网络
        String localResult = PageCache.get(mActivity).getString(serviceUrl);
        // A cached copy is drawn at once and any parse error is swallowed, so a bad entry only
        // means waiting for the network. The request always follows, so showData can run twice per
        // load; each run rebuilds the rows from scratch.
        if (!TextUtils.isEmpty(localResult)) {
            try {
                CertificateTypeConfigDTO certificateTypeConfigDTO = GsonUtil.jsonToBean(localResult, CertificateTypeConfigDTO.class);
                showData(certificateTypeConfigDTO,defaultFlag);
            } catch (Exception e) {

            }
        }
        AppHttpUtils.getJson(mActivity, serviceUrl, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object o, JsonObject originalResponse) {
                // A null result leaves both the cache and whatever cached view is already shown
                // untouched.
                if (o == null) {
                    return;
                }
                String res = o.toString();
                // The raw string is cached before parsing, so the next load draws exactly what
                // this one received.
                PageCache.get(mContext).saveString(serviceUrl, res);
                CertificateTypeConfigDTO certificateTypeConfigDTO = GsonUtil.jsonToBean(res, CertificateTypeConfigDTO.class);
                showData(certificateTypeConfigDTO,defaultFlag);
            }
        });
    }

    private void showData(final CertificateTypeConfigDTO certificateTypeConfigDTO,boolean defaultFlag) {
        if (certificateTypeConfigDTO == null) {
            return;
        }
        //是否显示证照顶部栏
        if(titleViewVisible){
            // Visibility is set on every showData, so a changed titleViewVisible applies on the
            // next load.
            view.findViewById(R.id.recommend_my_licences_title_ll).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.recommend_my_licences_title_ll).setVisibility(View.GONE);
        }

        // The title text is replaced only when a column name is supplied; otherwise the layout's
        // own text stays.
        if (!TextUtils.isEmpty(certificateTypeConfigDTO.getColumnName())) {
            ((TextView) view.findViewById(R.id.my_licences_title_tv)).setText(certificateTypeConfigDTO.getColumnName());
        }

        // Without a logo the icon view is hidden and a left-bar drawable, padded 4dp, goes before
        // the title; with a logo that drawable is cleared and the logo loads into the icon with a
        // default placeholder. Clearing matters because the same views are reused across loads.
        if (TextUtils.isEmpty(certificateTypeConfigDTO.getLogoUrl())) {
            view.findViewById(R.id.my_licences_title_icon).setVisibility(View.GONE);
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.bitmap_sub_title_left_bar);
            ((TextView) view.findViewById(R.id.my_licences_title_tv)).setCompoundDrawablePadding(SystemUtils.dip2px(mActivity, 4));
            ((TextView) view.findViewById(R.id.my_licences_title_tv)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            ((TextView) view.findViewById(R.id.my_licences_title_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            view.findViewById(R.id.my_licences_title_icon).setVisibility(View.VISIBLE);
            UniversalImageLoaderUtils.displayImage(certificateTypeConfigDTO.getLogoUrl(), (ImageView) view.findViewById(R.id.my_licences_title_icon), R.drawable.icon_my_custom_default);
        }
        final List<ElectronicCertificateTypeDTO> commonTypeList = certificateTypeConfigDTO.getCommonTypeList();
        // An empty or missing type list stops here, before any tile is built or the root view is
        // made visible.
        if (commonTypeList == null || commonTypeList.size() == 0) {
            return;
        }
        // Synthetic "more" tile appended as the last element; the row builders rely on it being
        // last. E.g. three configured types give four tiles, index 3 being the more tile. A fresh
        // DTO is parsed on each call, so this append does not pile up across loads.
        ElectronicCertificateTypeDTO moreCertificateType = new ElectronicCertificateTypeDTO();
        moreCertificateType.setMoreType(true);
        moreCertificateType.setSourceOrgCode(commonTypeList.get(0).getTypeCode());
        // The more tile shows moreIconPath when given, otherwise the local img_card_5 resource id
        // stored through setUrl.
        if (!TextUtils.isEmpty(certificateTypeConfigDTO.getMoreIconPath())) {
            moreCertificateType.setBackgroundUrl(certificateTypeConfigDTO.getMoreIconPath());
        } else {
            moreCertificateType.setUrl(R.drawable.img_card_5);
        }
        commonTypeList.add(moreCertificateType);

        // Type codes are collected in commonTypeList order, including the appended entry, so the
        // licence query can be matched back by index.
        final List<String> typeList = new ArrayList<>();
        for (ElectronicCertificateTypeDTO electronicCertificateTypeDTO : commonTypeList) {
            typeList.add(electronicCertificateTypeDTO.getTypeCode());
        }
        authentication = certificateTypeConfigDTO.isAuthentication();
        // Personalised tiles only when logged in and the config flags authentication; all other
        // cases get plain tiles.
        if (AppSessionUtils.getInstance().isLogin(mActivity) && authentication) {
            getLicensesByTypeCodeList(certificateTypeConfigDTO,defaultFlag,commonTypeList,typeList);
        } else {
            setDefaultData(defaultFlag,commonTypeList,certificateTypeConfigDTO.getServiceId());
        }
    }

    private void getLicensesByTypeCodeList(final CertificateTypeConfigDTO certificateTypeConfigDTO, final boolean defaultFlag,
                                           final List<ElectronicCertificateTypeDTO> commonTypeList, final List<String> typeList) {
        // Initialises the licence SDK through MyLicencesFragment with a null extra argument; only
        // the success callback that receives user info does work here.
        MyLicencesFragment.DzzzLicenseInit(mActivity, new MyLicencesFragment.LicencesResultHandler() {
            @Override
            public void success(UserCardInfoDTO userInfoDTO) {
                // A null user info clears MyLicencesFragment's loaded flag and repeats the whole
                // initialisation with the same arguments; this method sets no retry limit.
                if (userInfoDTO == null) {
                    MyLicencesFragment.setLoaded(false);
                    getLicensesByTypeCodeList(certificateTypeConfigDTO, defaultFlag, commonTypeList, typeList);
                    return;
                }
                // Plain tiles are drawn first so the row is filled while the licence query runs; a
                // successful response replaces them and a failure redraws them.
                setDefaultData(defaultFlag, commonTypeList, certificateTypeConfigDTO.getServiceId());

                Dzzz.getLicensesByTypeCodeList(mActivity, typeList, new DzzzCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        if (!(o instanceof String)) {
                            return;
                        }
                        String mLicencesStr = o.toString();
                        // Drops the first and last characters of the returned string and parses
                        // the remainder as one LicencesDTO.
                        mLicencesStr = mLicencesStr.substring(1, mLicencesStr.length() -1);
                        LicencesDTO licencesDTO = GsonUtil.jsonToBean(mLicencesStr, LicencesDTO.class);
                        LayoutInflater mInflater = LayoutInflater.from(mActivity);
                        LinearLayout mLayout = view.findViewById(R.id.recommend_my_licences_ll);
                        // Clearing first keeps repeated responses from stacking tiles.
                        mLayout.removeAllViews();
                        for (int i = 0, size = licencesDTO.getCertificateTypes().size(); i < size; i++) {
                            final LicencesDTO.CertificateTypesBean certificateTypesBean = licencesDTO.getCertificateTypes().get(i);
                            final View inflate = mInflater.inflate(R.layout.item_recommend_my_licences, mLayout, false);
                            ImageView img_iv = (ImageView) inflate.findViewById(R.id.img_iv);
                            Button text_bt = inflate.findViewById(R.id.text_bt);
                            text_bt.setVisibility(View.GONE);
                            // With isRelation "0", each row except the last shows the text button
                            // and a tap only toasts; the last row, the more tile, opens the more
                            // view. Other rows present the first licence of their type on tap,
                            // doing nothing if the list is empty.
                            if (certificateTypesBean.getIsRelation().equals("0")) {
                                if (i != size - 1) {
                                    text_bt.setVisibility(View.VISIBLE);
                                    inflate.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ToastUtils.show(mActivity, "未查询到相关证照");
                                        }
                                    });
                                } else {
                                    inflate.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            openMoreActivity(certificateTypeConfigDTO.getServiceId());
                                        }
                                    });
                                }
                            } else {

                                inflate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<LicencesDTO.Licence> licenseList = certificateTypesBean.getLicense();
                                        if (licenseList != null && licenseList.size() != 0) {
                                            presendLicenseCode(licenseList.get(0).getLicenseId(), licenseList.get(0).getLicenseName());
                                        }
                                    }
                                });
                            }

                            // Completes a tap made before login: the remembered type is presented
                            // once and cleared. If that type has no licence, a toast shows and
                            // onSuccess returns, so rows after this one are not added and the root
                            // visibility is not changed here.
                            if (mClickCertificateTypesBean != null && mClickCertificateTypesBean.getTypeCode().equals(certificateTypesBean.getLicenseTypeCode())) {
                                mClickCertificateTypesBean = null;
                                List<LicencesDTO.Licence> licenseList = certificateTypesBean.getLicense();
                                if (licenseList == null || licenseList.size() == 0) {
                                    ToastUtils.show(mActivity, "未查询到相关证照");
                                    return;
                                }
                                presendLicenseCode(licenseList.get(0).getLicenseId(), licenseList.get(0).getLicenseName());
                            }
                            // Images come from commonTypeList at the same index, so response row 2
                            // takes the image of configured type 2; a response with more rows than
                            // commonTypeList would index past its end.
                            ElectronicCertificateTypeDTO electronicCertificateTypeDTO = commonTypeList.get(i);
                            if (electronicCertificateTypeDTO.isMoreType()) {
                                if (!TextUtils.isEmpty(electronicCertificateTypeDTO.getBackgroundUrl())) {
                                    UniversalImageLoaderUtils.displayImage(electronicCertificateTypeDTO.getBackgroundUrl(), img_iv, R.drawable.img_card_5);
                                } else if (electronicCertificateTypeDTO.getUrl() > 0) {
                                    img_iv.setImageResource(electronicCertificateTypeDTO.getUrl());
                                }
                            } else {
                                UniversalImageLoaderUtils.displayImage(electronicCertificateTypeDTO.getBackgroundUrl(), img_iv, R.drawable.img_default_16_9);
                            }
                            mLayout.addView(inflate);
                        }
                        view.findViewById(R.id.recommend_my_licences_root_view).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFail(DzzzException e) {
                        e.getMsg();
                        // On query failure the plain tiles are drawn again over whatever is shown.
                        setDefaultData(defaultFlag, commonTypeList, certificateTypeConfigDTO.getServiceId());
                    }
                });
            }

            @Override
            public void success() {

            }

            @Override
            public void onFail() {

            }
        }, null);
        // Sets MyLicencesFragment's loaded flag as soon as DzzzLicenseInit returns, independent of
        // its callbacks.
        MyLicencesFragment.setLoaded(true);
    }

    /**
     * When the config did not flag authentication, the SDK is initialised with an empty extra
     * argument and the licence is presented from the no-argument success callback; otherwise it is
     * presented directly. Both paths show the same toast on failure and do nothing further on
     * success.
     */
    private void presendLicenseCode(String lincensId, String licenseName) {
        if (!authentication) {
            MyLicencesFragment.DzzzLicenseInit(mActivity, new MyLicencesFragment.LicencesResultHandler() {
                @Override
                public void success(UserCardInfoDTO userInfoDTO) {

                }

                @Override
                public void success() {
                    Dzzz.presentLicenseCode(mActivity, lincensId, licenseName, new DzzzCallback() {
                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onFail(DzzzException e) {
                            ToastUtils.show(mActivity, "未查询到相关证照");
                        }
                    });
                }

                @Override
                public void onFail() {

                }
            }, "");
        } else {
            Dzzz.presentLicenseCode(mActivity, lincensId, licenseName, new DzzzCallback() {
                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onFail(DzzzException e) {
                    ToastUtils.show(mActivity, "未查询到相关证照");
                }
            });
        }
    }

    /**
     * Builds one tile per configured type without any licence data, including the appended more
     * tile.
     */
    private void setDefaultData(boolean defaultFlag, final List<ElectronicCertificateTypeDTO> commonTypeList, final String serviceId) {
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        LinearLayout mLayout = view.findViewById(R.id.recommend_my_licences_ll);
        mLayout.removeAllViews();
        for (int i = 0, size = commonTypeList.size(); i < size; i++) {
            final ElectronicCertificateTypeDTO electronicCertificateTypeDTO = commonTypeList.get(i);
            final View inflate = mInflater.inflate(R.layout.item_recommend_my_licences, mLayout, false);
            ImageView img_iv = inflate.findViewById(R.id.img_iv);
            Button text_bt = inflate.findViewById(R.id.text_bt);
            text_bt.setVisibility(View.VISIBLE);
            // An empty id hides the button, and a tap heads for the more view: logged-in users go
            // straight there if authentication is set, or first through personal auth if not;
            // logged-out users go through the login route and proceed only when it reports true.
            if (TextUtils.isEmpty(electronicCertificateTypeDTO.getId())) {
                text_bt.setVisibility(View.GONE);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppSessionUtils.getInstance().isLogin(mContext)) {
                            if (authentication) {
                                openMoreActivity(serviceId);
                            } else {
                                getPersonalAuthInfo(new GetPersionalAuthInfoListener() {
                                    @Override
                                    public void success() {
                                        openMoreActivity(serviceId);
                                    }
                                });
                            }
                        } else {
                            ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri("ACComponentLogin://method/login")
                                    , new RouterCallback<Boolean>() {
                                        @Override
                                        public void callback(Result<Boolean> result) {
                                            if (result != null && result.getData()) {
                                                openMoreActivity(serviceId);
                                            }
                                        }
                                    });
                        }
                    }
                });
            } else {
                // Tiles with an id show the button. A logged-in tap only toasts; a logged-out tap
                // remembers the type in mClickCertificateTypesBean, then runs login and, if login
                // reports true while authentication is false, requests personal auth with an empty
                // listener. The remembered type is consumed by a later licence list build.
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppSessionUtils.getInstance().isLogin(mContext)) {
                            ToastUtils.show(mActivity, "未查询到相关证照");
                            return;
                        }
                        mClickCertificateTypesBean = electronicCertificateTypeDTO;
                        ACRouter.getACRouter().getmClient().invoke(mContext, new ACUri("ACComponentLogin://method/login")
                                , new RouterCallback<Boolean>() {
                                    @Override
                                    public void callback(Result<Boolean> result) {
                                        if (result != null && result.getData() && !authentication) {
                                            getPersonalAuthInfo(new GetPersionalAuthInfoListener() {
                                                @Override
                                                public void success() {

                                                }
                                            });
                                        }
                                    }
                                });
                    }
                });
            }
            // Same image choice as the licence build: the more tile uses its URL with an
            // img_card_5 placeholder or its local resource id when positive; other tiles load
            // their background URL with a 16:9 default.
            if (electronicCertificateTypeDTO.isMoreType()) {
                if (!TextUtils.isEmpty(electronicCertificateTypeDTO.getBackgroundUrl())) {
                    UniversalImageLoaderUtils.displayImage(electronicCertificateTypeDTO.getBackgroundUrl(), img_iv, R.drawable.img_card_5);
                } else if (electronicCertificateTypeDTO.getUrl() > 0) {
                    img_iv.setImageResource(electronicCertificateTypeDTO.getUrl());
                }
            } else {
                UniversalImageLoaderUtils.displayImage(electronicCertificateTypeDTO.getBackgroundUrl(), img_iv, R.drawable.img_default_16_9);
            }
            mLayout.addView(inflate);
        }
        // The root view is made visible only after every tile has been added.
        view.findViewById(R.id.recommend_my_licences_root_view).setVisibility(View.VISIBLE);
    }

    /**
     * Asks the auth center component through the router; the listener runs only on a non-null
     * result whose data is true, and a null listener is tolerated.
     */
    private void getPersonalAuthInfo(final GetPersionalAuthInfoListener getPersionalAuthInfoListener) {
        //获取当前用户的认证信息
        ACRouter.getACRouter().getmClient().invoke(getActivity(), new ACUri("ACComponentItemAuthCenter://method/getPersonalAuthInfo"),
                new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        if (result != null && result.getData() && getPersionalAuthInfoListener != null) {
                            getPersionalAuthInfoListener.success();
                        }
                    }
                });
    }

    /**
     * An empty service id opens the licence package through the SDK after initialising it, showing
     * any non-empty error message as a long toast; a non-empty id is handed to
     * ServiceUtils.accessService instead.
     */
    private void openMoreActivity(String serviceId) {
        if (TextUtils.isEmpty(serviceId)) {
            MyLicencesFragment.DzzzLicenseInit(mActivity, new MyLicencesFragment.LicencesResultHandler() {
                @Override
                public void success(UserCardInfoDTO userInfoDTO) {

                }

                @Override
                public void success() {
                    EceztConfig eceztConfig = new EceztConfig();
                    // The fourth flag is the inverse of isHideCategory: a config that hides
                    // categories passes false.
                    Dzzz.setLicensePackageConfig(new LicensePackageConfig(true, true, true, !eceztConfig.isHideCategory()));
                    Dzzz.licensePackage(mActivity, new DzzzCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            o.toString();
                        }

                        @Override
                        public void onFail(DzzzException e) {
                            if (e != null && !TextUtils.isEmpty(e.getMsg())) {
                                Toast.makeText(mContext, e.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }

                @Override
                public void onFail() {

                }
            }, "");
        } else {
            ServiceUtils.accessService(mActivity, serviceId);
        }
    }

    /**
     * 刷新数据
     */
    public void updateData() {
        // Reloads with defaultFlag false, again drawing the cached copy before the network result.
        initData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message queued on mHandler, so none runs after
        // the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Single callback that getPersonalAuthInfo invokes once the auth center reports true.
     */
    public interface GetPersionalAuthInfoListener {
        void success();
    }

    /**
     * Returns the flag stored by setCardLience.
     */
    public boolean isCardLience() {
        return cardLience;
    }

    public void setCardLience(boolean cardLience) {
        this.cardLience = cardLience;
    }

    /**
     * Sets the flag read by the next showData; views already drawn keep their current title bar
     * state.
     */
    public void setTitleViewVisible(boolean isVisbl){
       this.titleViewVisible = isVisbl;
    }

}

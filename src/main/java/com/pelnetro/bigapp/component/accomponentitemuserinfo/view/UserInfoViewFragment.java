/*
 * Renders the user header card: a login or not-logged-in layout, avatar, nickname, background
 * image and an optional daily sign-in button. onCreateCustomView inflates the layout, initView
 * wires the click handlers and background, and initSetting fetches the module config that decides
 * whether sign-in is shown. Each onResume or updateData runs getBaseInfo, which shows cached
 * profile data at once, refreshes it from the server and then reloads the sign-in config and
 * status. The fields signInSwitch, signInResultDTO and userHomeBaseInfoDTO are shared between
 * these network callbacks and the view helpers that read them.
 */
package com.pelnetro.bigapp.component.accomponentitemuserinfo.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.ServiceProxyManager;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.R;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.activity.PersonalEditActivity;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.api.PersonalInfoApi;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.api.SignInApi;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.dto.PersonInfoConfigDTO;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.dto.SignInResultDTO;
import com.pelnetro.bigapp.component.accomponentitemuserinfo.dto.UserInfoModuleDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.EUExUtil;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.StringUtils;
import com.pelnetro.common.utils.UniversalImageLoaderUtils;
import com.pelnetro.innochina.core.entity.params.base.BaseParams;
import com.pelnetro.innochina.entity.dto.user.UserBaseDTO;

import java.io.Serializable;

/**
 * Module settings come from getConfigDto() on the BaseFragment base; every read here first checks
 * both the config and its options for null.
 */
public class UserInfoViewFragment extends BaseFragment<UserInfoModuleDTO> {

    private Context mContext;
    private Activity mActivity;
    private View view;
    /**
     * Profile currently on screen, taken from the preference cache, the login nickname or the
     * server; null means nothing has been loaded yet, so getBaseInfo then tries the cache first.
     */
    private UserBaseDTO userHomeBaseInfoDTO;
    /**
     * The sign and signed buttons may be missing from the layout, so the setup code and the
     * visibility helpers check them for null.
     */
    private TextView mSignTV;
    private TextView mSignedTV;
    /**
     * Set only from the config response and false until that arrives, so getMySignStatus hides
     * both buttons until the config turns sign-in on.
     */
    private boolean signInSwitch;
    /**
     * Last status response; setSignEnable reads today's points from it for the button label.
     */
    private SignInResultDTO signInResultDTO;
    /**
     * Shared by the edit button, the whole root view and, once a profile is shown, the avatar.
     */
    private View.OnClickListener onClickListenerEdit;


    /**
     * view must be assigned before initView runs, because initView looks up all its children
     * inside it.
     */
    @Nullable
    @Override
    public View onCreateCustomView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        view = inflater.inflate(R.layout.accomponent_fragment_user_info, container, false);
        initView(mContext);
        initSetting();
        return view;
    }

    /**
     * Builds the config URL by appending the options' position id; with position id 12 the request
     * goes to .../person-info-config/12. With no config or options it returns before any request,
     * leaving signInSwitch as it was.
     */
    private void initSetting() {
        String url = CommonConfig
            .getUrl("/tongplatform/common/generalconfig/v1/person-info-config/");
        if (getConfigDto() == null || getConfigDto().getOptions() == null) {
            return;
        }
        url = url + getConfigDto().getOptions().getPositionId();
        AppHttpUtils
            .getJson(mContext, url, new AppHttpResultHandler<Object>() {
                @Override
                public void onSuccess(Object data, JsonObject exts) {
                    // A null body changes nothing; otherwise the parsed switch either starts the
                    // status request or hides both sign buttons.
                    if (data != null) {
                        PersonInfoConfigDTO infoConfigDTO = GsonUtil
                            .jsonToBean(data.toString(), PersonInfoConfigDTO.class);
                        signInSwitch = infoConfigDTO.getSignInSwitch();
                        if (signInSwitch) {
                            getMySignStatus();
                        } else {
                            hideSign();
                        }
                    }
                }

                // Returns true without touching the buttons, so a system failure leaves the
                // sign-in area as it was.
                @Override
                public boolean onSysFail(JsonObject bean) {
                    return true;
                }
            });

    }

    public void initView(Context context) {
        mContext = context;
        mActivity = getActivity();

        // Editing runs only when the login route reports a logged-in user and the
        // userinfo_can_edit string resource is exactly "true"; otherwise the tap does nothing.
        onClickListenerEdit = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 判断登录状态
                ACRouter.getACRouter().getmClient().
                    invoke(mActivity, new ACUri("ACComponentLogin://method/login"),
                        new RouterCallback<Boolean>() {
                            @Override
                            public void callback(Result<Boolean> result) {
                                Boolean isLogin = result.getData();
                                if (isLogin != null && isLogin) {

                                    // 编辑页可编辑
                                    if ("true".equals(
                                        getString(R.string.userinfo_can_edit))) {


                                        // When the auth component has registered a service proxy,
                                        // editing is handed to it through the router and the local
                                        // edit screen is not opened; its callback result is
                                        // ignored.
                                        if (ServiceProxyManager.getInstance()
                                            .getServiceProxy("ACComponentItemAuthMZT")
                                            != null) {
                                            ACRouter.getACRouter().getmClient()
                                                .invoke(mActivity,
                                                    new ACUri(
                                                        "ACComponentItemAuthMZT://method/startPersonalEditAction"),
                                                    new RouterCallback<Boolean>() {
                                                        @Override
                                                        public void callback(
                                                            Result<Boolean> result) {

                                                        }
                                                    });


                                            return;
                                        }

                                        // The options' range is passed as the "id" extra, cast to
                                        // Serializable; without config the activity starts with no
                                        // extra.
                                        Intent intent = new Intent(mActivity,
                                            PersonalEditActivity.class);
                                        if (getConfigDto() != null
                                            && getConfigDto().getOptions() != null) {
                                            intent.putExtra("id",
                                                (Serializable) getConfigDto().getOptions()
                                                    .getRange());
                                        }
                                        mActivity.startActivity(intent);

                                    }

                                }
                            }
                        });
            }
        };
        view.findViewById(R.id.button_edit).setOnClickListener(onClickListenerEdit);
        view.setOnClickListener(onClickListenerEdit);

        mSignTV = (TextView) view.findViewById(R.id.button_sign_in);
        mSignedTV = (TextView) view.findViewById(R.id.button_signed);

        //签到按钮点击事件
        if (mSignTV != null) {
            mSignTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // 判断登录状态
                    ACRouter.getACRouter().getmClient().
                        invoke(mActivity, new ACUri("ACComponentLogin://method/login"),
                            new RouterCallback<Boolean>() {
                                @Override
                                public void callback(Result<Boolean> result) {
                                    Boolean isLogin = result.getData();
                                    if (isLogin != null && isLogin) {
                                        userSignIn();
                                    }
                                }
                            });

                }
            });
        }

        // The signed button acts only when the options set open mode 2, which opens the web
        // check-in page; without config the mode stays 1 and the tap does nothing.
        if (mSignedTV != null) {
            mSignedTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // 判断登录状态
                    ACRouter.getACRouter().getmClient().
                        invoke(mActivity, new ACUri("ACComponentLogin://method/login"),
                            new RouterCallback<Boolean>() {
                                @Override
                                public void callback(Result<Boolean> result) {
                                    Boolean isLogin = result.getData();
                                    if (isLogin != null && isLogin) {
                                       int openMode = 1;
                                       if (getConfigDto() != null &&
                                           getConfigDto().getOptions() != null) {
                                            openMode = getConfigDto().getOptions().getOpenMode();}
                                        if (openMode == 2) {
                                            // H5开放, 打开一个web签到页
                                            String formatUrl = CommonConfig.getThirdH5Url("activity/check-in.html");
                                            LinkUtils.handleAdLinks(mActivity, formatUrl);
                                        }
                                    }
                                }
                            });
                }
            });
        }

        // The background uses the default drawable name unless the options give a non-empty bg
        // name; EUExUtil is initialized with the activity before the name is resolved to a
        // drawable id.
        ImageView imageView = (ImageView) view.findViewById(R.id.image_bg);
        String drawable = "img_my_top_bg";
        EUExUtil.init(getActivity());
        if (getConfigDto() != null && getConfigDto().getOptions() != null) {
            String imageDrawableName = getConfigDto().getOptions().getBg();
            if (!StringUtil.isEmpty(imageDrawableName)) {
                drawable = imageDrawableName;
            }
        }
        UniversalImageLoaderUtils
            .displayLoaclImage(imageView, EUExUtil.getResDrawableID(drawable));
    }


    /**
     * Refreshing on every resume lets a login or profile edit made on another screen show up when
     * the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        getBaseInfo();
    }

    /**
     * Logged out, it shows the not-logged-in layout and reloads only the config; logged in, it
     * shows local data at once and then asks the server. The status request at the end runs right
     * after the config request starts, so it uses the switch from any earlier config response;
     * when the new config arrives, its callback calls getMySignStatus again.
     */
    private void getBaseInfo() {
        if (!AppSessionUtils.getInstance().isLogin(mContext)) {
            showBaseInfo(null);
            initSetting();
            return;
        }

        // The cache key is "userinfo" plus the login user id; if nothing is cached, a profile
        // holding just the login nickname is shown, and if that is empty too the header is left as
        // it was.
        if (userHomeBaseInfoDTO == null) {
            String userHomeBaseInfoDTOStr = (String) SharedPreferencesUtil
                .get(mContext, "userinfo" + AppSessionUtils
                    .getInstance().getLoginInfo(mContext).getUserId(), "");
            if (!StringUtil.isEmpty(userHomeBaseInfoDTOStr)) {
                userHomeBaseInfoDTO = GsonUtil.jsonToBean(userHomeBaseInfoDTOStr, UserBaseDTO.class);
                showBaseInfo(userHomeBaseInfoDTO);
            } else {
                String nickname = AppSessionUtils.getInstance().getLoginInfo(mContext)
                    .getNickname();
                if (!TextUtils.isEmpty(nickname)) {
                    userHomeBaseInfoDTO = new UserBaseDTO();
                    userHomeBaseInfoDTO.setNickname(nickname);
                    showBaseInfo(userHomeBaseInfoDTO);
                }
            }
        } else {
            showBaseInfo(userHomeBaseInfoDTO);
        }

        // A parsed server profile replaces the one on screen and is saved as JSON under "userinfo"
        // plus the profile's own id; a null or unparsable body leaves the shown data alone.
        PersonalInfoApi.getMyBaseInfo(mActivity.getApplicationContext(), new
            AppHttpResultHandler<Object>() {
                @Override
                public void onSuccess(Object data, JsonObject exts) {
                    super.onSuccess(data, exts);
                    if (data == null) {
                        return;
                    }
                    UserBaseDTO baseInfoDTO = GsonUtil.jsonToBean(data.toString(), UserBaseDTO.class);
                    if (baseInfoDTO == null) {
                        return;
                    }
                    userHomeBaseInfoDTO = baseInfoDTO;
                    showBaseInfo(userHomeBaseInfoDTO);
                    SharedPreferencesUtil.save(mContext, "userinfo" + userHomeBaseInfoDTO.getId(),
                        GsonUtil.getJsonStr(userHomeBaseInfoDTO));
                }


                @Override
                public boolean onFail(JsonObject bean) {
                    return super.onFail(bean);
                }

                // Delegates to onFail, so system failures get the same handling as ordinary
                // failures.
                @Override
                public boolean onSysFail(JsonObject bean) {
                    return onFail(bean);
                }
            });
        //获取签到配置信息
        initSetting();
        //获取用户签到信息
        getMySignStatus();
    }

    /**
     * Swaps in the not-logged-in layout, default avatar and tip text, and gives the same login
     * click to the layout, the login button and the avatar. The login callback is empty, so the
     * header changes only when getBaseInfo runs again, as in onResume.
     */
    private void showNotLoginInfo() {
        view.findViewById(R.id.layout_not_login_user_info).setVisibility(View.VISIBLE);
        view.findViewById(R.id.layout_login_user_info_tv).setVisibility(View.GONE);
        final ImageView userIcon = (ImageView) view.findViewById(R.id.my_photo);
        userIcon.setImageResource(R.drawable.img_default_photo);
        TextView nameTv = (TextView) view.findViewById(R.id.my_nickname);
        nameTv.setText(R.string.component_userinfo_notlogin_tips);
        View.OnClickListener loginClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未登录，打开登录界面
                ACRouter.getACRouter().getmClient().
                    invoke(mActivity, new ACUri("ACComponentLogin://method/login"),
                        new RouterCallback<Boolean>() {
                            @Override
                            public void callback(Result<Boolean> result) {
                            }
                        });

            }
        };
        view.findViewById(R.id.layout_not_login_user_info)
            .setOnClickListener(loginClick);
        view.findViewById(R.id.button_login).setOnClickListener(loginClick);
        userIcon.setOnClickListener(loginClick);
    }

    /**
     * A null profile means not logged in and shows the login prompt instead.
     */
    private void showBaseInfo(UserBaseDTO dto) {
        if (dto == null) {
            showNotLoginInfo();
            return;
        }

        view.findViewById(R.id.layout_login_user_info_tv).setVisibility(View.VISIBLE);
        view.findViewById(R.id.layout_not_login_user_info).setVisibility(View.GONE);

        TextView nameTV = (TextView) view.findViewById(R.id.layout_login_user_info_tv);
        nameTV.setText(dto.getNickname());


        // The photo URL is formatted with size 80 before loading, and the default photo is used
        // while loading or when there is no URL.
        String headUrl = dto.getPhotoUrl();
        ImageView userIcon = (ImageView) view.findViewById(R.id.my_photo);
        if (!StringUtils.isEmpty(headUrl)) {
            UniversalImageLoaderUtils.displayImage(UniversalImageLoaderUtils.getFormatUrl(headUrl, 80), userIcon, R.drawable.img_default_photo);
        } else {
            userIcon.setImageResource(R.drawable.img_default_photo);
        }

        // Replaces the login click that showNotLoginInfo may have set on the avatar.
        userIcon.setOnClickListener(onClickListenerEdit);

        // The nickname is written both to the logged-in layout and to the my_nickname text.
        TextView nameTv = (TextView) view.findViewById(R.id.my_nickname);
        nameTv.setText(dto.getNickname());
    }

    /**
     * Public hook that reruns the same refresh as onResume.
     */
    public void updateData() {
        getBaseInfo();
    }

    /**
     * With the switch off both buttons are hidden; a logged-out user sees the enabled sign button
     * without any request; otherwise the status is posted with empty BaseParams.
     */
    private void getMySignStatus() {
        if (!signInSwitch) {
            hideSign();
            return;
        }
        if (!AppSessionUtils.getInstance().isLogin(mContext)) {
            setSignEnable(true);
            return;
        }
        String url = CommonConfig.getUrl("/tongplatform/business/mall/v2/task/is-sign-in");
        BaseParams params = new BaseParams();
        AppHttpUtils
            .postJson(mContext, url, params, new AppHttpResultHandler<Object>() {
                @Override
                public void onSuccess(Object data, JsonObject exts) {
                    // A null or unparsable body hides both buttons; signed today shows the signed
                    // button, not yet signed shows the sign button.
                    if (data == null) {
                        hideSign();
                        return;
                    }
                    signInResultDTO = GsonUtil
                        .jsonToBean(data.toString(), SignInResultDTO.class);
                    if (signInResultDTO == null) {
                        hideSign();
                        return;
                    }
                    boolean isSignIn = signInResultDTO.isSignIn();
                    signInResultDTO.getNextDayIntegral();
                    if (isSignIn) {
                        setSignEnable(false);
                    } else {
                        setSignEnable(true);
                    }
                }

                // setSignEnable runs first to update the label, but hideSign then hides both
                // buttons, so a failed status request removes the sign-in area.
                @Override
                public boolean onFail(JsonObject bean) {
                    setSignEnable(false);
                    hideSign();
                    return true;
                }

                @Override
                public boolean onSysFail(JsonObject bean) {
                    setSignEnable(false);
                    hideSign();
                    return true;
                }
            });
    }

    /**
     * Needs both buttons; true shows the enabled sign button and hides the signed one, false does
     * the reverse.
     */
    private void setSignEnable(boolean enable) {
        if (mSignedTV == null || mSignTV == null) {
            return;
        }
        mSignTV.setEnabled(enable);
        if (enable) {
            mSignTV.setVisibility(View.VISIBLE);
            mSignedTV.setVisibility(View.GONE);
        } else {
            mSignTV.setVisibility(View.GONE);
            mSignedTV.setVisibility(View.VISIBLE);
        }
        // The label depends on login and the last status: today's points of 5 give "签到+5积分", zero,
        // negative or no status gives "签到", and a logged-out user sees "签到得积分".
        if (AppSessionUtils.getInstance().isLogin(mContext)) {
            int integral = -1;
            if (signInResultDTO != null) {
                integral = signInResultDTO.getTodayIntegral();
            }
            if (integral > 0) {
                mSignTV.setText("签到+" + integral + "积分");
            } else {
                mSignTV.setText("签到");
            }
        } else {
            mSignTV.setText("签到得积分");
        }

    }

    /**
     * Hides both buttons.
     */
    private void hideSign() {
        if (mSignTV != null) {
            mSignTV.setVisibility(View.GONE);
        }
        if (mSignedTV != null) {
            mSignedTV.setVisibility(View.GONE);
        }
    }

    /**
     * Open mode 2 sends the user to the web check-in page with no API call; any other mode, or no
     * config, signs in through the API.
     */
    private void userSignIn() {

        if (getConfigDto() != null &&
            getConfigDto().getOptions() != null) {

            int openMode = getConfigDto().getOptions().getOpenMode();
            if (openMode == 2) {
                // 签到H5页面
                String formatUrl = CommonConfig.getThirdH5Url("activity/check-in.html");
                LinkUtils.handleAdLinks(mActivity, formatUrl);
                return;
            }
        }

        // Disabled before the request so repeated taps do not send it again.
        mSignTV.setEnabled(false);
        SignInApi.signIn(mActivity, new AppHttpResultHandler<Object>() {

            // Success switches to the signed button; the label is not updated, because
            // signInResultDTO is not refreshed here.
            @Override
            public void onSuccess(Object data, JsonObject exts) {
                setSignEnable(false);
            }

            @Override
            public boolean onFail(JsonObject bean) {
                setSignEnable(true);
                // Re-enables the button explicitly because setSignEnable returns without doing
                // anything when the signed button is missing from the layout.
                mSignTV.setEnabled(true);
                return super.onFail(bean);
            }

            @Override
            public boolean onSysFail(JsonObject bean) {
                // System failures restore the button the same way before the base handler runs.
                setSignEnable(true);
                mSignTV.setEnabled(true);
                return super.onSysFail(bean);
            }
        });
    }
}

/*
 * Draws a "share app" tile whose built-in name and icon can be replaced by the name and icon from
 * getConfigDto's options. While the view is created, initData fetches share content from a server
 * path keyed by the options' position id and keeps it in mShareContentDTO. Tapping the tile builds
 * a ShareDialogNew for a fixed list of platforms from that content. If the content has a QR URL,
 * the dialog also gets a QR item that opens QrcodeDialogActivity. onDestroy releases the last
 * dialog built.
 */
package com.pelnetro.bigapp.component.accomponentitemshareapp.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemshareapp.R;
import com.pelnetro.bigapp.component.accomponentitemshareapp.dto.ShareContentDTO;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.dto.CommonModuleDTO;
import com.pelnetro.common.dto.OptionsDTO;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.share.ShareDialogNew;
import com.pelnetro.common.share.ShareItemBean;
import com.pelnetro.common.utils.EUExUtil;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享app
 */
public class ShareAppFrament extends BaseFragment<CommonModuleDTO<OptionsDTO>> {

    @Nullable
    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_pic_wrapper, container, false);
        ImageView text_wrapper_icon = (ImageView) view.findViewById(R.id.text_wrapper_icon);
        TextView text_wrapper_name = (TextView) view.findViewById(R.id.text_wrapper_name);
        text_wrapper_name.setText("分享app");
        text_wrapper_icon.setImageResource(R.drawable.accomponentitemshareapp_icon_1);

        // Both the config and its options must be non-null; otherwise the default name and icon
        // set just above stay.
        if (getConfigDto() != null && getConfigDto().getOptions() != null) {
            OptionsDTO optionsDTO = getConfigDto().getOptions();
            //图标组件自己实现
            String iconName = optionsDTO.getIcon();
            // A non-empty icon name is turned into a drawable id by resource name through
            // EUExUtil, after EUExUtil has been initialised with the host activity.
            if(!StringUtil.isEmpty(iconName)){
                EUExUtil.init(getActivity());
                int iconId = EUExUtil.getResDrawableID(iconName);
                text_wrapper_icon.setImageResource(iconId);
            }
            //名字取配置中的名字
            String name = optionsDTO.getName();
            if(!StringUtil.isEmpty(name)){
                text_wrapper_name.setText(name);
            }
        }


        // Captured before initData runs, because both the HTTP request and the click handlers use
        // this field.
        activity = getActivity();
        View btn_share = view.findViewById(R.id.layout_wrapper);
        btn_share.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The content arrives asynchronously. Until a request succeeds, or when config is
                // missing, taps do nothing.
                if(mShareContentDTO == null){
                    return;
                }
                String title = mShareContentDTO.getTitle();
                String content = mShareContentDTO.getContent();
                String iconUrl = mShareContentDTO.getIconUrl();
                String shareUrl = mShareContentDTO.getShareUrl();
                // Declared final so the QR item's inner listener can capture it.
                final String shareUrlQrcode = mShareContentDTO.getShareUrlQrcode();

                List<String> appShaerPlatforms = new ArrayList<>();
                appShaerPlatforms.add("wechatCircle");
                appShaerPlatforms.add("wechat");
                appShaerPlatforms.add("qq");
                appShaerPlatforms.add("weibo");
                appShaerPlatforms.add("copyUrl");
                // A new dialog is built on every tap and stored in mShareDialog; onDestroy
                // releases whichever one was stored last.
                mShareDialog = new ShareDialogNew(activity, title, content, iconUrl, shareUrl, appShaerPlatforms, 4);

                // The QR item is added only for a non-empty QR URL. Its click opens the QR
                // activity with that URL and dismisses the share dialog.
                if(!TextUtils.isEmpty(shareUrlQrcode)){
                    ShareItemBean qrcodeShareItemBean = mShareDialog.getQrcodeShareItemBean();
                    qrcodeShareItemBean.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QrcodeDialogActivity.startAction(activity, shareUrlQrcode);
                            mShareDialog.dismiss();
                        }
                    });
                    mShareDialog.addShareItemBean(qrcodeShareItemBean);
                }

                mShareDialog.show();
            }
        });


        initData();

        return view;
    }


    //请求分享内容
    private ShareContentDTO mShareContentDTO;

    /**
     * Returns early when the config or its options are null, leaving mShareContentDTO null so the
     * tile stays inert. Otherwise the position id is appended to the share-config path, so a
     * position id of 7 requests ".../share-config/7" through CommonConfig.getUrl.
     */
    private void initData() {
        CommonModuleDTO<OptionsDTO> configDto = getConfigDto();
        if (configDto == null) {
            return;
        }
        if (configDto.getOptions() == null) {
            return;
        }
        String url = CommonConfig.getUrl("/tongplatform/common/generalconfig/v1/share-config/" + configDto.getOptions().getPositionId());
        AppHttpUtils.getJson(activity, url, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object o, JsonObject jsonObject) {
                super.onSuccess(o, jsonObject);
                // The response object's string form is parsed as JSON into ShareContentDTO. Only
                // the success callback is overridden here.
                mShareContentDTO = GsonUtil.jsonToBean(o.toString(), ShareContentDTO.class);

            }
        });
    }

    private static final String KEY_ID = "KEY_ID";

    private Activity activity;


    @Override
    public void onDestroy() {
        // Checks for null because no dialog exists if the tile was never tapped with content
        // loaded.
        if (mShareDialog != null) {
            mShareDialog.release();
        }
        super.onDestroy();
    }



    private ShareDialogNew mShareDialog;



}

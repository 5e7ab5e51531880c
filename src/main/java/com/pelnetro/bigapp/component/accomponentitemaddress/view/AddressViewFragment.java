/*
 * Builds an entry tile that opens the address list once the user is logged in. The tile starts
 * with a built-in label and icon, and either one is replaced when the module config gives a
 * non-empty value. A tap first asks the login component, through the router, whether the user is
 * logged in. Only a true result starts MyAddressListActivity in manage mode.
 */
package com.pelnetro.bigapp.component.accomponentitemaddress.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemaddress.R;
import com.pelnetro.bigapp.component.accomponentitemaddress.activity.MyAddressListActivity;
import com.pelnetro.bigapp.component.accomponentitemaddress.api.MyAddressApi;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.dto.CommonModuleDTO;
import com.pelnetro.common.dto.OptionsDTO;
import com.pelnetro.common.utils.EUExUtil;
import com.pelnetro.common.utils.StringUtil;

public class AddressViewFragment extends BaseFragment<CommonModuleDTO<OptionsDTO>> {
    private Activity activity;
    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defaults are set before the config is read, so a missing config, missing options or
        // empty fields still leave a usable label and icon.
        View view = inflater.inflate(R.layout.item_pic_wrapper, container,false);
        ImageView icon = (ImageView) view.findViewById(R.id.text_wrapper_icon);
        TextView textView = (TextView) view.findViewById(R.id.text_wrapper_name);
        textView.setText("地址管理");
        icon.setImageResource(R.drawable.accomponentitemaddress_icon_1);
        // 使用配置中的图标和名称
        if (getConfigDto() != null && getConfigDto().getOptions() != null) {
            OptionsDTO optionsDTO = getConfigDto().getOptions();
            String iconName = optionsDTO.getIcon();
            if (!StringUtil.isEmpty(iconName)) {
                // EUExUtil is initialised with the activity before getResDrawableID is called with
                // the configured name.
                EUExUtil.init(getActivity());
                icon.setImageResource(EUExUtil.getResDrawableID(iconName));
            }
            String name = optionsDTO.getName();
            if (!StringUtil.isEmpty(name)) {
                textView.setText(name);
            }
        }
        // The activity is kept in a field so the nested click listener and router callback can use
        // it after this method returns.
        activity = getActivity();
        view.findViewById(R.id.layout_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的地址
                ACRouter.getACRouter().getmClient().invoke(activity, new ACUri("ACComponentLogin://method/login"), new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                        // Only a true login result goes on. The list opens with
                        // REQUEST_CODE_MANAGE_ADDRESS (1003) and RECEIPT_MANAGE (2), so the
                        // activity's result comes back under 1003.
                        if (result.getData()) {
                            MyAddressListActivity.startActionForResult(activity, MyAddressApi.REQUEST_CODE_MANAGE_ADDRESS, MyAddressApi.RECEIPT_MANAGE);
                        }
                    }
                });
            }
        });
        return view;
    }

}

/*
 * Builds one tappable entry for the enterprise-agent component. It inflates a wrapper layout and
 * fills it with a built-in label and icon. When the module's options give a non-empty icon name or
 * display name, those replace the built-in ones. A tap looks up the component's module id through
 * Initializer and invokes that module's startAction route through the shared router. The route's
 * result is ignored.
 */
package com.pelnetro.bigapp.componet.accomponentltementerpriseagent.view;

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
import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.R;
import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.Initializer;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.dto.CommonModuleDTO;
import com.pelnetro.common.dto.OptionsDTO;
import com.pelnetro.common.utils.EUExUtil;
import com.pelnetro.common.utils.StringUtil;

/**
 * The component's entry in a list tab: its icon and name (from the module's options, or the defaults); a tap
 * asks the component's startAction route.
 */
public class EnterpriseAgentViewFragment extends BaseFragment<CommonModuleDTO<OptionsDTO>> {

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_pic_wrapper, container, false);
        ImageView icon = (ImageView) view.findViewById(R.id.text_wrapper_icon);
        TextView textView = (TextView) view.findViewById(R.id.text_wrapper_name);
        // The defaults are set first, so an entry whose config or options are missing, or whose
        // values are empty, still shows a label and an icon.
        textView.setText("代理企业");
        icon.setImageResource(R.drawable.enterprise_agent_icon);
        // Either the config or its options may be null; in both cases the defaults stay.
        if (getConfigDto() != null && getConfigDto().getOptions() != null) {
            OptionsDTO optionsDTO = getConfigDto().getOptions();
            if (!StringUtil.isEmpty(optionsDTO.getIcon())) {
                // EUExUtil is initialised with the host activity before it turns the option's
                // drawable name into a resource id; the lookup depends on that order.
                EUExUtil.init(getActivity());
                icon.setImageResource(EUExUtil.getResDrawableID(optionsDTO.getIcon()));
            }
            if (!StringUtil.isEmpty(optionsDTO.getName())) {
                textView.setText(optionsDTO.getName());
            }
        }
        view.findViewById(R.id.layout_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The module id is looked up at tap time, and the route is built as
                // "<id>://method/startAction".
                String moduleId = new Initializer().getId(Initializer.class);
                ACRouter.getACRouter().getmClient().invoke(getActivity(), new ACUri(moduleId + "://method/startAction"),
                        new RouterCallback<Boolean>() {
                            // The Boolean result is not used, so a failed route gives the user no
                            // feedback here.
                            @Override
                            public void callback(Result<Boolean> result) {
                            }
                        });
            }
        });
        return view;
    }
}

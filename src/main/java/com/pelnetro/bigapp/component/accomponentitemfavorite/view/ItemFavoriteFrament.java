/*
 * Builds an entry row for the favorites list. Its label comes from this instance's module
 * configuration, and a click asks the router to run the favorite component's startAction.
 */
package com.pelnetro.bigapp.component.accomponentitemfavorite.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemfavorite.R;
import com.pelnetro.common.activity.BaseFragment;
import com.pelnetro.common.dto.CommonModuleDTO;
import com.pelnetro.common.dto.OptionsDTO;
import com.pelnetro.common.moudlemanage.ModuleManager;

/**
 * 我的收藏入口：点击（先登录）打开收藏列表
 */
public class ItemFavoriteFrament extends BaseFragment<CommonModuleDTO<OptionsDTO>> {

    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_favorite_entry, container, false);
        TextView name = (TextView) view.findViewById(R.id.favorite_entry_name);
        // The cast is unchecked, so a configuration of another type is only caught when its
        // options are used.
        CommonModuleDTO<OptionsDTO> config = (CommonModuleDTO<OptionsDTO>) ModuleManager.getConfig(getInstanceId());
        // Keeps the layout's default label when the config, its options or the name is missing.
        if (config != null && config.getOptions() != null && config.getOptions().getName() != null) {
            name.setText(config.getOptions().getName());
        }
        // The callback is empty, so a failed routing call leaves no trace here.
        view.setOnClickListener(v -> ACRouter.getACRouter().getmClient().invoke(getContext(),
                new ACUri("ACComponentItemFavorite://method/startAction"), new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                    }
                }));
        return view;
    }
}

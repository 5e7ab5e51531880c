/*
 * Router-facing implementations for the recommend-news component, reached through IntentBridge.
 * onReceiveConfigData parses the instance config, attaches it to the fragment module for that
 * instance, saves the style in shared preferences and starts a network request that warms the page
 * cache. getView later picks the fragment class from the style. updateData and startMoreAction
 * hand off to the fragment and to the list activity. Fragments come from ModuleManager.getModule,
 * keyed by instance id.
 */
package com.pelnetro.bigapp.component.accomponentitemrecommendnews;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.dto.ArticleCategoryRcmdDTO;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.dto.RecommendNewsDTO;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.dto.RecommendNewsOptionsDTO;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.view.BaseRecommendNewsViewFragment;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.view.RecommendNewsListActivity;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.view.RecommendNewsViewFragment;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.view.RecommendNewsViewFragmentNew;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;

import java.util.List;

public class ImplementMethod {

    public void onReceiveConfigData(Context context, RouterCallback callback,
                                    String componentConfig) {
        // The raw config string goes to the shared loader before this component parses its own DTO
        // from it.
        ComponentConfigLoader.handleAppConfig(componentConfig);
        RecommendNewsDTO recommendNewsDTO = GsonUtil.jsonToBean(componentConfig, RecommendNewsDTO.class);
        // The config is attached to the module obtained under RecommendNewsViewFragment for this
        // instance. Its getData returns early until this config is set.
        BaseRecommendNewsViewFragment baseRecommendNewsViewFragment = ModuleManager.getModule(
                recommendNewsDTO.getInstanceId(), RecommendNewsViewFragment.class);
        baseRecommendNewsViewFragment.setConfigDto(recommendNewsDTO);
        RecommendNewsOptionsDTO options = recommendNewsDTO.getOptions();
        if(options != null) {
            // getView falls back to the stored style when the instance config string has no
            // options.
            SharedPreferencesUtil.save(context,InnochinaServiceConfig.RECOMMEND_NEWS_STYLE,options.getStyle());
        }
        // Runs after the style is saved, so a later getView without options can fall back to it.
        initData(context, recommendNewsDTO);
    }


    /**
     * Returns without a request when there is no context, no DTO or no options.
     */
    private void initData(final Context context, RecommendNewsDTO recommendNewsDTO) {
        if (context == null) return;

        if(recommendNewsDTO == null || recommendNewsDTO.getOptions() == null){
            return;
        }
        // Cache reading is off and onSuccess does nothing, so the lasting effect is the response
        // saved in PageCache under the URL key. The fragment's cache-enabled request can then read
        // it.
        AppRecommendNewsAPI.getInstance(CommonConfig.getServiceUrl())
                .getData(context,false,recommendNewsDTO.getOptions().getPositionId(),recommendNewsDTO.getInstanceId(),
                        new AppResultHandler<List<ArticleCategoryRcmdDTO>>() {
                            @Override
                            public void onSuccess(List<ArticleCategoryRcmdDTO> articleCategoryRcmdDTOList) {

                            }
                        });
    }

    /**
     * 新闻更多
     * @param context
     * @param callback
     * @param id
     * @param title
     */
    public void startMoreAction(Context context, RouterCallback<Boolean> callback, String id, String title) {
        // The context is cast to Activity, and the base URL comes from CommonConfig through the
        // three-argument overload.
        RecommendNewsListActivity.startAction((Activity) context,id,title);
    }

    /**
     * 获取组件界面
     *
     * @param callback
     * @param instanceId
     */
    public void getView(Context context, RouterCallback<Fragment> callback, String instanceId) {

        RouterCallback.Result<Fragment> result;
        try {
            // The instance's own config is parsed first. If it has no options the saved style is
            // used, and -1 means no style has been saved yet.
            int style = -1;
            // The key is the fixed prefix plus the instance id, so instance "12" reads
            // "ACComponentItemRecommendNews12".
            String configStr = ModuleManager.getConfigStr("ACComponentItemRecommendNews" + instanceId);
            RecommendNewsDTO mRecommendNewsDTO = GsonUtil.jsonToBean(configStr,RecommendNewsDTO.class);
            RecommendNewsOptionsDTO options = mRecommendNewsDTO == null ? null : mRecommendNewsDTO.getOptions();
            if(options != null) {
                style = options.getStyle();
            } else {
                // The stored value is cast to int, with -1 as the default when nothing was saved.
                style = (int) SharedPreferencesUtil.get(context,InnochinaServiceConfig.RECOMMEND_NEWS_STYLE,-1);
            }
            BaseRecommendNewsViewFragment baseRecommendNewsViewFragment;
            // Only style 2 selects RecommendNewsViewFragmentNew. Style 1, the unsaved -1 and any
            // other value fall to RecommendNewsViewFragment.
            switch (style) {
                case 2:
                    baseRecommendNewsViewFragment = ModuleManager.getModule(instanceId, RecommendNewsViewFragmentNew.class);
                    break;
                default:
                    baseRecommendNewsViewFragment = ModuleManager.getModule(instanceId, RecommendNewsViewFragment.class);
                    break;
            }
            // Code 0 carries the fragment. The catch below reports code 1 with the exception
            // message for parse or lookup errors.
            result = new RouterCallback.Result<>(0, null, baseRecommendNewsViewFragment);
        } catch (Exception e) {
            e.printStackTrace();
            result = new RouterCallback.Result<>(1, e.getMessage(), null);
        }
        // Runs once on either path, so the router always gets exactly one result.
        callback.callback(result);
    }

    public void updateData(String instanceId) {
        // Looked up under the abstract base class, and updateData runs on whatever object that
        // lookup returns.
        BaseRecommendNewsViewFragment baseRecommendNewsViewFragment = ModuleManager.getModule(instanceId, BaseRecommendNewsViewFragment.class);
        baseRecommendNewsViewFragment.updateData();
    }

}

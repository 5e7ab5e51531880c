/*
 * Router entry points for the carousel component: they turn a JSON configuration into a
 * CarouselDTO, attach it to the BannerViewFrament registered under its instance id, and start a
 * data request. getViewByPosition builds such a configuration itself from a position id and runs
 * it through the same path before returning the fragment, while getView only looks the fragment
 * up. Results go back through RouterCallback with code 0 and the fragment, or code 1 and the
 * exception message. updateData asks the fragment to fetch again.
 */
package com.pelnetro.bigapp.component.accomponentitemcarousel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentitemcarousel.dto.CarouselDTO;
import com.pelnetro.bigapp.component.accomponentitemcarousel.dto.CarouselDetailDTO;
import com.pelnetro.bigapp.component.accomponentitemcarousel.dto.CarouselOptionsDTO;
import com.pelnetro.bigapp.component.accomponentitemcarousel.view.BannerViewFrament;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;

import java.util.List;

public class ImplementMethod {

    /**
     * The callback is not invoked here; all work happens in the private overload.
     */
    public void onReceiveConfigData(final Context context, RouterCallback<View> callback, String componentConfig) {
        Log.i("ACComponentCarousel", "onReceiveConfigData componentConfig: " + componentConfig);
        onReceiveConfigData(context, componentConfig);
    }

    private void onReceiveConfigData(final Context context, String componentConfig) {
        Log.i("ACComponentCarousel", "onReceiveConfigData componentConfig: " + componentConfig);
        // The config goes to the shared loader before being decoded locally; the decoded instance
        // id selects which fragment from ModuleManager receives it.
        ComponentConfigLoader.handleAppConfig(componentConfig);
        CarouselDTO dto = GsonUtil.jsonToBean(componentConfig, CarouselDTO.class);
        BannerViewFrament module = ModuleManager.getModule(dto.getInstanceId(), BannerViewFrament.class);
        module.setConfigDto(dto);
        initData(context,dto);
    }

    private void initData(Context context, CarouselDTO dto) {
        String serviceUrl = CommonConfig.getServiceUrl();
        if(context == null) {
            return;
        }
        if(dto == null || dto.getOptions() == null){
            return;
        }
        // The handler ignores the list; the effect of this request is that AppCarouselAPI saves a
        // successful response to the page cache under the position's URL, where the fragment's own
        // later request finds it first.
        AppCarouselAPI.getInstance(CommonConfig.getServiceUrl()).getData(context, dto.getOptions().getPositionId(), dto.getInstanceId(), new AppResultHandler<List<CarouselDetailDTO>>() {
            @Override
            public void onSuccess(List<CarouselDetailDTO> datas) {
            }
        });
    }


    public void getView(Context context, RouterCallback<Fragment> callback, String instanceId) {
        RouterCallback.Result result = null;
        try {
            BannerViewFrament module = ModuleManager.getModule(instanceId, BannerViewFrament.class);
            result = new RouterCallback.Result(0, null, module);
        } catch (Exception e) {
            e.printStackTrace();
            result = new RouterCallback.Result(1, e.getMessage(), null);
        }
        callback.callback(result);
    }

    public void getViewByPosition(Context context, RouterCallback<Fragment> callback, String instanceId, String position) {
        // Fixed display options: height is 0.319 of screen width (344 px on a 1080 px wide
        // screen), a 4 dp corner radius, a non-empty padding that turns on margins, and
        // otherPosition true, which keeps the default banner background off when the list is
        // empty.
        CarouselDTO carouselDTO = new CarouselDTO();
        carouselDTO.setInstanceId(instanceId);
        CarouselOptionsDTO carouselOptionsDTO = new CarouselOptionsDTO();
        carouselOptionsDTO.setPositionId(position);
        carouselOptionsDTO.setHwRatio(0.319F);
        carouselOptionsDTO.setPadding("10");
        carouselOptionsDTO.setRadius(4F);
        carouselOptionsDTO.setOtherPosition(true);
        carouselDTO.setOptions(carouselOptionsDTO);
        // Serializing to JSON reuses the config path, so the fragment is configured and its data
        // requested before it is handed back.
        onReceiveConfigData(context, GsonUtil.getJsonStr(carouselDTO));
        RouterCallback.Result result = null;
        try {
            BannerViewFrament module = ModuleManager.getModule(instanceId, BannerViewFrament.class);
            result = new RouterCallback.Result(0, null, module);
        } catch (Exception e) {
            e.printStackTrace();
            result = new RouterCallback.Result(1, e.getMessage(), null);
        }
        callback.callback(result);
    }

    public void updateData(String instanceId) {
        BannerViewFrament module = ModuleManager.getModule(instanceId, BannerViewFrament.class);
        module.updateData();
    }
}

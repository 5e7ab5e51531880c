package com.pelnetro.bigapp.component.accomponentmapgd;

import android.content.Context;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;
import com.pelnetro.common.dto.LocationDTO;
import com.pelnetro.common.map.poi.PoiSearchResultDTO;

/**
 * 地图组件对外接口：定位、周边搜索、输入提示
 */
public interface IntentBridge extends RouterService {

    /**
     * 获取当前位置
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void locationData(@RouterParam("context") Context context, RouterCallback<LocationDTO> callback);

    /**
     * 周边POI搜索
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void poiSearch(@RouterParam("context") Context context, RouterCallback<PoiSearchResultDTO> callback,
                   @RouterParam("key") String key, @RouterParam("latitude") double latitude,
                   @RouterParam("longitude") double longitude, @RouterParam("range") int range,
                   @RouterParam("pageNum") int pageNum, @RouterParam("pageSize") int pageSize);

    /**
     * 关键字输入提示
     */
    @RouterImp(impClass = ImplementMethod.class)
    @RouterUri("method")
    void inputTipQuery(@RouterParam("context") Context context, RouterCallback<PoiSearchResultDTO> callback,
                       @RouterParam("key") String key, @RouterParam("cityName") String cityName);
}

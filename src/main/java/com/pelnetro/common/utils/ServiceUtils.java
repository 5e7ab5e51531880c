package com.pelnetro.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.melverio.router.RouterCallback;
import com.melverio.router.SubjectTable;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.service.ServiceListDTO;
import com.pelnetro.common.service.tips.ServiceTipsWrapper;

/**
 * Opens a service: records the access (its red point is seen), tells the subscribers of "AccomponentService"
 * (serviceAccess, serviceAccessNew) and opens its link (a component route or a web address) through {@link LinkUtils}.
 * A service given by its id alone is first looked up on the server for its link.
 */
public class ServiceUtils {

    /** The service of an id: its name and link. */
    public static final String GET_SERVICE = "/tongplatform/support/service/v1/service/";

    /** A service known by its id alone (no link of its own). */
    public static void accessService(Activity activity, String serviceId) {
        accessService(activity, "", serviceId, "");
    }

    /** The same, for a service of an area (areaCode). */
    public static void accessService(Activity activity, String url, String serviceId, String serviceName, String areaCode) {
        accessService(activity, url, serviceId, serviceName);
    }

    public static void accessService(final Activity activity, String url, String serviceId, String serviceName) {
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(serviceId)) {
            AppHttpUtils.getJson(activity, CommonConfig.getServiceUrl() + GET_SERVICE + serviceId, new AppHttpResultHandler<Object>() {
                @Override
                public void onSuccess(Object data, JsonObject response) {
                    ServiceListDTO service = data == null ? null : GsonUtil.jsonToBean(data.toString(), ServiceListDTO.class);
                    if (service != null && !TextUtils.isEmpty(service.getUrl())) {
                        accessService(activity, service.getUrl(), service.getId(), service.getName());
                    }
                }
            });
            return;
        }
        if (!TextUtils.isEmpty(serviceId)) {
            ServiceTipsWrapper.getInstance(activity).onAccessService(serviceId);
        }
        RouterCallback.Result<ServiceListDTO> access = new RouterCallback.Result<>(0, "", new ServiceListDTO(serviceId, serviceName, url));
        SubjectTable.getInstance().getSubject("AccomponentService", "serviceAccess").notify(access);
        SubjectTable.getInstance().getSubject("AccomponentService", "serviceAccessNew").notify(access);
        if (!TextUtils.isEmpty(url)) {
            LinkUtils.handleAdLinks(activity, url, serviceName);
        }
    }
}

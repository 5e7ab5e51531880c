package com.pelnetro.common.utils;

import android.app.Activity;

import com.melverio.router.RouterCallback;
import com.melverio.router.SubjectTable;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.service.ServiceListDTO;
import com.pelnetro.common.service.tips.ServiceTipsWrapper;

/**
 * Opens a service of the catalogue: records the access (its red point is seen), tells the subscribers of
 * "AccomponentService" (serviceAccess, serviceAccessNew) and opens the service's link.
 */
public class ServiceUtils {

    public static void accessService(Activity activity, String serviceId) {
        accessService(activity, "", serviceId, "");
    }

    public static void accessService(Activity activity, String url, String serviceId, String name, String areaCode) {
        accessService(activity, url, serviceId, name);
    }

    public static void accessService(Activity activity, String url, String serviceId, String name) {
        if (!StringUtil.isEmpty(serviceId)) {
            ServiceTipsWrapper.getInstance(activity).onAccessService(serviceId);
        }
        RouterCallback.Result<ServiceListDTO> access = new RouterCallback.Result<>(0, "", new ServiceListDTO(serviceId, name, url));
        SubjectTable.getInstance().getSubject("AccomponentService", "serviceAccess").notify(access);
        SubjectTable.getInstance().getSubject("AccomponentService", "serviceAccessNew").notify(access);
        LinkUtils.handleAdLinks(activity, url);
    }
}

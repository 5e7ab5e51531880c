/*
 * Keeps one long per service id in the private "service_click" preferences file, keyed by the id;
 * each get call makes a new dao over the same file.
 */
package com.pelnetro.common.service.tips.cache;

import android.content.Context;
import android.content.SharedPreferences;

/** The services' last-opened times, kept in preferences. */
public class ServiceClickDao {

    private final SharedPreferences store;

    private ServiceClickDao(Context context) {
        store = context.getApplicationContext().getSharedPreferences("service_click", Context.MODE_PRIVATE);
    }

    public static ServiceClickDao get(Context context) {
        return new ServiceClickDao(context);
    }

    public ServiceClickBean getById(String serviceId) {
        // Null for a null id or one never saved, so a stored 0 still gives a bean.
        if (serviceId == null || !store.contains(serviceId)) {
            return null;
        }
        ServiceClickBean bean = new ServiceClickBean();
        bean.setServiceId(serviceId);
        bean.setTime(store.getLong(serviceId, 0));
        return bean;
    }

    public void saveOrUpdate(ServiceClickBean bean) {
        // apply writes to disk in the background; saving the same id again overwrites its time.
        store.edit().putLong(bean.getServiceId(), bean.getTime()).apply();
    }
}
